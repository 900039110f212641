package com.zoho.akItemOrganizer.fragments.interactions;

/**
 * This interface facilitates the system back press action performed by the user to be passed to the
 * respective activity or fragment.
 */
public interface OnBackPressedListener {
    boolean onBackPressed();
}
