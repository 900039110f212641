/*
 * Gives typed, final references to the views of the journey list layout, so callers can reach them
 * without repeated lookups. Both inflate methods build the view tree and end in bind, and bind can
 * also be called directly on a root view inflated elsewhere. bind looks up each required child by
 * ID in a fixed order, stops at the first one that is missing and throws with its resource name.
 * Otherwise every view goes to the private constructor, which stores each one once.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.ColoredSwipeRefreshLayout;
import com.zoho.ma.component.ListShimmerLayout;
import com.zoho.ma.component.UtilityBar;


public final class FragmentJourneyListBinding implements ViewBinding {
  /**
   * Same object as journeyListRootLayout, since bind passes the root view in for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyStateViewV2 emptyStateView;

  @NonNull
  public final AppBarLayout journeyListAppBarLayout;

  @NonNull
  public final FrameLayout journeyListContainer;

  @NonNull
  public final RecyclerView journeyListRecyclerView;

  @NonNull
  public final CoordinatorLayout journeyListRootLayout;

  @NonNull
  public final ColoredSwipeRefreshLayout journeyListSwipeRefreshLayout;

  @NonNull
  public final Toolbar journeyListToolbar;

  @NonNull
  public final ListShimmerLayout journeyShimmerLayout;

  @NonNull
  public final UtilityBar utilityBar;

  private FragmentJourneyListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateViewV2 emptyStateView, @NonNull AppBarLayout journeyListAppBarLayout,
      @NonNull FrameLayout journeyListContainer, @NonNull RecyclerView journeyListRecyclerView,
      @NonNull CoordinatorLayout journeyListRootLayout,
      @NonNull ColoredSwipeRefreshLayout journeyListSwipeRefreshLayout,
      @NonNull Toolbar journeyListToolbar, @NonNull ListShimmerLayout journeyShimmerLayout,
      @NonNull UtilityBar utilityBar) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.journeyListAppBarLayout = journeyListAppBarLayout;
    this.journeyListContainer = journeyListContainer;
    this.journeyListRecyclerView = journeyListRecyclerView;
    this.journeyListRootLayout = journeyListRootLayout;
    this.journeyListSwipeRefreshLayout = journeyListSwipeRefreshLayout;
    this.journeyListToolbar = journeyListToolbar;
    this.journeyShimmerLayout = journeyShimmerLayout;
    this.utilityBar = utilityBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentJourneyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view, so bind always gets the layout's own root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.fragment_journey_list, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Each step sets id before searching, so after a break id still names the view that was not
    // found; if several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.empty_state_view;
      // findChildViewById searches only the descendants of rootView, not rootView itself, so the
      // root is taken by a cast further down.
      EmptyStateViewV2 emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.journey_list_app_bar_layout;
      AppBarLayout journeyListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (journeyListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.journey_list_container;
      FrameLayout journeyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeyListContainer == null) {
        break missingId;
      }

      id = R.id.journey_list_recycler_view;
      RecyclerView journeyListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (journeyListRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout; the root itself needs no
      // null check.
      CoordinatorLayout journeyListRootLayout = (CoordinatorLayout) rootView;

      id = R.id.journey_list_swipe_refresh_layout;
      ColoredSwipeRefreshLayout journeyListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (journeyListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.journey_list_toolbar;
      Toolbar journeyListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (journeyListToolbar == null) {
        break missingId;
      }

      id = R.id.journey_shimmer_layout;
      ListShimmerLayout journeyShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (journeyShimmerLayout == null) {
        break missingId;
      }

      id = R.id.utility_bar;
      UtilityBar utilityBar = ViewBindings.findChildViewById(rootView, id);
      if (utilityBar == null) {
        break missingId;
      }

      return new FragmentJourneyListBinding((CoordinatorLayout) rootView, emptyStateView,
          journeyListAppBarLayout, journeyListContainer, journeyListRecyclerView,
          journeyListRootLayout, journeyListSwipeRefreshLayout, journeyListToolbar,
          journeyShimmerLayout, utilityBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing utility
    // bar gives "Missing required view with ID: <package>:id/utility_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
