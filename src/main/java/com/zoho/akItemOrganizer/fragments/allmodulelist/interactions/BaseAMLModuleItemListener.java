package com.zoho.akItemOrganizer.fragments.allmodulelist.interactions;

import com.zoho.akItemOrganizer.interactions.BaseAKNBFragmentListener;

/**
 * The module list of the all-modules screen: its items and the name of the module now selected.
 */
public interface BaseAMLModuleItemListener extends BaseAKNBFragmentListener {
    String getSelectedModuleName();
}
