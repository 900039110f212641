/*
 * Contract for building and filling the views of a customizer table. Builder methods return new
 * views for a cell in a given selected and dragging state, a split-text layout and an add-field
 * control, while setter methods fill existing views with a field's id, name, value, element id and
 * the matching element config. getDfCustomizer exposes the DFCustomizer that implementations work
 * with.
 */
package com.zoho.displayfields.table.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.displayfields.DFCustomizer;
import com.zoho.displayfields.DisplayElement;
import com.zoho.displayfields.DisplayElementHeading;
import com.zoho.displayfields.DisplayElementSplitText;
import com.zoho.displayfields.table.DFCustomizerTableTextProperties;

import java.util.List;

public interface DFCustomizerUIManager {
   DFCustomizer getDfCustomizer();

   View getCellUI(String fieldName, boolean isSelected, boolean isDragging, DFCustomizerTableTextProperties textProperties);

   View getSplitTextLayout(View parent);

   View getTextFieldAddUI();

   void setChangeViewToSplitTextFieldSelectorVisibility(View view);

   void setDraggedFieldUI(String fieldName, String fieldType);

   /**
    * The only setter that returns a View; callers should use the returned view rather than assume
    * cellView was filled in place.
    */
   View setEmptySplitCellView(DisplayElementSplitText.Config config, String elementId, ImageView iconView, View cellView, int position);

   void setLabelCellFieldsContainer(View container, String elementId, DisplayElement.Config config, List<String> fields, boolean editable);

   void setSplitCellUI(View cellView, String elementId, String fieldId, TextView textView, String fieldName, DisplayElementSplitText.Config config, int position);

   void setTextFieldItem(String fieldId, View itemView, String fieldName, String fieldValue, String elementId, String elementType, DisplayElementHeading.Config config);
}
