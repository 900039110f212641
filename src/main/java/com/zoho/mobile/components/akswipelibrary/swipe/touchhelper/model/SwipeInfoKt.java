/*
 * Holds the ACTION_INVOKE_POINT constant, fixed at Integer.MAX_VALUE.
 */
package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model;

public final class SwipeInfoKt {
    public static final int ACTION_INVOKE_POINT = Integer.MAX_VALUE;
}
