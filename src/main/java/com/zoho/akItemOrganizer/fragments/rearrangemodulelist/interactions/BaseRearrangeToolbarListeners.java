package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions;

/**
 * Toolbar of the rearrange screen: its header text.
 */
public interface BaseRearrangeToolbarListeners {
    String getRearrangeToolbarHeaderName();
}
