/*
 * Binds the row_shopify_data layout to final fields for a frame holding the image, the image view
 * itself, a label, a value text and a guideline. Four children are required: bind checks them in
 * order and throws a NullPointerException naming the first absent one. The guideline is looked up
 * without that check and may be null. inflate only builds the view tree and forwards the root to
 * bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowShopifyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dataImage;

  @NonNull
  public final TextView label;

  /**
   * Null when the inflated layout has no view with this id, so readers must check before use.
   */
  @Nullable
  public final Guideline shopifyContentGuideline;

  @NonNull
  public final ImageView shopifyDataImage;

  @NonNull
  public final TextView value;

  private RowShopifyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dataImage, @NonNull TextView label,
      @Nullable Guideline shopifyContentGuideline, @NonNull ImageView shopifyDataImage,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.dataImage = dataImage;
    this.label = label;
    this.shopifyContentGuideline = shopifyContentGuideline;
    this.shopifyDataImage = shopifyDataImage;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShopifyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShopifyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row root is returned. With attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.row_shopify_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShopifyDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dataImage;
      FrameLayout dataImage = ViewBindings.findChildViewById(rootView, id);
      if (dataImage == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      Guideline shopifyContentGuideline = ViewBindings.findChildViewById(rootView,
          R.id.shopifyContentGuideline);

      // The guideline lookup above uses its id directly rather than the id variable. A missing
      // guideline therefore neither ends the block nor changes which id an error reports.
      id = R.id.shopifyDataImage;
      ImageView shopifyDataImage = ViewBindings.findChildViewById(rootView, id);
      if (shopifyDataImage == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // shopifyContentGuideline is the only argument that may be null here; the other four were
      // checked above.
      return new RowShopifyDataBinding((ConstraintLayout) rootView, dataImage, label,
          shopifyContentGuideline, shopifyDataImage, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
