/*
 * Extends the base fragment callbacks with a single request to expand or collapse a group item,
 * passed along with its list position.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions;

import com.zoho.akItemOrganizer.interactions.BaseAKNBFragmentListener;
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem;

public interface RearrangeModuleListListeners extends
    BaseAKNBFragmentListener {
    void expandOrCollapseGroup(AllModuleListViewItem.GroupItem groupItem,
                               int position);
}
