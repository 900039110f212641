/*
 * Gives typed references to the fragment_select_workspace layout: a progress bar, an app bar with
 * a toolbar, an empty-state view, a list, and the CoordinatorLayout root under its own field name.
 * Either inflate overload creates the layout and passes its root to bind. bind resolves the
 * children by id in declaration order and builds the binding only when all five are present. The
 * first absent child ends the lookup with an exception naming its id, so callers never receive a
 * binding with null fields.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;

import androidx.viewbinding.ViewBinding;


public final class FragmentSelectWorkspaceBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ProgressBar progressBar;

  public final AppBarLayout workspaceAppBarLayout;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than finding a child.
   */
  public final CoordinatorLayout workspaceCoordinatorLayout;

  public final EmptyStateViewV2 workspaceEmptyView;

  public final RecyclerView workspaceRecyclerView;

  public final Toolbar workspaceToolbar;

  private FragmentSelectWorkspaceBinding(CoordinatorLayout rootView, ProgressBar progressBar,
      AppBarLayout workspaceAppBarLayout, CoordinatorLayout workspaceCoordinatorLayout,
      EmptyStateViewV2 workspaceEmptyView, RecyclerView workspaceRecyclerView,
      Toolbar workspaceToolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.workspaceAppBarLayout = workspaceAppBarLayout;
    this.workspaceCoordinatorLayout = workspaceCoordinatorLayout;
    this.workspaceEmptyView = workspaceEmptyView;
    this.workspaceRecyclerView = workspaceRecyclerView;
    this.workspaceToolbar = workspaceToolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentSelectWorkspaceBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params until
    // a caller adds it.
    return inflate(inflater, null, false);
  }

  public static FragmentSelectWorkspaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is forced false so the inflater returns the layout root for bind. The manual addView
    // that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelectWorkspaceBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message when one is missing
    int id;
    missingId: {
      // progress_bar is checked first, so a layout missing both it and workspaceToolbar reports
      // only progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.workspaceAppBarLayout;
      AppBarLayout workspaceAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.workspaceAppBarLayout);
      if (workspaceAppBarLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after the progress
      // bar and app bar were already found.
      CoordinatorLayout workspaceCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.workspaceEmptyView;
      EmptyStateViewV2 workspaceEmptyView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.workspaceEmptyView);
      if (workspaceEmptyView == null) {
        break missingId;
      }

      id = R.id.workspaceRecyclerView;
      RecyclerView workspaceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.workspaceRecyclerView);
      if (workspaceRecyclerView == null) {
        break missingId;
      }

      id = R.id.workspaceToolbar;
      Toolbar workspaceToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.workspaceToolbar);
      if (workspaceToolbar == null) {
        break missingId;
      }

      return new FragmentSelectWorkspaceBinding((CoordinatorLayout) rootView, progressBar,
          workspaceAppBarLayout, workspaceCoordinatorLayout, workspaceEmptyView, workspaceRecyclerView,
          workspaceToolbar);
    }
    // Reached only through break missingId; the full resource name, of the form
    // package:id/workspaceEmptyView, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
