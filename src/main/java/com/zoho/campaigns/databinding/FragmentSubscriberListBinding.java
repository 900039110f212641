/*
 * Gives typed access to the views of the fragment_subscriber_list layout: a progress overlay, a
 * list, the pull-to-refresh container around it and a toolbar. Both inflate overloads end in bind.
 * bind looks up each required child in a fixed order and builds the holder only when all four are
 * found. Otherwise it throws with the name of the first missing id. The root must be a
 * CoordinatorLayout, since bind casts it without a check.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentSubscriberListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout progressLoadingLayout;

  @NonNull
  public final RecyclerView subscriberListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout subscriberListSwipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSubscriberListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout progressLoadingLayout,
      @NonNull RecyclerView subscriberListRecyclerView,
      @NonNull SwipeRefreshLayout subscriberListSwipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressLoadingLayout = progressLoadingLayout;
    this.subscriberListRecyclerView = subscriberListRecyclerView;
    this.subscriberListSwipeRefreshLayout = subscriberListSwipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes produce no layout params and nothing is
   * attached.
   */
  @NonNull
  public static FragmentSubscriberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while false keeps it from
    // adding the view; the next step adds it only on request.
    View root = inflater.inflate(R.layout.fragment_subscriber_list, parent, false);
    // A true flag needs a non-null parent, or addView below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress_loading_layout;
      FrameLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.subscriber_list_recycler_view;
      RecyclerView subscriberListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscriberListRecyclerView == null) {
        break missingId;
      }

      id = R.id.subscriber_list_swipe_refresh_layout;
      SwipeRefreshLayout subscriberListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a CoordinatorLayout still
      // fails here with ClassCastException.
      return new FragmentSubscriberListBinding((CoordinatorLayout) rootView, progressLoadingLayout,
          subscriberListRecyclerView, subscriberListSwipeRefreshLayout, toolbar);
    }
    // id still holds the last id tried, so a missing toolbar gives a message ending in its full
    // resource name, of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
