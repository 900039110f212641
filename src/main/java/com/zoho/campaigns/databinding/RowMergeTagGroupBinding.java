/*
 * Binds the merge tag group row layout, which uses the same two child ids as the merge tag row, a
 * chevron image and a group name text, but inflates a layout of its own. Inflation funnels into
 * bind, which finds both children under the ConstraintLayout root or throws a NullPointerException
 * naming the first one missing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.campaigns.R;

public final class RowMergeTagGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mergeTagGroupChevronImageView;

  @NonNull
  public final MaterialTextView mergeTagGroupNameTextView;

  private RowMergeTagGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mergeTagGroupChevronImageView,
      @NonNull MaterialTextView mergeTagGroupNameTextView) {
    this.rootView = rootView;
    this.mergeTagGroupChevronImageView = mergeTagGroupChevronImageView;
    this.mergeTagGroupNameTextView = mergeTagGroupNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMergeTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMergeTagGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a given parent still shapes the row's layout params, yet the row
    // stays detached; with true it is added to the parent before binding.
    View root = inflater.inflate(R.layout.row_merge_tag_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMergeTagGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView mergeTagGroupChevronImageView = ViewBindings.findChildViewById(rootView, R.id.mergeTagGroupChevronImageView);
      if (mergeTagGroupChevronImageView == null) {
        id = R.id.mergeTagGroupChevronImageView;
        break missingId;
      }

      MaterialTextView mergeTagGroupNameTextView = ViewBindings.findChildViewById(rootView, R.id.mergeTagGroupNameTextView);
      if (mergeTagGroupNameTextView == null) {
        id = R.id.mergeTagGroupNameTextView;
        break missingId;
      }

      // Reached only after both lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws a ClassCastException.
      return new RowMergeTagGroupBinding((ConstraintLayout) rootView,
          mergeTagGroupChevronImageView, mergeTagGroupNameTextView);
    }
    // The id used here is always the one set just before the break that led out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
