/*
 * Binds the fragment_merge_tag_list layout to typed fields for its app bar, toolbar, empty-state
 * view, FrameLayout and RecyclerView, with the same ids and types as the merge-tag groups binding.
 * inflate builds the tree and hands its root to bind. bind resolves the views by id in field
 * order, aborts on the first absent one, and otherwise calls the private constructor. A
 * CoordinatorLayout root is required, and it backs both getRoot and coordinatorLayout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

public final class FragmentMergeTagListBinding implements ViewBinding {
  /**
   * Refers to the same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private constructor, reachable only through bind once each view is known to be non-null.
   */
  private FragmentMergeTagListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EmptyStateView emptyStateView, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyStateView = emptyStateView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMergeTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergeTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused at inflation and applied afterwards, so the inflater returns
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_merge_tag_list, parent, false);
    if (attachToParent) {
      // Calling with attachToParent set to true and a null parent throws NullPointerException on
      // this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergeTagListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each required lookup first stores its id, so a break carries the id of the view that was
      // not found.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is cast directly; a root that is not a CoordinatorLayout throws
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when appBarLayout, emptyStateView, frameLayout, recyclerView and toolbar were
      // all found.
      return new FragmentMergeTagListBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, emptyStateView, frameLayout, recyclerView, toolbar);
    }
    // For example, if toolbar is absent, id holds R.id.toolbar, and the message ends in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
