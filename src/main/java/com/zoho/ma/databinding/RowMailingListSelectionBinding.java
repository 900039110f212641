/*
 * Binds the row_mailing_list_selection layout and exposes its name text, divider, module image,
 * selection indicator image and row container as typed fields. inflate builds the view tree and
 * hands the root to bind. bind looks up each child once, in a fixed order, and stops at the first
 * missing one by throwing with that view's resource name.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class RowMailingListSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView moduleName;

  /**
   * This is the same object as rootView, because bind takes it from the root by a cast rather than
   * by a lookup.
   */
  @NonNull
  public final ConstraintLayout rowMailingListItem;

  @NonNull
  public final ImageView selectionIndicationImageView;

  private RowMailingListSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactName, @NonNull View divider, @NonNull ImageView moduleName,
      @NonNull ConstraintLayout rowMailingListItem,
      @NonNull ImageView selectionIndicationImageView) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.divider = divider;
    this.moduleName = moduleName;
    this.rowMailingListItem = rowMailingListItem;
    this.selectionIndicationImageView = selectionIndicationImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMailingListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMailingListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater still uses a non-null parent to build the root's
    // layout params, but it returns the new root. The parent is changed only when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.row_mailing_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMailingListSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactName;
      TextView contactName = (TextView) ViewBindings.findChildViewById(rootView, R.id.contactName);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.moduleName;
      ImageView moduleName = (ImageView) ViewBindings.findChildViewById(rootView, R.id.moduleName);
      if (moduleName == null) {
        break missingId;
      }

      // The child lookup searches only the root's descendants, so the root's own id cannot be
      // found that way, and the root is cast instead. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rowMailingListItem = (ConstraintLayout) rootView;

      id = R.id.selection_indication_image_view;
      ImageView selectionIndicationImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.selection_indication_image_view);
      if (selectionIndicationImageView == null) {
        break missingId;
      }

      return new RowMailingListSelectionBinding((ConstraintLayout) rootView, contactName, divider,
          moduleName, rowMailingListItem, selectionIndicationImageView);
    }
    // getResourceName turns the saved integer id into its qualified name, so the exception message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
