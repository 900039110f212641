/*
 * Binds the product topic row: a product name text, a topic name text, a selection image and a
 * Barrier, all under a ConstraintLayout root. Inflation always ends in bind, which checks the four
 * ids in the order barrier, product name, selection image, topic name. The holder is returned only
 * when all four are found; otherwise bind throws a NullPointerException carrying the resource name
 * of the first missing id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowProductTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a constraint helper rather than a visible widget, but it carries an id like any
   * child, so it is found and required in the same way.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final TextView topicNameTextView;

  private RowProductTopicBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView productNameTextView, @NonNull ImageView selectedImageView,
      @NonNull TextView topicNameTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.productNameTextView = productNameTextView;
    this.selectedImageView = selectedImageView;
    this.topicNameTextView = topicNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_product_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the barrier is checked first, a layout missing both it and a text view reports the
      // barrier.
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        id = R.id.barrier;
        break missingId;
      }

      TextView productNameTextView = ViewBindings.findChildViewById(rootView, R.id.productNameTextView);
      if (productNameTextView == null) {
        id = R.id.productNameTextView;
        break missingId;
      }

      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, R.id.selectedImageView);
      if (selectedImageView == null) {
        id = R.id.selectedImageView;
        break missingId;
      }

      TextView topicNameTextView = ViewBindings.findChildViewById(rootView, R.id.topicNameTextView);
      if (topicNameTextView == null) {
        id = R.id.topicNameTextView;
        break missingId;
      }

      // The root itself is cast rather than looked up; it must be a ConstraintLayout or a
      // ClassCastException is thrown here.
      return new RowProductTopicBinding((ConstraintLayout) rootView, barrier, productNameTextView,
          selectedImageView, topicNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
