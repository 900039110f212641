/*
 * Binds the campaign list layout, rooted at a CoordinatorLayout, to typed fields for its app bar,
 * toolbar, swipe-to-refresh list, container and empty-state view. inflate builds the tree and
 * passes the root to bind, which looks up each child by id. bind throws a NullPointerException
 * naming the first required id that is absent. The collapsing toolbar layout and toolBarTitle may
 * be null, and the root itself is exposed both through getRoot and as
 * campaignListRootCoordinatorLayout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentCampaignListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout campaignListAppBarLayout;

  /**
   * Not checked in bind, so it may be null; guard before use, as with toolBarTitle.
   */
  @Nullable
  public final CollapsingToolbarLayout campaignListCollapsingToolbarLayout;

  @NonNull
  public final FrameLayout campaignListContainer;

  /**
   * Found by id among the root's descendants, so it is a different CoordinatorLayout from the root
   * held in rootView.
   */
  @NonNull
  public final CoordinatorLayout campaignListCoordinatorLayout;

  @NonNull
  public final RecyclerView campaignListRecyclerView;

  /**
   * The same object as rootView, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout campaignListRootCoordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout campaignListSwipeRefreshLayout;

  @NonNull
  public final Toolbar campaignListToolbar;

  @NonNull
  public final EmptyStateView emptyStateView;

  @Nullable
  public final TextView toolBarTitle;

  /**
   * A plain View with no more specific type; bind only requires that it exists.
   */
  @NonNull
  public final View topHackLayout;

  /**
   * Stores the views bind has resolved; nothing is checked here.
   */
  private FragmentCampaignListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout campaignListAppBarLayout,
      @Nullable CollapsingToolbarLayout campaignListCollapsingToolbarLayout,
      @NonNull FrameLayout campaignListContainer,
      @NonNull CoordinatorLayout campaignListCoordinatorLayout,
      @NonNull RecyclerView campaignListRecyclerView,
      @NonNull CoordinatorLayout campaignListRootCoordinatorLayout,
      @NonNull SwipeRefreshLayout campaignListSwipeRefreshLayout,
      @NonNull Toolbar campaignListToolbar, @NonNull EmptyStateView emptyStateView,
      @Nullable TextView toolBarTitle, @NonNull View topHackLayout) {
    this.rootView = rootView;
    this.campaignListAppBarLayout = campaignListAppBarLayout;
    this.campaignListCollapsingToolbarLayout = campaignListCollapsingToolbarLayout;
    this.campaignListContainer = campaignListContainer;
    this.campaignListCoordinatorLayout = campaignListCoordinatorLayout;
    this.campaignListRecyclerView = campaignListRecyclerView;
    this.campaignListRootCoordinatorLayout = campaignListRootCoordinatorLayout;
    this.campaignListSwipeRefreshLayout = campaignListSwipeRefreshLayout;
    this.campaignListToolbar = campaignListToolbar;
    this.emptyStateView = emptyStateView;
    this.toolBarTitle = toolBarTitle;
    this.topHackLayout = topHackLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only on request, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_campaign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing required view.
   */
  @NonNull
  public static FragmentCampaignListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from a required lookup breaks out with id still set to that lookup's resource, which
    // the code after the block turns into the exception message. For example, a missing
    // emptyStateView leaves id as R.id.emptyStateView.
    missingId: {
      id = R.id.campaignListAppBarLayout;
      ElevatedAppBarLayout campaignListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.campaignListCollapsingToolbarLayout;
      CollapsingToolbarLayout campaignListCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.campaignListContainer;
      FrameLayout campaignListContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignListContainer == null) {
        break missingId;
      }

      id = R.id.campaignListCoordinatorLayout;
      CoordinatorLayout campaignListCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignListCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.campaignListRecyclerView;
      RecyclerView campaignListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (campaignListRecyclerView == null) {
        break missingId;
      }

      // There is no lookup and no change to id here, because the root cannot be missing. If the
      // root is not a CoordinatorLayout, this cast throws ClassCastException before the remaining
      // lookups run.
      CoordinatorLayout campaignListRootCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.campaignListSwipeRefreshLayout;
      SwipeRefreshLayout campaignListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.campaignListToolbar;
      Toolbar campaignListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      // Optional: no check follows, so a null result is passed on to the field.
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      // The root is cast again here and is also passed in as campaignListRootCoordinatorLayout, so
      // both references point to one view.
      return new FragmentCampaignListBinding((CoordinatorLayout) rootView,
          campaignListAppBarLayout, campaignListCollapsingToolbarLayout, campaignListContainer,
          campaignListCoordinatorLayout, campaignListRecyclerView, campaignListRootCoordinatorLayout,
          campaignListSwipeRefreshLayout, campaignListToolbar, emptyStateView, toolBarTitle,
          topHackLayout);
    }
    // Reached only through a break, and names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
