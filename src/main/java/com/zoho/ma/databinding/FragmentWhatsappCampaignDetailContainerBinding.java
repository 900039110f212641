/*
 * Holds typed references to the views of the campaign detail container layout, whose root is a
 * CoordinatorLayout. Both inflate methods build the view tree from that layout resource and pass
 * its root to bind. bind looks up each required child by id in a fixed order, stops at the first
 * one it cannot find, and otherwise passes every reference to the private constructor. Because
 * bind is the only caller of that constructor, every public field of an instance points at a
 * non-null view from the same tree that getRoot returns.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.mobile.multicoloredprogressbar.MultiColorProgressBar;

import androidx.viewbinding.ViewBinding;


public final class FragmentWhatsappCampaignDetailContainerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is private, but the same object is also
   * exposed publicly as rootCoordinateLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomViewDivider;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Typed as MultiColorProgressBar from an external library, not as a Material progress indicator.
   * The layout must declare that class under this id, or the cast in bind throws.
   */
  @NonNull
  public final MultiColorProgressBar linearProgressIndicator;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Not found by id. bind assigns the root itself here, so this is the same CoordinatorLayout
   * instance that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinateLayout;

  @NonNull
  public final EmptyStateViewV2 stateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final AppBarLayout whatsappCampaignDetailAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout whatsappCampaignDetailCollapsingToolBarLayout;

  @NonNull
  public final CoordinatorLayout whatsappCampaignDetailCoordinatorLayout;

  @NonNull
  public final ConstraintLayout whatsappCampaignDetailHeaderConstraintLayout;

  @NonNull
  public final ViewPager2 whatsappCampaignDetailViewPager;

  @NonNull
  public final TextView whatsappCampaignNameInToolbar;

  @NonNull
  public final TextView whatsappCampaignNameTextView;

  @NonNull
  public final TextView whatsappCampaignStatusBadge;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It only stores the
   * references and does no lookups or checks of its own.
   */
  private FragmentWhatsappCampaignDetailContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomViewDivider, @NonNull ComposeView composeView,
      @NonNull TextView dateTextView, @NonNull MultiColorProgressBar linearProgressIndicator,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull CoordinatorLayout rootCoordinateLayout, @NonNull EmptyStateViewV2 stateView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull View toolbarDivider,
      @NonNull AppBarLayout whatsappCampaignDetailAppBarLayout,
      @NonNull CollapsingToolbarLayout whatsappCampaignDetailCollapsingToolBarLayout,
      @NonNull CoordinatorLayout whatsappCampaignDetailCoordinatorLayout,
      @NonNull ConstraintLayout whatsappCampaignDetailHeaderConstraintLayout,
      @NonNull ViewPager2 whatsappCampaignDetailViewPager,
      @NonNull TextView whatsappCampaignNameInToolbar,
      @NonNull TextView whatsappCampaignNameTextView,
      @NonNull TextView whatsappCampaignStatusBadge) {
    this.rootView = rootView;
    this.bottomViewDivider = bottomViewDivider;
    this.composeView = composeView;
    this.dateTextView = dateTextView;
    this.linearProgressIndicator = linearProgressIndicator;
    this.progressIndicator = progressIndicator;
    this.rootCoordinateLayout = rootCoordinateLayout;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.whatsappCampaignDetailAppBarLayout = whatsappCampaignDetailAppBarLayout;
    this.whatsappCampaignDetailCollapsingToolBarLayout = whatsappCampaignDetailCollapsingToolBarLayout;
    this.whatsappCampaignDetailCoordinatorLayout = whatsappCampaignDetailCoordinatorLayout;
    this.whatsappCampaignDetailHeaderConstraintLayout = whatsappCampaignDetailHeaderConstraintLayout;
    this.whatsappCampaignDetailViewPager = whatsappCampaignDetailViewPager;
    this.whatsappCampaignNameInToolbar = whatsappCampaignNameInToolbar;
    this.whatsappCampaignNameTextView = whatsappCampaignNameTextView;
    this.whatsappCampaignStatusBadge = whatsappCampaignStatusBadge;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object as the public rootCoordinateLayout field.
    return rootView;
  }

  @NonNull
  public static FragmentWhatsappCampaignDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not resolve the root's layout parameters against any
    // container, and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsappCampaignDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters that suit it.
    // Attaching is always deferred by passing false and done by addView below, so the root
    // returned is the same object in both cases.
    View root = inflater.inflate(R.layout.fragment_whatsapp_campaign_detail_container, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any of the required ids.
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsappCampaignDetailContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set just before each lookup, so when the block is left, id still names the view that
    // was not found. For example, if both dateTextView and toolbar were absent, the break happens
    // at dateTextView, and the message names that id because checks run in the order written.
    missingId: {
      id = R.id.bottomViewDivider;
      View bottomViewDivider = ViewBindings.findChildViewById(rootView, R.id.bottomViewDivider);
      if (bottomViewDivider == null) {
        break missingId;
      }

      id = R.id.compose_view;
      // If the id exists but belongs to a view of another class, the cast throws
      // ClassCastException rather than the NullPointerException below. A null result passes the
      // cast and is caught by the check that follows.
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.compose_view);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateTextView);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicator;
      MultiColorProgressBar linearProgressIndicator = (MultiColorProgressBar) ViewBindings.findChildViewById(rootView, R.id.linearProgressIndicator);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is taken as rootCoordinateLayout with no id update and no null check. This cast
      // fails if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout rootCoordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.stateView;
      EmptyStateViewV2 stateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.stateView);
      if (stateView == null) {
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

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, R.id.toolbarDivider);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.whatsappCampaignDetailAppBarLayout;
      AppBarLayout whatsappCampaignDetailAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.whatsappCampaignDetailAppBarLayout);
      if (whatsappCampaignDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.whatsappCampaignDetailCollapsingToolBarLayout;
      CollapsingToolbarLayout whatsappCampaignDetailCollapsingToolBarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.whatsappCampaignDetailCollapsingToolBarLayout);
      if (whatsappCampaignDetailCollapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.whatsappCampaignDetailCoordinatorLayout;
      // Looked up by id like the other children, unlike rootCoordinateLayout, which comes straight
      // from the root.
      CoordinatorLayout whatsappCampaignDetailCoordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.whatsappCampaignDetailCoordinatorLayout);
      if (whatsappCampaignDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.whatsappCampaignDetailHeaderConstraintLayout;
      ConstraintLayout whatsappCampaignDetailHeaderConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.whatsappCampaignDetailHeaderConstraintLayout);
      if (whatsappCampaignDetailHeaderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.whatsappCampaignDetailViewPager;
      ViewPager2 whatsappCampaignDetailViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.whatsappCampaignDetailViewPager);
      if (whatsappCampaignDetailViewPager == null) {
        break missingId;
      }

      id = R.id.whatsappCampaignNameInToolbar;
      TextView whatsappCampaignNameInToolbar = (TextView) ViewBindings.findChildViewById(rootView, R.id.whatsappCampaignNameInToolbar);
      if (whatsappCampaignNameInToolbar == null) {
        break missingId;
      }

      id = R.id.whatsappCampaignNameTextView;
      TextView whatsappCampaignNameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.whatsappCampaignNameTextView);
      if (whatsappCampaignNameTextView == null) {
        break missingId;
      }

      id = R.id.whatsappCampaignStatusBadge;
      TextView whatsappCampaignStatusBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.whatsappCampaignStatusBadge);
      if (whatsappCampaignStatusBadge == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is passed twice: once as the
      // private rootView and once as rootCoordinateLayout.
      return new FragmentWhatsappCampaignDetailContainerBinding((CoordinatorLayout) rootView,
          bottomViewDivider, composeView, dateTextView, linearProgressIndicator, progressIndicator,
          rootCoordinateLayout, stateView, tabLayout, toolbar, toolbarDivider,
          whatsappCampaignDetailAppBarLayout, whatsappCampaignDetailCollapsingToolBarLayout,
          whatsappCampaignDetailCoordinatorLayout, whatsappCampaignDetailHeaderConstraintLayout,
          whatsappCampaignDetailViewPager, whatsappCampaignNameInToolbar,
          whatsappCampaignNameTextView, whatsappCampaignStatusBadge);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException at bind time, so a layout variant lacking
    // one of these ids fails here rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
