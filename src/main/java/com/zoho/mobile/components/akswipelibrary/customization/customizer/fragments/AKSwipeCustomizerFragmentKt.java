/*
 * Holds the tab indexes for the two swipe directions: right is 0, left is 1.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments;

public final class AKSwipeCustomizerFragmentKt {

    public static final int rightSwipeTabPosition = 0;
    public static final int leftSwipeTabPosition = 1;
}
