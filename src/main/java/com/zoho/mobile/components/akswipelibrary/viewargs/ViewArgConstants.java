/*
 * Holds the PERMANENT_VIEW_ID key, and the private constructor leaves INSTANCE as its only
 * instance.
 */
package com.zoho.mobile.components.akswipelibrary.viewargs;

public final class ViewArgConstants {
    public static final ViewArgConstants INSTANCE = new ViewArgConstants();
    public static final String PERMANENT_VIEW_ID = "permanent_view_id";

    private ViewArgConstants() {
    }
}
