/*
 * Binds the views of a detail screen, made of a collapsing header, a tab strip and a ViewPager, to
 * typed, non-null fields. inflate builds the fragment_sync_crm_detail_container_v2 layout and
 * passes its root to bind. bind finds every required child by id and fails on the first one that
 * is missing. The views found go to a private constructor that stores them in final fields, and
 * getRoot returns the root CoordinatorLayout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.StatusDotView;

/**
 * A binding can only be obtained from bind or inflate. Each public field therefore holds a view
 * that was found when the binding was made.
 */
public final class FragmentSyncCrmDetailContainerV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout campaignDetailAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout campaignDetailCollapsingToolBarLayout;

  /**
   * A nested CoordinatorLayout found by id under the root. It is a separate view from rootView and
   * rootCoordinateLayout.
   */
  @NonNull
  public final CoordinatorLayout campaignDetailCoordinatorLayout;

  @NonNull
  public final EmptyStateView campaignDetailEmptyStateView;

  @NonNull
  public final ConstraintLayout campaignDetailHeaderConstraintLayout;

  @NonNull
  public final AppTabLayout campaignDetailTabLayout;

  @NonNull
  public final Toolbar campaignDetailToolbar;

  @NonNull
  public final ViewPager campaignDetailViewPager;

  @NonNull
  public final TextView campaignNameInToolbar;

  @NonNull
  public final TextView campaignNameTextView;

  @NonNull
  public final ColoredBorderedBadge campaignStatusBadge;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final StatusDotView dotView;

  /**
   * This is the root view itself, the same object that getRoot returns. It is set by casting, not
   * by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinateLayout;

  @NonNull
  public final TextView timeTextView;

  /**
   * Held as a plain View because bind does no type check on it. Only its presence is required.
   */
  @NonNull
  public final View topHackLayout;

  private FragmentSyncCrmDetailContainerV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout campaignDetailAppBarLayout,
      @NonNull CollapsingToolbarLayout campaignDetailCollapsingToolBarLayout,
      @NonNull CoordinatorLayout campaignDetailCoordinatorLayout,
      @NonNull EmptyStateView campaignDetailEmptyStateView,
      @NonNull ConstraintLayout campaignDetailHeaderConstraintLayout,
      @NonNull AppTabLayout campaignDetailTabLayout, @NonNull Toolbar campaignDetailToolbar,
      @NonNull ViewPager campaignDetailViewPager, @NonNull TextView campaignNameInToolbar,
      @NonNull TextView campaignNameTextView, @NonNull ColoredBorderedBadge campaignStatusBadge,
      @NonNull TextView dateTextView, @NonNull StatusDotView dotView,
      @NonNull CoordinatorLayout rootCoordinateLayout, @NonNull TextView timeTextView,
      @NonNull View topHackLayout) {
    this.rootView = rootView;
    this.campaignDetailAppBarLayout = campaignDetailAppBarLayout;
    this.campaignDetailCollapsingToolBarLayout = campaignDetailCollapsingToolBarLayout;
    this.campaignDetailCoordinatorLayout = campaignDetailCoordinatorLayout;
    this.campaignDetailEmptyStateView = campaignDetailEmptyStateView;
    this.campaignDetailHeaderConstraintLayout = campaignDetailHeaderConstraintLayout;
    this.campaignDetailTabLayout = campaignDetailTabLayout;
    this.campaignDetailToolbar = campaignDetailToolbar;
    this.campaignDetailViewPager = campaignDetailViewPager;
    this.campaignNameInToolbar = campaignNameInToolbar;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignStatusBadge = campaignStatusBadge;
    this.dateTextView = dateTextView;
    this.dotView = dotView;
    this.rootCoordinateLayout = rootCoordinateLayout;
    this.timeTextView = timeTextView;
    this.topHackLayout = topHackLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncCrmDetailContainerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself. When attachToParent is true, the root is added to
   * parent explicitly, so parent must then be non-null. A null parent with attachToParent false is
   * the one-argument overload's case.
   */
  @NonNull
  public static FragmentSyncCrmDetailContainerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sync_crm_detail_container_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, because it is cast twice. The first missing child in
   * lookup order leaves the block with its id, and bind then throws. No binding is returned with
   * gaps.
   */
  @NonNull
  public static FragmentSyncCrmDetailContainerV2Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.campaignDetailAppBarLayout;
      AppBarLayout campaignDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.campaignDetailCollapsingToolBarLayout;
      CollapsingToolbarLayout campaignDetailCollapsingToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailCollapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.campaignDetailCoordinatorLayout;
      CoordinatorLayout campaignDetailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.campaignDetailEmptyStateView;
      EmptyStateView campaignDetailEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailEmptyStateView == null) {
        break missingId;
      }

      id = R.id.campaignDetailHeaderConstraintLayout;
      ConstraintLayout campaignDetailHeaderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailHeaderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.campaignDetailTabLayout;
      AppTabLayout campaignDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailTabLayout == null) {
        break missingId;
      }

      // The field name and the id name differ here. A missing toolbar is reported under
      // campaign_detail_toolbar, not campaignDetailToolbar.
      id = R.id.campaign_detail_toolbar;
      Toolbar campaignDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailToolbar == null) {
        break missingId;
      }

      id = R.id.campaignDetailViewPager;
      ViewPager campaignDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailViewPager == null) {
        break missingId;
      }

      id = R.id.campaignNameInToolbar;
      TextView campaignNameInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameInToolbar == null) {
        break missingId;
      }

      id = R.id.campaignNameTextView;
      TextView campaignNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameTextView == null) {
        break missingId;
      }

      id = R.id.campaignStatusBadge;
      ColoredBorderedBadge campaignStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatusBadge == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dotView;
      StatusDotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by casting instead.
      // No id is set for it, and this step cannot fail on a missing view.
      CoordinatorLayout rootCoordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      return new FragmentSyncCrmDetailContainerV2Binding((CoordinatorLayout) rootView,
          campaignDetailAppBarLayout, campaignDetailCollapsingToolBarLayout,
          campaignDetailCoordinatorLayout, campaignDetailEmptyStateView,
          campaignDetailHeaderConstraintLayout, campaignDetailTabLayout, campaignDetailToolbar,
          campaignDetailViewPager, campaignNameInToolbar, campaignNameTextView, campaignStatusBadge,
          dateTextView, dotView, rootCoordinateLayout, timeTextView, topHackLayout);
    }
    // id still holds the first id that was not found. Its resource name, in package:type/entry
    // form, is joined to the fixed prefix in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
