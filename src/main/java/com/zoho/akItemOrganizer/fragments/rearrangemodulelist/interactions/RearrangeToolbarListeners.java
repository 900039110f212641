/*
 * Toolbar contract that joins both toolbar callback sets and adds one setup call for building the
 * toolbar UI.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions;

import com.zoho.akItemOrganizer.fragments.interactions.BaseCustomizationFragmentToolbarListeners;

public interface RearrangeToolbarListeners extends BaseCustomizationFragmentToolbarListeners,
        BaseRearrangeToolbarListeners {

        // UI
        public void setupToolbar();
}
