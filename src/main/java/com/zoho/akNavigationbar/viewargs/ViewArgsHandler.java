/*
 * Contract for sharing, fetching and unsharing ViewArgs under a string key.
 */
package com.zoho.akNavigationbar.viewargs;

public interface ViewArgsHandler {

    void shareViewArgs(String key, ViewArgs viewArgs);

    ViewArgs getViewArgs(String key);

    ViewArgs unShareViewArgs(String key);

}
