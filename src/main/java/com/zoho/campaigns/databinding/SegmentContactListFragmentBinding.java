/*
 * Binds the segment_contact_list_fragment layout, a CoordinatorLayout root holding an app bar, a
 * toolbar, a RecyclerView and an empty-state view. The inflate overloads produce the view tree,
 * and bind resolves each required child by id. bind then returns one holder with a final field per
 * view. Lookups run in a fixed order, and the first missing child stops the process with a
 * NullPointerException naming that id, so a holder never carries a null field.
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

public final class SegmentContactListFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout segmentContactListAppBarLayout;

  @NonNull
  public final EmptyStateView segmentContactListEmptyView;

  @NonNull
  public final RecyclerView segmentContactListRecyclerView;

  @NonNull
  public final CoordinatorLayout segmentContactListRootView;

  @NonNull
  public final Toolbar segmentContactListToolbar;

  /**
   * Private so that instances come only from bind, after every child has been checked for null.
   */
  private SegmentContactListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout segmentContactListAppBarLayout,
      @NonNull EmptyStateView segmentContactListEmptyView,
      @NonNull RecyclerView segmentContactListRecyclerView,
      @NonNull CoordinatorLayout segmentContactListRootView,
      @NonNull Toolbar segmentContactListToolbar) {
    this.rootView = rootView;
    this.segmentContactListAppBarLayout = segmentContactListAppBarLayout;
    this.segmentContactListEmptyView = segmentContactListEmptyView;
    this.segmentContactListRecyclerView = segmentContactListRecyclerView;
    this.segmentContactListRootView = segmentContactListRootView;
    this.segmentContactListToolbar = segmentContactListToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentContactListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentContactListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent supplies layout params only. Attachment
    // is the separate step below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.segment_contact_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentContactListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below either yields a view or records its id and breaks to the throw. Example:
    // if the app bar and empty view exist but segmentContactListRecyclerView does not, id becomes
    // R.id.segmentContactListRecyclerView and the toolbar is never looked up.
    missingId: {
      ElevatedAppBarLayout segmentContactListAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.segmentContactListAppBarLayout);
      if (segmentContactListAppBarLayout == null) {
        id = R.id.segmentContactListAppBarLayout;
        break missingId;
      }

      EmptyStateView segmentContactListEmptyView = ViewBindings.findChildViewById(rootView, R.id.segmentContactListEmptyView);
      if (segmentContactListEmptyView == null) {
        id = R.id.segmentContactListEmptyView;
        break missingId;
      }

      RecyclerView segmentContactListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.segmentContactListRecyclerView);
      if (segmentContactListRecyclerView == null) {
        id = R.id.segmentContactListRecyclerView;
        break missingId;
      }

      // Taken from rootView by cast instead of a child lookup, so it is the same object that
      // getRoot returns and needs no null check. A root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout segmentContactListRootView = (CoordinatorLayout) rootView;

      Toolbar segmentContactListToolbar = ViewBindings.findChildViewById(rootView, R.id.segmentContactListToolbar);
      if (segmentContactListToolbar == null) {
        id = R.id.segmentContactListToolbar;
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as segmentContactListRootView.
      // Both fields therefore reference the same CoordinatorLayout.
      return new SegmentContactListFragmentBinding((CoordinatorLayout) rootView,
          segmentContactListAppBarLayout, segmentContactListEmptyView,
          segmentContactListRecyclerView, segmentContactListRootView, segmentContactListToolbar);
    }
    // getResourceName turns the recorded id into its full resource name for the message. That
    // keeps the failure readable even though id is an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
