/*
 * Gives typed access to a topics list screen rooted at a CoordinatorLayout. The screen holds an
 * add button, an app bar, an empty state view, a recycler view, a swipe-refresh container and a
 * toolbar. Inflating builds the tree and calls bind, which looks up all six children by id in a
 * fixed order. bind throws a NullPointerException naming the first child that is missing. None of
 * the six is optional, so a returned instance holds six non-null child references plus the root.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

public final class FragmentTopicsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addTopicButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTopicsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addTopicButton, @NonNull AppBarLayout appBarLayout,
      @NonNull EmptyStateView emptyStateView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addTopicButton = addTopicButton;
    this.appBarLayout = appBarLayout;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters; addView attaches it when
    // requested, and a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_topics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and each one sets id first; if both recyclerView and toolbar are
    // missing, the break at recyclerView comes first and R.id.recyclerView is reported.
    missingId: {
      id = R.id.addTopicButton;
      ExtendedFloatingActionButton addTopicButton = ViewBindings.findChildViewById(rootView, id);
      if (addTopicButton == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a CoordinatorLayout.
      return new FragmentTopicsListBinding((CoordinatorLayout) rootView, addTopicButton, appBarLayout,
          emptyStateView, recyclerView, swipeRefreshLayout, toolbar);
    }
    // Reached only through a break; getResourceName turns the stored id into package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
