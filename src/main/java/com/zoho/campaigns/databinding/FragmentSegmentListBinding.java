/*
 * Gives typed access to the views of the segment-list fragment layout: an app bar, an empty-state
 * view, a RecyclerView, a toolbar and the CoordinatorLayout root. Both inflate overloads inflate
 * the layout and pass its root to bind, which resolves each required id in order and builds the
 * instance through the private constructor. A missing id stops binding with a NullPointerException
 * that names it.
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

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

/**
 * Only bind creates instances, so each field is non-null once one exists.
 */
public final class FragmentSegmentListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout segmentListAppBarLayout;

  @NonNull
  public final EmptyStateView segmentListEmptyView;

  @NonNull
  public final RecyclerView segmentListRecyclerView;

  /**
   * Same object as rootView; bind takes both from the one cast root view rather than from an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout segmentListRootView;

  @NonNull
  public final Toolbar segmentListToolbar;

  private FragmentSegmentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout segmentListAppBarLayout,
      @NonNull EmptyStateView segmentListEmptyView, @NonNull RecyclerView segmentListRecyclerView,
      @NonNull CoordinatorLayout segmentListRootView, @NonNull Toolbar segmentListToolbar) {
    this.rootView = rootView;
    this.segmentListAppBarLayout = segmentListAppBarLayout;
    this.segmentListEmptyView = segmentListEmptyView;
    this.segmentListRecyclerView = segmentListRecyclerView;
    this.segmentListRootView = segmentListRootView;
    this.segmentListToolbar = segmentListToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout root that bind
    // expects, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_segment_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.segmentListAppBarLayout;
      ElevatedAppBarLayout segmentListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.segmentListEmptyView;
      EmptyStateView segmentListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (segmentListEmptyView == null) {
        break missingId;
      }

      id = R.id.segmentListRecyclerView;
      RecyclerView segmentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (segmentListRecyclerView == null) {
        break missingId;
      }

      // The root is taken by casting, so it has no id to check and cannot trigger the missing-view
      // path.
      CoordinatorLayout segmentListRootView = (CoordinatorLayout) rootView;

      id = R.id.segmentListToolbar;
      Toolbar segmentListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (segmentListToolbar == null) {
        break missingId;
      }

      return new FragmentSegmentListBinding((CoordinatorLayout) rootView, segmentListAppBarLayout,
          segmentListEmptyView, segmentListRecyclerView, segmentListRootView, segmentListToolbar);
    }
    // Reached only after a break; for example, a layout without segmentListToolbar leaves id at
    // R.id.segmentListToolbar, and the message ends with its "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
