/*
 * Fragment callback interface; the two touchability hooks default to doing nothing, so
 * implementers may skip them.
 */
package com.zoho.ma.base;

public interface FragmentInteractionListener {
    void onAddedToBackStack();

    void onNavigationIconClicked();

    public static final class DefaultImpls {
    }

    default void setFlagNotTouchable() {
    }

    default void removeFlagNotTouchable() {
    }
}
