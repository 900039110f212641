/*
 * Holds typed references to six child views of the filter_switch_layout layout, whose root must be
 * a ConstraintLayout. inflate builds the layout without attaching it, optionally adds it to a
 * parent and passes the new root to bind. bind finds each child by ID in field order and throws
 * with the resource name of the first one missing, so callers never receive a partly filled
 * binding.
 */
package com.zoho.ma.databinding;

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

import com.zoho.ma.R;
import com.zoho.ma.component.AppShimmerLayout;


public final class FilterSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterLabelTextView;

  @NonNull
  public final AppShimmerLayout shimmerLayout;

  @NonNull
  public final FrameLayout sortImageLayout;

  @NonNull
  public final ImageView sortImageView;

  @NonNull
  public final ImageView switchArrow;

  /**
   * A second ConstraintLayout, found by ID below the root, so it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout switchLayout;

  private FilterSwitchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterLabelTextView, @NonNull AppShimmerLayout shimmerLayout,
      @NonNull FrameLayout sortImageLayout, @NonNull ImageView sortImageView,
      @NonNull ImageView switchArrow, @NonNull ConstraintLayout switchLayout) {
    this.rootView = rootView;
    this.filterLabelTextView = filterLabelTextView;
    this.shimmerLayout = shimmerLayout;
    this.sortImageLayout = sortImageLayout;
    this.sortImageView = sortImageView;
    this.switchArrow = switchArrow;
    this.switchLayout = switchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must place getRoot() in a hierarchy
   * itself.
   */
  @NonNull
  public static FilterSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, and addView below does any
    // attaching so that bind receives the layout's root. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.filter_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSwitchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so the break leaves the missing view's ID for
    // the message at the end.
    missingId: {
      id = R.id.filter_label_text_view;
      TextView filterLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.filter_label_text_view);
      if (filterLabelTextView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      AppShimmerLayout shimmerLayout = (AppShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_layout);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.sort_image_layout;
      FrameLayout sortImageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.sort_image_layout);
      if (sortImageLayout == null) {
        break missingId;
      }

      id = R.id.sort_image_view;
      ImageView sortImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.sort_image_view);
      if (sortImageView == null) {
        break missingId;
      }

      id = R.id.switch_arrow;
      ImageView switchArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.switch_arrow);
      if (switchArrow == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.switch_layout);
      if (switchLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root is checked only after all six lookups succeed.
      return new FilterSwitchLayoutBinding((ConstraintLayout) rootView, filterLabelTextView,
          shimmerLayout, sortImageLayout, sortImageView, switchArrow, switchLayout);
    }
    // Reached only through a break; getResourceName gives the readable name of the ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
