package com.bravator.divorcedrebuildlife.interfaces;

/**
 * Intent extra keys and list identifiers.
 */
public interface Extras {
    String DATA = "id";
    String SELECTION = "from";
    int ALL_LIST = 0;
    int FAVOURITE_LIST = 1;
}
