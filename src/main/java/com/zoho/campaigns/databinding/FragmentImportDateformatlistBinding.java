/*
 * Binds the views of R.layout.fragment_import_dateformatlist to final fields: an app bar, a
 * toolbar, a RecyclerView and an EmptyStateView under a root CoordinatorLayout. inflate builds the
 * tree, then bind resolves four children by ID. bind either returns the populated binding or
 * throws, naming the first missing ID. The root fills both rootView and
 * dateFormatCoordinatorLayout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

public final class FragmentImportDateformatlistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout dateFormatAppBarLayout;

  @NonNull
  public final CoordinatorLayout dateFormatCoordinatorLayout;

  @NonNull
  public final EmptyStateView dateFormatListStateView;

  @NonNull
  public final RecyclerView dateFormatRecyclerViewId;

  @NonNull
  public final Toolbar importDateFormatToolbar;

  /**
   * Only bind calls this, after all four lookups succeed, so every field is non-null.
   */
  private FragmentImportDateformatlistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout dateFormatAppBarLayout,
      @NonNull CoordinatorLayout dateFormatCoordinatorLayout,
      @NonNull EmptyStateView dateFormatListStateView,
      @NonNull RecyclerView dateFormatRecyclerViewId, @NonNull Toolbar importDateFormatToolbar) {
    this.rootView = rootView;
    this.dateFormatAppBarLayout = dateFormatAppBarLayout;
    this.dateFormatCoordinatorLayout = dateFormatCoordinatorLayout;
    this.dateFormatListStateView = dateFormatListStateView;
    this.dateFormatRecyclerViewId = dateFormatRecyclerViewId;
    this.importDateFormatToolbar = importDateFormatToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportDateformatlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportDateformatlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so the inflater returns the layout root that bind
    // expects. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_import_dateformatlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentImportDateformatlistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break skips the return and reaches the throw, with id set to the ID that failed.
    missingId: {
      id = R.id.dateFormatAppBarLayout;
      AppBarLayout dateFormatAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFormatAppBarLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with a ClassCastException, but only once
      // dateFormatAppBarLayout has been found.
      CoordinatorLayout dateFormatCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.dateFormatListStateView;
      EmptyStateView dateFormatListStateView = ViewBindings.findChildViewById(rootView, id);
      if (dateFormatListStateView == null) {
        break missingId;
      }

      id = R.id.dateFormatRecyclerViewId;
      RecyclerView dateFormatRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (dateFormatRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.importDateFormatToolbar;
      Toolbar importDateFormatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (importDateFormatToolbar == null) {
        break missingId;
      }

      return new FragmentImportDateformatlistBinding((CoordinatorLayout) rootView,
          dateFormatAppBarLayout, dateFormatCoordinatorLayout, dateFormatListStateView,
          dateFormatRecyclerViewId, importDateFormatToolbar);
    }
    // Example: dateFormatAppBarLayout and dateFormatListStateView exist, but
    // dateFormatRecyclerViewId does not. Then id equals R.id.dateFormatRecyclerViewId, and
    // getResourceName supplies its package:id/dateFormatRecyclerViewId name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
