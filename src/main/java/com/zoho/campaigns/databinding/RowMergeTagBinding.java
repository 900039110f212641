/*
 * Binds the merge tag row layout, exposing its chevron image and group name text under a
 * ConstraintLayout root. The one-argument inflate calls the three-argument one with no parent, and
 * that one inflates, optionally attaches and then calls bind. bind looks the two children up in a
 * fixed order and returns the holder only when both are found; otherwise it throws with the
 * missing id's resource name.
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

public final class RowMergeTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mergeTagGroupChevronImageView;

  @NonNull
  public final MaterialTextView mergeTagGroupNameTextView;

  private RowMergeTagBinding(@NonNull ConstraintLayout rootView,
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
  public static RowMergeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMergeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_merge_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMergeTagBinding bind(@NonNull View rootView) {
    int id;
    // The chevron is checked before the name, so when both are absent the chevron id is the one
    // reported, because the first break leaves the block.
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

      return new RowMergeTagBinding((ConstraintLayout) rootView, mergeTagGroupChevronImageView,
          mergeTagGroupNameTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
