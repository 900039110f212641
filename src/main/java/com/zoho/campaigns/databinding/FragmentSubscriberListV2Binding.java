/*
 * Gives typed access to the fragment_subscriber_list_v2 layout: an elevated app bar, background
 * and content frames, an empty-state view, a list and a toolbar. bind checks six children by id in
 * field order. It fills a seventh field, subscriberListParentView, with the root itself, so that
 * field and getRoot return the same object. Both inflate overloads end in bind, and any missing
 * child stops it with an exception naming that child's id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentSubscriberListV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout subscriberListAppBarLayout;

  @NonNull
  public final FrameLayout subscriberListBackgroundView;

  @NonNull
  public final FrameLayout subscriberListContentView;

  @NonNull
  public final EmptyStateView subscriberListEmptyStateView;

  /**
   * The same object as rootView; it is set from the root, not found by a lookup.
   */
  @NonNull
  public final CoordinatorLayout subscriberListParentView;

  @NonNull
  public final RecyclerView subscriberListRecyclerView;

  @NonNull
  public final Toolbar subscriberListToolbar;

  /**
   * Private, so bind is the only source of instances and no argument can be null.
   */
  private FragmentSubscriberListV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout subscriberListAppBarLayout,
      @NonNull FrameLayout subscriberListBackgroundView,
      @NonNull FrameLayout subscriberListContentView,
      @NonNull EmptyStateView subscriberListEmptyStateView,
      @NonNull CoordinatorLayout subscriberListParentView,
      @NonNull RecyclerView subscriberListRecyclerView, @NonNull Toolbar subscriberListToolbar) {
    this.rootView = rootView;
    this.subscriberListAppBarLayout = subscriberListAppBarLayout;
    this.subscriberListBackgroundView = subscriberListBackgroundView;
    this.subscriberListContentView = subscriberListContentView;
    this.subscriberListEmptyStateView = subscriberListEmptyStateView;
    this.subscriberListParentView = subscriberListParentView;
    this.subscriberListRecyclerView = subscriberListRecyclerView;
    this.subscriberListToolbar = subscriberListToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes yield no layout params and nothing is
   * attached.
   */
  @NonNull
  public static FragmentSubscriberListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriberListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching the view; attaching happens
    // below only when asked.
    View root = inflater.inflate(R.layout.fragment_subscriber_list_v2, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberListV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.subscriberListAppBarLayout;
      ElevatedAppBarLayout subscriberListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.subscriberListBackgroundView;
      FrameLayout subscriberListBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (subscriberListBackgroundView == null) {
        break missingId;
      }

      id = R.id.subscriberListContentView;
      FrameLayout subscriberListContentView = ViewBindings.findChildViewById(rootView, id);
      if (subscriberListContentView == null) {
        break missingId;
      }

      id = R.id.subscriberListEmptyStateView;
      EmptyStateView subscriberListEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (subscriberListEmptyStateView == null) {
        break missingId;
      }

      // No lookup: the root itself fills this field, so it is never reported as missing. This
      // unchecked cast is where a root of another type fails, with ClassCastException, after four
      // lookups have passed.
      CoordinatorLayout subscriberListParentView = (CoordinatorLayout) rootView;

      id = R.id.subscriberListRecyclerView;
      RecyclerView subscriberListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscriberListRecyclerView == null) {
        break missingId;
      }

      id = R.id.subscriberListToolbar;
      Toolbar subscriberListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriberListToolbar == null) {
        break missingId;
      }

      // rootView and subscriberListParentView receive the same instance here.
      return new FragmentSubscriberListV2Binding((CoordinatorLayout) rootView,
          subscriberListAppBarLayout, subscriberListBackgroundView, subscriberListContentView,
          subscriberListEmptyStateView, subscriberListParentView, subscriberListRecyclerView,
          subscriberListToolbar);
    }
    // If the empty-state view is the first one absent, id still holds
    // R.id.subscriberListEmptyStateView and the message ends in
    // package:id/subscriberListEmptyStateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
