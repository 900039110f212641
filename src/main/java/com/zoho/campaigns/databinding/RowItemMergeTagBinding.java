/*
 * Binds the selection image and tag description of the row_item_merge_tag layout, whose root is a
 * LinearLayout, into a typed holder. Inflation through either overload feeds bind, and bind either
 * returns a holder with both children set or throws naming the first one it could not find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowItemMergeTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectionImage;

  @NonNull
  public final TextView tagDescription;

  private RowItemMergeTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectionImage, @NonNull TextView tagDescription) {
    this.rootView = rootView;
    this.selectionImage = selectionImage;
    this.tagDescription = tagDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMergeTagBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a standalone row with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMergeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_merge_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMergeTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image is checked first; if both children are missing, the exception names
      // selection_image, not tag_description.
      id = R.id.selection_image;
      ImageView selectionImage = ViewBindings.findChildViewById(rootView, id);
      if (selectionImage == null) {
        break missingId;
      }

      id = R.id.tag_description;
      TextView tagDescription = ViewBindings.findChildViewById(rootView, id);
      if (tagDescription == null) {
        break missingId;
      }

      // Constructed only after both lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new RowItemMergeTagBinding((LinearLayout) rootView, selectionImage, tagDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
