/*
 * Holds mutable static values that other classes share at runtime.
 */
package com.bravator.divorcedrebuildlife.utils;

import android.util.DisplayMetrics;

public class Constant {
    public static int TEXT_SIZE;
    public static DisplayMetrics metrics;
    public static int animationid = 0;
}
