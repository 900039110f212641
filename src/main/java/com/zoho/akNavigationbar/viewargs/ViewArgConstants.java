/*
 * Holds the string key for a permanent view id, plus one shared instance.
 */
package com.zoho.akNavigationbar.viewargs;

public final class ViewArgConstants {
    private ViewArgConstants() { }

    public static final ViewArgConstants INSTANCE = new ViewArgConstants();
    public static final String PERMANENT_VIEW_ID = "permanent_view_id";
}
