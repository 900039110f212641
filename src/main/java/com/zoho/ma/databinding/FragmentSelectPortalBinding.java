/*
 * Gives typed references to the seven views of the fragment_select_portal layout: an app bar with
 * a toolbar, a frame, a progress bar, an empty-state view, a list and the root. inflate builds the
 * layout and hands its root to bind, which resolves each child by id in the same order the fields
 * are declared. The binding is built only when all six children are found; otherwise bind throws,
 * naming the first id that was missing. associateCoordinatorLayout is not looked up as a child; it
 * is the root itself.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;

import androidx.viewbinding.ViewBinding;


public final class FragmentSelectPortalBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout associateAppBarLayout;

  /**
   * Refers to the same view as rootView; getRoot() returns it too.
   */
  public final CoordinatorLayout associateCoordinatorLayout;

  public final Toolbar associateToolbar;

  public final FrameLayout portalFrameLayout;

  public final ProgressBar progressBar;

  public final EmptyStateViewV2 selectPortalEmptyView;

  public final RecyclerView selectPortalRecyclerView;

  private FragmentSelectPortalBinding(CoordinatorLayout rootView,
      AppBarLayout associateAppBarLayout, CoordinatorLayout associateCoordinatorLayout,
      Toolbar associateToolbar, FrameLayout portalFrameLayout, ProgressBar progressBar,
      EmptyStateViewV2 selectPortalEmptyView, RecyclerView selectPortalRecyclerView) {
    this.rootView = rootView;
    this.associateAppBarLayout = associateAppBarLayout;
    this.associateCoordinatorLayout = associateCoordinatorLayout;
    this.associateToolbar = associateToolbar;
    this.portalFrameLayout = portalFrameLayout;
    this.progressBar = progressBar;
    this.selectPortalEmptyView = selectPortalEmptyView;
    this.selectPortalRecyclerView = selectPortalRecyclerView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentSelectPortalBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is unattached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentSelectPortalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root that bind needs.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: app bar, toolbar, frame, progress bar, empty view, list. If both
   * the toolbar and the list are missing, only the toolbar id is reported, because the first
   * failure breaks out of the block.
   */
  public static FragmentSelectPortalBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message when one is missing
    int id;
    missingId: {
      id = R.id.associateAppBarLayout;
      AppBarLayout associateAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.associateAppBarLayout);
      if (associateAppBarLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type stops here with
      // ClassCastException after the app bar was found.
      CoordinatorLayout associateCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.associateToolbar;
      Toolbar associateToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.associateToolbar);
      if (associateToolbar == null) {
        break missingId;
      }

      id = R.id.portal_frame_layout;
      FrameLayout portalFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.portal_frame_layout);
      if (portalFrameLayout == null) {
        break missingId;
      }

      // findChildViewById searches only under rootView, so progress_bar resolves to this layout's
      // bar even if other layouts use the same id.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_portal_empty_view;
      EmptyStateViewV2 selectPortalEmptyView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.select_portal_empty_view);
      if (selectPortalEmptyView == null) {
        break missingId;
      }

      id = R.id.select_portal_recycler_view;
      RecyclerView selectPortalRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.select_portal_recycler_view);
      if (selectPortalRecyclerView == null) {
        break missingId;
      }

      return new FragmentSelectPortalBinding((CoordinatorLayout) rootView, associateAppBarLayout,
          associateCoordinatorLayout, associateToolbar, portalFrameLayout, progressBar,
          selectPortalEmptyView, selectPortalRecyclerView);
    }
    // Converts the failed id to its full resource name, for example package:id/progress_bar,
    // before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
