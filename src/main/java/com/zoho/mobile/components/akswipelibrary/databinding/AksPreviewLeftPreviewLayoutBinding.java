/*
 * Turns the left preview card layout into a typed holder. inflate builds the view tree and hands
 * it to bind, which finds the divider and the two included sections by id. Each included section
 * is wrapped in its own binding through that binding's bind. An absent required child stops
 * construction with a NullPointerException naming its resource, so a created instance holds only
 * non-null references.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AksPreviewLeftPreviewLayoutBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to CardView, so a root of any other type fails there with a
   * ClassCastException.
   */
  private final CardView rootView;

  public final View aksPreviewLeftHorizontalDivider;

  /**
   * Binding for the included preview section; its getRoot is the included view that bind found by
   * id.
   */
  public final AksCustomizerLeftPreviewLayoutBinding aksPreviewLeftPreview;

  public final AksPreviewSelectedItemsLayoutBinding aksPreviewLeftSelectedItemsLayout;

  private AksPreviewLeftPreviewLayoutBinding(CardView rootView,
      View aksPreviewLeftHorizontalDivider,
      AksCustomizerLeftPreviewLayoutBinding aksPreviewLeftPreview,
      AksPreviewSelectedItemsLayoutBinding aksPreviewLeftSelectedItemsLayout) {
    this.rootView = rootView;
    this.aksPreviewLeftHorizontalDivider = aksPreviewLeftHorizontalDivider;
    this.aksPreviewLeftPreview = aksPreviewLeftPreview;
    this.aksPreviewLeftSelectedItemsLayout = aksPreviewLeftSelectedItemsLayout;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static AksPreviewLeftPreviewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters and never attaches the view; attaching
   * happens here with addView, so attachToParent true with a null parent throws a
   * NullPointerException.
   */
  public static AksPreviewLeftPreviewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aks_preview_left_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AksPreviewLeftPreviewLayoutBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.aks_preview_left_horizontal_divider;
      View aksPreviewLeftHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewLeftHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.aks_preview_left_preview;
      View aksPreviewLeftPreview = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewLeftPreview == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked, so a child missing inside the included
      // preview is reported under that inner child's id, not this one.
      AksCustomizerLeftPreviewLayoutBinding binding_aksPreviewLeftPreview = AksCustomizerLeftPreviewLayoutBinding.bind(aksPreviewLeftPreview);

      id = R.id.aks_preview_left_selected_items_layout;
      View aksPreviewLeftSelectedItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewLeftSelectedItemsLayout == null) {
        break missingId;
      }
      AksPreviewSelectedItemsLayoutBinding binding_aksPreviewLeftSelectedItemsLayout = AksPreviewSelectedItemsLayoutBinding.bind(aksPreviewLeftSelectedItemsLayout);

      return new AksPreviewLeftPreviewLayoutBinding((CardView) rootView,
          aksPreviewLeftHorizontalDivider, binding_aksPreviewLeftPreview,
          binding_aksPreviewLeftSelectedItemsLayout);
    }
    // getResourceName turns the id still held in id into its full resource name, which forms the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
