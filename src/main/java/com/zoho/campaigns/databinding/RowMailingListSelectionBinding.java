/*
 * Binds the row_mailing_list_selection layout, whose ConstraintLayout root holds a
 * MaterialCheckBox. bind finds that checkbox by its mailingListName id, takes the root itself as
 * rowMailingListItem, and builds the binding. A missing checkbox is the only case that reaches the
 * exception, because the other field comes from a cast.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zoho.campaigns.R;

public final class RowMailingListSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialCheckBox, so both the label text and the checked state are read and set on this
   * single view.
   */
  @NonNull
  public final MaterialCheckBox mailingListName;

  @NonNull
  public final ConstraintLayout rowMailingListItem;

  private RowMailingListSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox mailingListName,
      @NonNull ConstraintLayout rowMailingListItem) {
    this.rootView = rootView;
    this.mailingListName = mailingListName;
    this.rowMailingListItem = rowMailingListItem;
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
    View root = inflater.inflate(R.layout.row_mailing_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMailingListSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mailingListName;
      MaterialCheckBox mailingListName = ViewBindings.findChildViewById(rootView, id);
      if (mailingListName == null) {
        break missingId;
      }

      // Not searched for: the root is this view, so the cast supplies it. A root of another type
      // throws ClassCastException here instead of the missing-view error.
      ConstraintLayout rowMailingListItem = (ConstraintLayout) rootView;

      return new RowMailingListSelectionBinding((ConstraintLayout) rootView, mailingListName,
          rowMailingListItem);
    }
    // Reached only when the checkbox lookup failed, so id is always R.id.mailingListName at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
