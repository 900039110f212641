/*
 * Binds the segment detail screen. Its FrameLayout root holds a collapsing app bar with name and
 * date texts, a nested scroll view, an empty state view, and an included layout that has its own
 * binding. inflate builds the tree from R.layout.fragment_segment_detail. bind resolves each
 * required child in order and hands the included layout to LayoutSegmentDetailBinding.bind before
 * creating one binding. Fields are fixed at construction, so a freshly inflated tree needs a fresh
 * binding.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;

import androidx.viewbinding.ViewBinding;


public final class FragmentSegmentDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout childCoordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView createdDateTextView;

  @NonNull
  public final EmptyStateViewV2 emptyStateView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView nameTextView;

  /**
   * Found by id below the root, so it is a different view from rootView and rootCoordinateLayout.
   */
  @NonNull
  public final FrameLayout parentLayout;

  /**
   * Same object as rootView, assigned by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout rootCoordinateLayout;

  /**
   * Holds a nested binding rather than a view; the included layout's children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final LayoutSegmentDetailBinding segmentDetailLayout;

  @NonNull
  public final NestedScrollView segmentDetailNestedScrollView;

  @NonNull
  public final TextView segmentNameTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSegmentDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout childCoordinatorLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextView createdDateTextView, @NonNull EmptyStateViewV2 emptyStateView,
      @NonNull LinearLayout header, @NonNull View headerDivider, @NonNull TextView nameTextView,
      @NonNull FrameLayout parentLayout, @NonNull FrameLayout rootCoordinateLayout,
      @NonNull LayoutSegmentDetailBinding segmentDetailLayout,
      @NonNull NestedScrollView segmentDetailNestedScrollView,
      @NonNull TextView segmentNameTextView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.childCoordinatorLayout = childCoordinatorLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.createdDateTextView = createdDateTextView;
    this.emptyStateView = emptyStateView;
    this.header = header;
    this.headerDivider = headerDivider;
    this.nameTextView = nameTextView;
    this.parentLayout = parentLayout;
    this.rootCoordinateLayout = rootCoordinateLayout;
    this.segmentDetailLayout = segmentDetailLayout;
    this.segmentDetailNestedScrollView = segmentDetailNestedScrollView;
    this.segmentNameTextView = segmentNameTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the root without container layout params.
   */
  @NonNull
  public static FragmentSegmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned root is the layout's own FrameLayout, which bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_segment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.childCoordinatorLayout;
      CoordinatorLayout childCoordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (childCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.createdDateTextView;
      TextView createdDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createdDateTextView == null) {
        break missingId;
      }

      // The layout id is empty_state_view while the field is emptyStateView, so renaming the id in
      // the layout means changing this reference too.
      id = R.id.empty_state_view;
      EmptyStateViewV2 emptyStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      FrameLayout parentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // No lookup: the root is reused, so this step cannot break out.
      FrameLayout rootCoordinateLayout = (FrameLayout) rootView;

      id = R.id.segment_detail_layout;
      // Looked up as a plain View because it is only passed to the nested binding below.
      View segmentDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentDetailLayout == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates straight out of this method, before the
      // scroll view, segment name and toolbar lookups run.
      LayoutSegmentDetailBinding binding_segmentDetailLayout = LayoutSegmentDetailBinding.bind(segmentDetailLayout);

      id = R.id.segment_detail_nested_scroll_view;
      NestedScrollView segmentDetailNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (segmentDetailNestedScrollView == null) {
        break missingId;
      }

      id = R.id.segmentNameTextView;
      TextView segmentNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (segmentNameTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSegmentDetailBinding((FrameLayout) rootView, appBarLayout,
          childCoordinatorLayout, collapsingToolbarLayout, createdDateTextView, emptyStateView,
          header, headerDivider, nameTextView, parentLayout, rootCoordinateLayout,
          binding_segmentDetailLayout, segmentDetailNestedScrollView, segmentNameTextView, toolbar);
    }
    // Reached only by a break, with id holding the failed lookup; exceptions from the nested
    // binding never arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
