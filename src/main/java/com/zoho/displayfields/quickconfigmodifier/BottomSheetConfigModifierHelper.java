/*
 * Contract for supplying preview layout data and being told when a config changes, with both the
 * previous and updated config and an index.
 */
package com.zoho.displayfields.quickconfigmodifier;

import com.zoho.displayfields.DisplayElementConstraintLayout;
import com.zoho.displayfields.preview.data.helper.LayoutData;

public interface BottomSheetConfigModifierHelper {
   <T> LayoutData<T> getPreviewData();

   void onConfigUpdated(DisplayElementConstraintLayout.Config previousConfig, DisplayElementConstraintLayout.Config updatedConfig, int index);
}
