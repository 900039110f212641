/*
 * Wraps the right preview card layout. inflate builds the view tree from its layout resource and
 * passes it to bind, which looks up the divider, then the included preview, then the included
 * selected-items section, stopping at the first absent one. The two included sections become
 * bindings of their own, and the selected-items section uses the same type as the left preview
 * card.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AksPreviewRightPreviewLayoutBinding implements ViewBinding {
  /**
   * Same object as the inflated root; the cast in bind requires it to be a CardView.
   */
  private final CardView rootView;

  /**
   * Kept as a plain View, so only general View operations are available on it without a cast.
   */
  public final View aksPreviewRightHorizontalDivider;

  public final AksCustomizerRightPreviewLayoutBinding aksPreviewRightPreview;

  public final AksPreviewSelectedItemsLayoutBinding aksPreviewRightSelectedItemsLayout;

  private AksPreviewRightPreviewLayoutBinding(CardView rootView,
      View aksPreviewRightHorizontalDivider,
      AksCustomizerRightPreviewLayoutBinding aksPreviewRightPreview,
      AksPreviewSelectedItemsLayoutBinding aksPreviewRightSelectedItemsLayout) {
    this.rootView = rootView;
    this.aksPreviewRightHorizontalDivider = aksPreviewRightHorizontalDivider;
    this.aksPreviewRightPreview = aksPreviewRightPreview;
    this.aksPreviewRightSelectedItemsLayout = aksPreviewRightSelectedItemsLayout;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  public static AksPreviewRightPreviewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AksPreviewRightPreviewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so it is added at most once, by
    // the branch below.
    View root = inflater.inflate(R.layout.aks_preview_right_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AksPreviewRightPreviewLayoutBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.aks_preview_right_horizontal_divider;
      View aksPreviewRightHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewRightHorizontalDivider == null) {
        break missingId;
      }

      // Example: if the divider is found but this id is absent, id still holds this value when the
      // block is left, and the message names the right preview section.
      id = R.id.aks_preview_right_preview;
      View aksPreviewRightPreview = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewRightPreview == null) {
        break missingId;
      }
      AksCustomizerRightPreviewLayoutBinding binding_aksPreviewRightPreview = AksCustomizerRightPreviewLayoutBinding.bind(aksPreviewRightPreview);

      id = R.id.aks_preview_right_selected_items_layout;
      View aksPreviewRightSelectedItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewRightSelectedItemsLayout == null) {
        break missingId;
      }
      // This call can also throw, for a missing arrow or text inside the included section, before
      // this binding is constructed.
      AksPreviewSelectedItemsLayoutBinding binding_aksPreviewRightSelectedItemsLayout = AksPreviewSelectedItemsLayoutBinding.bind(aksPreviewRightSelectedItemsLayout);

      return new AksPreviewRightPreviewLayoutBinding((CardView) rootView,
          aksPreviewRightHorizontalDivider, binding_aksPreviewRightPreview,
          binding_aksPreviewRightSelectedItemsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
