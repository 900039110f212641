/*
 * Binds the selected-items row, a LinearLayout holding an arrow image and a text, so callers reach
 * both without searching by id. bind checks the arrow first and the text second. Both preview card
 * bindings call bind on their included copy of this layout.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AksPreviewSelectedItemsLayoutBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root it is given without checking its type.
   */
  private final LinearLayout rootView;

  public final ImageView aksPreviewSelectedItemsCustomizeArrow;

  public final TextView aksPreviewSelectedItemsText;

  private AksPreviewSelectedItemsLayoutBinding(LinearLayout rootView,
      ImageView aksPreviewSelectedItemsCustomizeArrow,
      TextView aksPreviewSelectedItemsText) {
    this.rootView = rootView;
    this.aksPreviewSelectedItemsCustomizeArrow = aksPreviewSelectedItemsCustomizeArrow;
    this.aksPreviewSelectedItemsText = aksPreviewSelectedItemsText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that supplies no parent and does not attach the result.
   */
  public static AksPreviewSelectedItemsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AksPreviewSelectedItemsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aks_preview_selected_items_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AksPreviewSelectedItemsLayoutBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.aks_preview_selected_items_customize_arrow;
      // The lookup result is assigned straight to ImageView, so a view with this id but of another
      // class fails with a ClassCastException instead of the missing-view error.
      ImageView aksPreviewSelectedItemsCustomizeArrow = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewSelectedItemsCustomizeArrow == null) {
        break missingId;
      }

      id = R.id.aks_preview_selected_items_text;
      TextView aksPreviewSelectedItemsText = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewSelectedItemsText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so both fields are non-null.
      return new AksPreviewSelectedItemsLayoutBinding((LinearLayout) rootView,
          aksPreviewSelectedItemsCustomizeArrow, aksPreviewSelectedItemsText);
    }
    // Only the first missing id is reported, because the block is left as soon as one lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
