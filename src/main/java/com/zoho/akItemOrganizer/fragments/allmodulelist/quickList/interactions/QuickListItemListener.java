/*
 * Adds no methods; implementers supply only the inherited quick-action list callbacks.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.quickList.interactions;

public interface QuickListItemListener extends BaseQuickListItemListener {
}
