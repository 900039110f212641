/*
 * Exposes the ten named views of the layout_utility_bar layout: a horizontal scroll view with an
 * inner LinearLayout, filter and sort containers with their images, two plain gradient views, an
 * AppShimmerLayout and a further LinearLayout. inflate creates the tree and hands it to bind,
 * which resolves every view by id before it builds the binding. The first view it cannot find
 * stops the lookups and raises a NullPointerException naming that id.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;
import com.zoho.ma.component.AppShimmerLayout;


public final class LayoutUtilityBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final HorizontalScrollView filterChipsScrollView;

  public final ConstraintLayout filterFrameLayout;

  public final ImageView filterImageView;

  /**
   * This field is typed as plain View, so bind stores whatever view carries gradient_end without a
   * cast; the same holds for gradientStart.
   */
  public final View gradientEnd;

  public final View gradientStart;

  public final LinearLayout scrollViewRootLayout;

  public final LinearLayout shimmerLinearLayout;

  public final FrameLayout sortFrameLayout;

  public final ImageView sortImageView;

  public final AppShimmerLayout utilityShimmerLayout;

  private LayoutUtilityBarBinding(ConstraintLayout rootView,
      HorizontalScrollView filterChipsScrollView, ConstraintLayout filterFrameLayout,
      ImageView filterImageView, View gradientEnd, View gradientStart,
      LinearLayout scrollViewRootLayout, LinearLayout shimmerLinearLayout,
      FrameLayout sortFrameLayout, ImageView sortImageView, AppShimmerLayout utilityShimmerLayout) {
    this.rootView = rootView;
    this.filterChipsScrollView = filterChipsScrollView;
    this.filterFrameLayout = filterFrameLayout;
    this.filterImageView = filterImageView;
    this.gradientEnd = gradientEnd;
    this.gradientStart = gradientStart;
    this.scrollViewRootLayout = scrollViewRootLayout;
    this.shimmerLinearLayout = shimmerLinearLayout;
    this.sortFrameLayout = sortFrameLayout;
    this.sortImageView = sortImageView;
    this.utilityShimmerLayout = utilityShimmerLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutUtilityBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutUtilityBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The bar is inflated detached and added by hand, so the returned binding's root is always the
    // inflated ConstraintLayout, never parent. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_utility_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutUtilityBarBinding bind(View rootView) {
    int id;
    // With ten lookups in sequence, id holds the last id tried. For example, if sort_frame_layout
    // is missing, the first seven views were found, the break leaves id at R.id.sort_frame_layout,
    // and sort_image_view and utility_shimmer_layout are never looked up.
    missingId: {
      id = R.id.filter_chips_scroll_view;
      HorizontalScrollView filterChipsScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (filterChipsScrollView == null) {
        break missingId;
      }

      id = R.id.filter_frame_layout;
      // The cast to ConstraintLayout must match the view declared with filter_frame_layout; a
      // different type throws ClassCastException here instead of reaching the missing-view
      // message.
      ConstraintLayout filterFrameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterFrameLayout == null) {
        break missingId;
      }

      id = R.id.filter_image_view;
      ImageView filterImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.gradient_end;
      // There is no cast here, because findChildViewById already returns View, so any view type
      // under this id is accepted.
      View gradientEnd = ViewBindings.findChildViewById(rootView, id);
      if (gradientEnd == null) {
        break missingId;
      }

      id = R.id.gradient_start;
      View gradientStart = ViewBindings.findChildViewById(rootView, id);
      if (gradientStart == null) {
        break missingId;
      }

      id = R.id.scroll_view_root_layout;
      LinearLayout scrollViewRootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRootLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_linear_layout;
      LinearLayout shimmerLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLinearLayout == null) {
        break missingId;
      }

      id = R.id.sort_frame_layout;
      FrameLayout sortFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortFrameLayout == null) {
        break missingId;
      }

      id = R.id.sort_image_view;
      ImageView sortImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortImageView == null) {
        break missingId;
      }

      id = R.id.utility_shimmer_layout;
      AppShimmerLayout utilityShimmerLayout = (AppShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (utilityShimmerLayout == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so the public view fields of the result are
      // never null.
      return new LayoutUtilityBarBinding((ConstraintLayout) rootView, filterChipsScrollView, filterFrameLayout, filterImageView, gradientEnd, gradientStart, scrollViewRootLayout, shimmerLinearLayout, sortFrameLayout, sortImageView, utilityShimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
