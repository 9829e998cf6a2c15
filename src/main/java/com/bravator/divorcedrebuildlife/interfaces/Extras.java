package com.bravator.divorcedrebuildlife.interfaces;

/**
 * Intent extra keys and list identifiers. FAVOURITE_LIST matches the listId == 1 checks in
 * DataBaseHelper.
 */
public interface Extras {
    String DATA = "id";
    String SELECTION = "from";
    int ALL_LIST = 0;
    int FAVOURITE_LIST = 1;
}
