/*
 * Callback for a toolbar option click, giving its position and ActionItem.
 */
package com.zoho.displayfields.toolbar;

import com.zoho.displayfields.toolbar.primaryAction.ActionItem;

public interface MultipleToolBarOptionClickListener {
   void onOptionClicked(int position, ActionItem actionItem);
}
