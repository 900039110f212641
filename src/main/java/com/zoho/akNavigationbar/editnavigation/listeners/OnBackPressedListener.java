package com.zoho.akNavigationbar.editnavigation.listeners;

/**
 * Callback when back press occurs
 */
public interface OnBackPressedListener {

    /**
     * Called on a back press; the returned flag is the handler's result.
     */
    boolean onBackPressed();
}
