/*
 * Binds the segment list screen. Its ConstraintLayout root holds a toolbar, a utility bar, a sort
 * control, two dividers, a shimmer layout, an empty state view, a swipe refresh layout and a
 * RecyclerView. The inflate overloads build the tree from R.layout.fragment_segment_list2 and hand
 * it to bind. bind resolves ten children in a fixed order and either throws on the first missing
 * one or constructs the binding. Each field is set once, so references stay tied to the tree that
 * was bound.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.ColoredSwipeRefreshLayout;
import com.zoho.ma.component.ListShimmerLayout;
import com.zoho.utilitybar.AKUtilityBar;

import androidx.viewbinding.ViewBinding;


public final class FragmentSegmentList2Binding implements ViewBinding {
  /**
   * Not exposed as a public field; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateViewV2 emptyStateView;

  /**
   * Typed as a plain View, so any view class may carry this id; secondDivider is handled the same
   * way.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final RecyclerView segmentListRecyclerView;

  @NonNull
  public final ColoredSwipeRefreshLayout segmentListSwipeRefreshLayout;

  @NonNull
  public final ListShimmerLayout shimmerLayout;

  /**
   * Bound separately from sortImageView; each is a required child in its own right.
   */
  @NonNull
  public final FrameLayout sortImageLayout;

  @NonNull
  public final ImageView sortImageView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AKUtilityBar utilityBar;

  private FragmentSegmentList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateViewV2 emptyStateView, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull RecyclerView segmentListRecyclerView,
      @NonNull ColoredSwipeRefreshLayout segmentListSwipeRefreshLayout,
      @NonNull ListShimmerLayout shimmerLayout, @NonNull FrameLayout sortImageLayout,
      @NonNull ImageView sortImageView, @NonNull MaterialToolbar toolbar,
      @NonNull AKUtilityBar utilityBar) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.segmentListRecyclerView = segmentListRecyclerView;
    this.segmentListSwipeRefreshLayout = segmentListSwipeRefreshLayout;
    this.shimmerLayout = shimmerLayout;
    this.sortImageLayout = sortImageLayout;
    this.sortImageView = sortImageView;
    this.toolbar = toolbar;
    this.utilityBar = utilityBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentList2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false makes the inflater return the layout's root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_segment_list2, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentList2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateViewV2 emptyStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // Several ids here are snake_case (first_divider, sort_image_view, utility_bar) while others
      // are camelCase; each reference must match the layout id exactly.
      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.segmentListRecyclerView;
      RecyclerView segmentListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (segmentListRecyclerView == null) {
        break missingId;
      }

      id = R.id.segmentListSwipeRefreshLayout;
      ColoredSwipeRefreshLayout segmentListSwipeRefreshLayout = (ColoredSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (segmentListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ListShimmerLayout shimmerLayout = (ListShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.sort_image_layout;
      FrameLayout sortImageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortImageLayout == null) {
        break missingId;
      }

      id = R.id.sort_image_view;
      ImageView sortImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.utility_bar;
      // The cast assumes an AKUtilityBar. Another view type under utility_bar fails with
      // ClassCastException rather than the missing-view error.
      AKUtilityBar utilityBar = (AKUtilityBar) ViewBindings.findChildViewById(rootView, id);
      if (utilityBar == null) {
        break missingId;
      }

      return new FragmentSegmentList2Binding((ConstraintLayout) rootView, emptyStateView,
          firstDivider, secondDivider, segmentListRecyclerView, segmentListSwipeRefreshLayout,
          shimmerLayout, sortImageLayout, sortImageView, toolbar, utilityBar);
    }
    // id is assigned before every lookup, so here it holds the id of the first view that could not
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
