/*
 * Binds the row_sort_option layout to final fields for a selection-state frame, a sort-type image
 * and a sort-type label under a ConstraintLayout root. inflate creates the tree and passes its
 * root to bind. bind resolves the three children by id and throws a NullPointerException naming
 * the first one missing, so a returned binding always holds non-null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowSortOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout selectionStateFrameLayout;

  @NonNull
  public final ImageView sortTypeImageView;

  @NonNull
  public final TextView sortTypeTextView;

  private RowSortOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout selectionStateFrameLayout, @NonNull ImageView sortTypeImageView,
      @NonNull TextView sortTypeTextView) {
    this.rootView = rootView;
    this.selectionStateFrameLayout = selectionStateFrameLayout;
    this.sortTypeImageView = sortTypeImageView;
    this.sortTypeTextView = sortTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSortOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_sort_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSortOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.selectionStateFrameLayout;
      // A missing selectionStateFrameLayout stops the block at once, so the error names it even if
      // the other two are also absent.
      FrameLayout selectionStateFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionStateFrameLayout == null) {
        break missingId;
      }

      id = R.id.sortTypeImageView;
      ImageView sortTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeImageView == null) {
        break missingId;
      }

      id = R.id.sortTypeTextView;
      TextView sortTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new RowSortOptionBinding((ConstraintLayout) rootView, selectionStateFrameLayout,
          sortTypeImageView, sortTypeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
