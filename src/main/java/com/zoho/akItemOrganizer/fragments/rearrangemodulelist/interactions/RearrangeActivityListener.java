/*
 * Merges the base fragment callbacks with both toolbar callback sets, so one host object can serve
 * them all; it declares nothing itself.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions;

import com.zoho.akItemOrganizer.fragments.interactions.BaseCustomizationFragmentToolbarListeners;
import com.zoho.akItemOrganizer.interactions.BaseAKNBFragmentListener;

public interface RearrangeActivityListener extends
    BaseAKNBFragmentListener,

    // Toolbar callbacks
    BaseCustomizationFragmentToolbarListeners,
    BaseRearrangeToolbarListeners {
}
