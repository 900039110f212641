package com.zoho.mobile.components.akswipelibrary.viewargs;

/**
 * Stores view states per view id string. Retrieve, share and remove must all use the same id.
 */
public interface ViewArgsHandler {

    /**
     * @param targetView the view id against which the view states has to be retrieved
     * @return the stored view states retrieved for the view passed
     */
    ViewArgs getViewArgs(String targetView);

    /**
     * @param targetView the view id for which the view states have to be shared
     * @param viewArgs   the view states to be stored
     */
    void shareViewArgs(String targetView, ViewArgs viewArgs);

    /**
     * @param targetView the view id for which the view states has to be removed
     */
    ViewArgs unShareViewArgs(String targetView);
}
