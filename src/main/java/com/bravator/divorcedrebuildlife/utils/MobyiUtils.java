/*
 * Gathers app-wide constants, such as the ad status and ad ids, the package name and store link,
 * with two device checks. One of them reports whether a network connection is up, and the other
 * whether the screen size class is large or extra large. An instance is created lazily and shared
 * through getInstance, although the device checks need no instance state.
 */
package com.bravator.divorcedrebuildlife.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobyiUtils {

    /**
     * A compile-time constant, so code branching on it is fixed when compiled.
     */
    public static final boolean ADS_STATUS = true;

    public static String banner_ad_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String full_ad_id = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    public static String WEB_URL = "http://apps.example/advt/json/advertiseAll?id=com.bravator.divorcedrebuildlife&device=p";


    public static final String PACKAGE_NAME = "com.bravator.divorcedrebuildlife";
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.bravator.divorcedrebuildlife";

    public static final String TYPE = "android";

    // replace the url with your server url
    public String URLLOCAL = "http://promoters.example/apis/";

    /**
     * Public and non-final, so code outside getInstance can also replace the shared instance.
     */
    public static MobyiUtils INSTANCE = null;

    public static MobyiUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MobyiUtils();
        }
        return INSTANCE;
    }

    public static boolean isNetworkConnection(Context _context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network; true needs the network to be
        // both available and connected.
        return (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected());
    }

    public boolean isTablet(Context context) {
        // Large and xlarge screens count as tablets, while small and normal screens do not.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        // The mask keeps only the size bits of screenLayout, so other layout flags do not affect
        // the comparison.
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
