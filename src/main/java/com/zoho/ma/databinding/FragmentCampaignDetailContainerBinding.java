/*
 * Gives typed access to the views of the fragment_campaign_detail_container layout. Its
 * CoordinatorLayout root contains an app bar, a collapsing toolbar, header text views and
 * dividers, tabs, a ViewPager2, an empty-state view, a progress bar, a ComposeView and a floating
 * action button. inflate inflates the layout and passes its root to bind, which finds each of the
 * eighteen children by id in a fixed order and only then calls the private constructor. A missing
 * child ends bind with a NullPointerException that names the first id not found, so any instance
 * returned has every field set.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;

import androidx.viewbinding.ViewBinding;


public final class FragmentCampaignDetailContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView botFilteringEnabled;

  @NonNull
  public final AppBarLayout campaignDetailAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout campaignDetailCollapsingToolBarLayout;

  @NonNull
  public final EmptyStateViewV2 campaignDetailEmptyStateView;

  @NonNull
  public final ConstraintLayout campaignDetailHeaderConstraintLayout;

  @NonNull
  public final ViewPager2 campaignDetailViewPager;

  @NonNull
  public final TextView campaignNameInToolbar;

  @NonNull
  public final TextView campaignNameTextView;

  @NonNull
  public final TextView campaignStatusBadge;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final View headerDivider;

  /**
   * Bound from the headerDivider_2 id; the field name drops the underscore.
   */
  @NonNull
  public final View headerDivider2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ComposeView rootComposeView;

  /**
   * Looked up by id like the other children rather than taken from the root. It must therefore
   * exist as its own view with the root_coordinator_layout id inside the tree, and a missing one
   * aborts binding.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Checked last, so it is reported as missing only when all seventeen earlier views were found.
   */
  @NonNull
  public final FloatingActionButton fabSendEmailCampaign;

  private FragmentCampaignDetailContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView botFilteringEnabled,
      @NonNull AppBarLayout campaignDetailAppBarLayout,
      @NonNull CollapsingToolbarLayout campaignDetailCollapsingToolBarLayout,
      @NonNull EmptyStateViewV2 campaignDetailEmptyStateView,
      @NonNull ConstraintLayout campaignDetailHeaderConstraintLayout,
      @NonNull ViewPager2 campaignDetailViewPager, @NonNull TextView campaignNameInToolbar,
      @NonNull TextView campaignNameTextView, @NonNull TextView campaignStatusBadge,
      @NonNull TextView dateTextView, @NonNull View headerDivider, @NonNull View headerDivider2,
      @NonNull ProgressBar progressBar, @NonNull ComposeView rootComposeView,
      @NonNull CoordinatorLayout rootCoordinatorLayout, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull FloatingActionButton fabSendEmailCampaign) {
    this.rootView = rootView;
    this.botFilteringEnabled = botFilteringEnabled;
    this.campaignDetailAppBarLayout = campaignDetailAppBarLayout;
    this.campaignDetailCollapsingToolBarLayout = campaignDetailCollapsingToolBarLayout;
    this.campaignDetailEmptyStateView = campaignDetailEmptyStateView;
    this.campaignDetailHeaderConstraintLayout = campaignDetailHeaderConstraintLayout;
    this.campaignDetailViewPager = campaignDetailViewPager;
    this.campaignNameInToolbar = campaignNameInToolbar;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignStatusBadge = campaignStatusBadge;
    this.dateTextView = dateTextView;
    this.headerDivider = headerDivider;
    this.headerDivider2 = headerDivider2;
    this.progressBar = progressBar;
    this.rootComposeView = rootComposeView;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.fabSendEmailCampaign = fabSendEmailCampaign;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching is done by the addView below. That call throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_campaign_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root may already sit in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignDetailContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bot_filtering_enabled;
      TextView botFilteringEnabled = (TextView) ViewBindings.findChildViewById(rootView, R.id.bot_filtering_enabled);
      if (botFilteringEnabled == null) {
        break missingId;
      }

      id = R.id.campaignDetailAppBarLayout;
      AppBarLayout campaignDetailAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.campaignDetailAppBarLayout);
      if (campaignDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.campaignDetailCollapsingToolBarLayout;
      CollapsingToolbarLayout campaignDetailCollapsingToolBarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.campaignDetailCollapsingToolBarLayout);
      if (campaignDetailCollapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.campaignDetailEmptyStateView;
      EmptyStateViewV2 campaignDetailEmptyStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.campaignDetailEmptyStateView);
      if (campaignDetailEmptyStateView == null) {
        break missingId;
      }

      id = R.id.campaignDetailHeaderConstraintLayout;
      ConstraintLayout campaignDetailHeaderConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.campaignDetailHeaderConstraintLayout);
      if (campaignDetailHeaderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.campaignDetailViewPager;
      ViewPager2 campaignDetailViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.campaignDetailViewPager);
      if (campaignDetailViewPager == null) {
        break missingId;
      }

      id = R.id.campaignNameInToolbar;
      TextView campaignNameInToolbar = (TextView) ViewBindings.findChildViewById(rootView, R.id.campaignNameInToolbar);
      if (campaignNameInToolbar == null) {
        break missingId;
      }

      id = R.id.campaignNameTextView;
      TextView campaignNameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.campaignNameTextView);
      if (campaignNameTextView == null) {
        break missingId;
      }

      id = R.id.campaignStatusBadge;
      TextView campaignStatusBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.campaignStatusBadge);
      if (campaignStatusBadge == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateTextView);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, R.id.headerDivider);
      if (headerDivider == null) {
        break missingId;
      }

      // id is updated to the underscore name before the lookup, so a missing second divider is
      // reported as headerDivider_2, not headerDivider2.
      id = R.id.headerDivider_2;
      View headerDivider2 = ViewBindings.findChildViewById(rootView, R.id.headerDivider_2);
      if (headerDivider2 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root_compose_view;
      ComposeView rootComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.root_compose_view);
      if (rootComposeView == null) {
        break missingId;
      }

      id = R.id.root_coordinator_layout;
      CoordinatorLayout rootCoordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.root_coordinator_layout);
      if (rootCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fabSendEmailCampaign;
      FloatingActionButton fabSendEmailCampaign = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fabSendEmailCampaign);
      if (fabSendEmailCampaign == null) {
        break missingId;
      }

      // This cast is the only type check on the root. A root that is not a CoordinatorLayout
      // throws ClassCastException only after all eighteen lookups succeed.
      return new FragmentCampaignDetailContainerBinding((CoordinatorLayout) rootView,
          botFilteringEnabled, campaignDetailAppBarLayout, campaignDetailCollapsingToolBarLayout,
          campaignDetailEmptyStateView, campaignDetailHeaderConstraintLayout,
          campaignDetailViewPager, campaignNameInToolbar, campaignNameTextView,
          campaignStatusBadge, dateTextView, headerDivider, headerDivider2, progressBar,
          rootComposeView, rootCoordinatorLayout, tabLayout, toolbar, fabSendEmailCampaign);
    }
    // Reached only by a break. getResourceName turns the recorded id into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
