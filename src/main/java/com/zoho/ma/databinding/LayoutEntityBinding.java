/*
 * Wraps a small item layout made of two text views, count and label, inside a ConstraintLayout
 * root; LayoutEngagementSummaryBinding applies bind to each metric item it finds. bind works on an
 * item already placed in a larger tree, while inflate creates a standalone copy. Both views are
 * required, and the first one missing is named in the exception.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;


public final class LayoutEntityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView label;

  private LayoutEntityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.count = count;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEntityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_entity, parent, false);
    // When attaching, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEntityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so if count is found and label is not, id holds R.id.label
    // when the block is left.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, R.id.count);
      if (count == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout, which also applies to every
      // included item bound by the summary binding.
      return new LayoutEntityBinding((ConstraintLayout) rootView, count, label);
    }
    // Reached only through a break. It names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
