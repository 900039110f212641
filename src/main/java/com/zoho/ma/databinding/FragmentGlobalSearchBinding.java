/*
 * Holds typed references to the global search layout: app bar, toolbar, search field, result list,
 * shimmer placeholder and error state view. inflate builds R.layout.fragment_global_search and
 * passes its root to bind, which resolves each child by id and fails on the first one absent. The
 * root FrameLayout is stored twice, as rootView and as slidingPaneLayout, so both refer to one
 * object.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.ListShimmerLayout;

import androidx.viewbinding.ViewBinding;


public final class FragmentGlobalSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarToolbar;

  @NonNull
  public final EmptyStateViewV2 errorStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ListShimmerLayout shimmerLayout;

  /**
   * Not looked up by id: bind assigns the root itself, so this equals getRoot().
   */
  @NonNull
  public final FrameLayout slidingPaneLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentGlobalSearchBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarToolbar, @NonNull EmptyStateViewV2 errorStateView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull ListShimmerLayout shimmerLayout, @NonNull FrameLayout slidingPaneLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarToolbar = appbarToolbar;
    this.errorStateView = errorStateView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.shimmerLayout = shimmerLayout;
    this.slidingPaneLayout = slidingPaneLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches through addView when asked, which needs a non-null parent
    // in that case.
    View root = inflater.inflate(R.layout.fragment_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Before any break, id is set to the view about to be searched, so the error names exactly the
    // child that returned null.
    missingId: {
      id = R.id.appbarToolbar;
      AppBarLayout appbarToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbarToolbar);
      if (appbarToolbar == null) {
        break missingId;
      }

      id = R.id.errorStateView;
      EmptyStateViewV2 errorStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.errorStateView);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, R.id.searchView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ListShimmerLayout shimmerLayout = (ListShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is reused directly instead of searched for, so id is not changed; a root that is
      // not a FrameLayout throws ClassCastException here before the toolbar is checked.
      FrameLayout slidingPaneLayout = (FrameLayout) rootView;

      id = R.id.toolbar;
      // The cast targets the AppCompat Toolbar type, so the layout's element with this id must be
      // that class or a subclass of it.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentGlobalSearchBinding((FrameLayout) rootView, appbarToolbar, errorStateView,
          recyclerView, searchView, shimmerLayout, slidingPaneLayout, toolbar);
    }
    // Reached only by a break; the resource name of the id then in place becomes the message of
    // the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
