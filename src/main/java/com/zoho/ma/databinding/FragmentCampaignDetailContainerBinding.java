package com.zoho.ma.databinding;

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
import com.google.android.material.tabs.TabLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;

import viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * Typed handles to the views of R.layout.fragment_campaign_detail_container. An instance is only
 * built when every required view was found, so no field is ever null.
 */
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

  @NonNull
  public final View headerDivider2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ComposeView rootComposeView;

  @NonNull
  public final CoordinatorLayout rootCoordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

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
      @NonNull Toolbar toolbar) {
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
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, inflate would return the parent instead
    // of the layout root, and bind would search the wrong tree. The parent is still passed so the
    // root gets layout params from it.
    View root = inflater.inflate(R.layout.fragment_campaign_detail_container, parent, false);
    // attachToParent set to true needs a non-null parent. With null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignDetailContainerBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the message after the labeled block
    // names the first missing view. Lookups after that one are skipped.
    int id;
    missingId: {
      id = R.ViewIds.bot_filtering_enabled;
      TextView botFilteringEnabled = (TextView) ViewFinder.find(R.ViewIds.bot_filtering_enabled, rootView);
      if (botFilteringEnabled == null) {
        break missingId;
      }

      id = R.ViewIds.campaignDetailAppBarLayout;
      AppBarLayout campaignDetailAppBarLayout = (AppBarLayout) ViewFinder.find(R.ViewIds.campaignDetailAppBarLayout, rootView);
      if (campaignDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.ViewIds.campaignDetailCollapsingToolBarLayout;
      CollapsingToolbarLayout campaignDetailCollapsingToolBarLayout = (CollapsingToolbarLayout) ViewFinder.find(R.ViewIds.campaignDetailCollapsingToolBarLayout, rootView);
      if (campaignDetailCollapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.ViewIds.campaignDetailEmptyStateView;
      EmptyStateViewV2 campaignDetailEmptyStateView = (EmptyStateViewV2) ViewFinder.find(R.ViewIds.campaignDetailEmptyStateView, rootView);
      if (campaignDetailEmptyStateView == null) {
        break missingId;
      }

      id = R.ViewIds.campaignDetailHeaderConstraintLayout;
      ConstraintLayout campaignDetailHeaderConstraintLayout = (ConstraintLayout) ViewFinder.find(R.ViewIds.campaignDetailHeaderConstraintLayout, rootView);
      if (campaignDetailHeaderConstraintLayout == null) {
        break missingId;
      }

      id = R.ViewIds.campaignDetailViewPager;
      ViewPager2 campaignDetailViewPager = (ViewPager2) ViewFinder.find(R.ViewIds.campaignDetailViewPager, rootView);
      if (campaignDetailViewPager == null) {
        break missingId;
      }

      id = R.ViewIds.campaignNameInToolbar;
      TextView campaignNameInToolbar = (TextView) ViewFinder.find(R.ViewIds.campaignNameInToolbar, rootView);
      if (campaignNameInToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.campaignNameTextView;
      TextView campaignNameTextView = (TextView) ViewFinder.find(R.ViewIds.campaignNameTextView, rootView);
      if (campaignNameTextView == null) {
        break missingId;
      }

      id = R.ViewIds.campaignStatusBadge;
      TextView campaignStatusBadge = (TextView) ViewFinder.find(R.ViewIds.campaignStatusBadge, rootView);
      if (campaignStatusBadge == null) {
        break missingId;
      }

      id = R.ViewIds.dateTextView;
      TextView dateTextView = (TextView) ViewFinder.find(R.ViewIds.dateTextView, rootView);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.ViewIds.headerDivider;
      // Divider views are kept as plain View with no cast, so any view type is accepted.
      View headerDivider = ViewFinder.find(R.ViewIds.headerDivider, rootView);
      if (headerDivider == null) {
        break missingId;
      }

      // Field headerDivider2 maps to the resource ID headerDivider_2. The Java name drops the
      // underscore, so search the layout by the ID, not the field name.
      id = R.ViewIds.headerDivider_2;
      View headerDivider2 = ViewFinder.find(R.ViewIds.headerDivider_2, rootView);
      if (headerDivider2 == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.ViewIds.progress_bar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.root_compose_view;
      ComposeView rootComposeView = (ComposeView) ViewFinder.find(R.ViewIds.root_compose_view, rootView);
      if (rootComposeView == null) {
        break missingId;
      }

      // Looked up by ID rather than taken from rootView. Binding therefore fails if
      // root_coordinator_layout is not found, even though rootView itself is cast to
      // CoordinatorLayout below.
      id = R.ViewIds.root_coordinator_layout;
      CoordinatorLayout rootCoordinatorLayout = (CoordinatorLayout) ViewFinder.find(R.ViewIds.root_coordinator_layout, rootView);
      if (rootCoordinatorLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewFinder.find(R.ViewIds.tabLayout, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.find(R.ViewIds.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, after all
      // lookups succeeded, not with the missing-view message.
      return new FragmentCampaignDetailContainerBinding((CoordinatorLayout) rootView,
          botFilteringEnabled, campaignDetailAppBarLayout, campaignDetailCollapsingToolBarLayout,
          campaignDetailEmptyStateView, campaignDetailHeaderConstraintLayout,
          campaignDetailViewPager, campaignNameInToolbar, campaignNameTextView,
          campaignStatusBadge, dateTextView, headerDivider, headerDivider2, progressBar,
          rootComposeView, rootCoordinatorLayout, tabLayout, toolbar);
    }
    // getResourceName gives the full "package:type/entry" name. The exception type stays
    // NullPointerException for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
