/*
 * Binds the fragment_sms_campaigns_list layout to typed, non-null fields for its toolbar, app bar,
 * list, refresh layout, shimmer layout, error state view, floating action button and utility bar.
 * inflate builds the tree and passes its root to bind. bind walks ten child ids in a fixed order
 * and throws NullPointerException naming the first missing one. The root must be a FrameLayout,
 * and it is exposed twice: through getRoot and through slidingPaneLayout.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.ColoredSwipeRefreshLayout;
import com.zoho.ma.component.ListShimmerLayout;
import com.zoho.ma.component.UtilityBar;

import androidx.viewbinding.ViewBinding;


public final class FragmentSmsCampaignsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar campaignListToolbar;

  @NonNull
  public final EmptyStateViewV2 errorStateView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ListShimmerLayout shimmerLayout;

  /**
   * A FrameLayout that bind fills with the root view itself rather than by an id lookup, so it is
   * the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout slidingPaneLayout;

  @NonNull
  public final AppBarLayout smsCampListAppBarLayout;

  /**
   * A FrameLayout found by id below the root, so it is never the same object as the root or
   * slidingPaneLayout.
   */
  @NonNull
  public final FrameLayout smsCampListContainer;

  @NonNull
  public final RecyclerView smsCampListRecyclerView;

  @NonNull
  public final ColoredSwipeRefreshLayout smsCampSwipeRefreshLayout;

  /**
   * Looked up under the id sms_utility_bar; as with utilityBarBorder, the id uses underscores
   * while the field name does not.
   */
  @NonNull
  public final UtilityBar smsUtilityBar;

  @NonNull
  public final View utilityBarBorder;

  private FragmentSmsCampaignsListBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar campaignListToolbar, @NonNull EmptyStateViewV2 errorStateView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull ListShimmerLayout shimmerLayout,
      @NonNull FrameLayout slidingPaneLayout, @NonNull AppBarLayout smsCampListAppBarLayout,
      @NonNull FrameLayout smsCampListContainer, @NonNull RecyclerView smsCampListRecyclerView,
      @NonNull ColoredSwipeRefreshLayout smsCampSwipeRefreshLayout,
      @NonNull UtilityBar smsUtilityBar, @NonNull View utilityBarBorder) {
    this.rootView = rootView;
    this.campaignListToolbar = campaignListToolbar;
    this.errorStateView = errorStateView;
    this.floatingActionButton = floatingActionButton;
    this.shimmerLayout = shimmerLayout;
    this.slidingPaneLayout = slidingPaneLayout;
    this.smsCampListAppBarLayout = smsCampListAppBarLayout;
    this.smsCampListContainer = smsCampListContainer;
    this.smsCampListRecyclerView = smsCampListRecyclerView;
    this.smsCampSwipeRefreshLayout = smsCampSwipeRefreshLayout;
    this.smsUtilityBar = smsUtilityBar;
    this.utilityBarBorder = utilityBarBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCampaignsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCampaignsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for building layout params and always inflates unattached; the addView
    // below attaches when asked, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.fragment_sms_campaigns_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCampaignsListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it at the one that failed. For example,
    // if the layout has no floatingActionButton, the two lookups before it succeed, the third
    // breaks, and the message names floatingActionButton.
    missingId: {
      id = R.id.campaignListToolbar;
      Toolbar campaignListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.errorStateView;
      EmptyStateViewV2 errorStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ListShimmerLayout shimmerLayout = (ListShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because the child search never returns the root;
      // a root of another type fails here with ClassCastException before the app bar and later
      // lookups run.
      FrameLayout slidingPaneLayout = (FrameLayout) rootView;

      id = R.id.smsCampListAppBarLayout;
      AppBarLayout smsCampListAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCampListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.smsCampListContainer;
      FrameLayout smsCampListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCampListContainer == null) {
        break missingId;
      }

      id = R.id.smsCampListRecyclerView;
      RecyclerView smsCampListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (smsCampListRecyclerView == null) {
        break missingId;
      }

      id = R.id.smsCampSwipeRefreshLayout;
      ColoredSwipeRefreshLayout smsCampSwipeRefreshLayout = (ColoredSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCampSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sms_utility_bar;
      UtilityBar smsUtilityBar = (UtilityBar) ViewBindings.findChildViewById(rootView, id);
      if (smsUtilityBar == null) {
        break missingId;
      }

      id = R.id.utility_bar_border;
      // A plain View needs no cast, so any widget carrying this id passes.
      View utilityBarBorder = ViewBindings.findChildViewById(rootView, id);
      if (utilityBarBorder == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; rootView becomes both the private root and
      // slidingPaneLayout.
      return new FragmentSmsCampaignsListBinding((FrameLayout) rootView, campaignListToolbar,
          errorStateView, floatingActionButton, shimmerLayout, slidingPaneLayout,
          smsCampListAppBarLayout, smsCampListContainer, smsCampListRecyclerView,
          smsCampSwipeRefreshLayout, smsUtilityBar, utilityBarBorder);
    }
    // Builds the error message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
