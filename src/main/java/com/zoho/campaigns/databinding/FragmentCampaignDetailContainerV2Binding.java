/*
 * Gives typed access to the twenty-one public views of fragment_campaign_detail_container_v2,
 * whose root is a CoordinatorLayout. inflate loads the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind looks up twenty views below the root in field order
 * and takes the root itself as rootCoordinateLayout. It builds the holder only once every lookup
 * has succeeded. The first absent view stops the search and is reported by resource name in a
 * NullPointerException; views after it are never checked.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.StatusDotView;

public final class FragmentCampaignDetailContainerV2Binding implements ViewBinding {
  /**
   * This is the same object as rootCoordinateLayout. It is kept private and returned through
   * getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout campaignDetailAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout campaignDetailCollapsingToolBarLayout;

  /**
   * A separate CoordinatorLayout found below the root, distinct from rootCoordinateLayout even
   * though both have the same type.
   */
  @NonNull
  public final CoordinatorLayout campaignDetailCoordinatorLayout;

  @NonNull
  public final EmptyStateView campaignDetailEmptyStateView;

  @NonNull
  public final ExtendedFloatingActionButton campaignDetailExtendedFloatingActionButton;

  @NonNull
  public final FloatingActionButton campaignDetailFloatingActionButton;

  @NonNull
  public final ConstraintLayout campaignDetailHeaderConstraintLayout;

  @NonNull
  public final ConstraintLayout campaignDetailMiniFabContainer;

  @NonNull
  public final FrameLayout campaignDetailMiniFabOverlay;

  @NonNull
  public final FloatingActionButton campaignDetailProgressFloatingActionButton;

  @NonNull
  public final ViewPager2 campaignDetailViewPager;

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

  @NonNull
  public final TextView primaryFabLabel;

  /**
   * Refers to the root view itself, so it is always the same object getRoot returns; bind takes it
   * by cast, not by lookup.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinateLayout;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind, which passes arguments only
   * after every lookup has returned non-null.
   */
  private FragmentCampaignDetailContainerV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout campaignDetailAppBarLayout,
      @NonNull CollapsingToolbarLayout campaignDetailCollapsingToolBarLayout,
      @NonNull CoordinatorLayout campaignDetailCoordinatorLayout,
      @NonNull EmptyStateView campaignDetailEmptyStateView,
      @NonNull ExtendedFloatingActionButton campaignDetailExtendedFloatingActionButton,
      @NonNull FloatingActionButton campaignDetailFloatingActionButton,
      @NonNull ConstraintLayout campaignDetailHeaderConstraintLayout,
      @NonNull ConstraintLayout campaignDetailMiniFabContainer,
      @NonNull FrameLayout campaignDetailMiniFabOverlay,
      @NonNull FloatingActionButton campaignDetailProgressFloatingActionButton,
      @NonNull ViewPager2 campaignDetailViewPager, @NonNull TextView campaignNameInToolbar,
      @NonNull TextView campaignNameTextView, @NonNull ColoredBorderedBadge campaignStatusBadge,
      @NonNull TextView dateTextView, @NonNull StatusDotView dotView,
      @NonNull TextView primaryFabLabel, @NonNull CoordinatorLayout rootCoordinateLayout,
      @NonNull AppTabLayout tabLayout, @NonNull TextView timeTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.campaignDetailAppBarLayout = campaignDetailAppBarLayout;
    this.campaignDetailCollapsingToolBarLayout = campaignDetailCollapsingToolBarLayout;
    this.campaignDetailCoordinatorLayout = campaignDetailCoordinatorLayout;
    this.campaignDetailEmptyStateView = campaignDetailEmptyStateView;
    this.campaignDetailExtendedFloatingActionButton = campaignDetailExtendedFloatingActionButton;
    this.campaignDetailFloatingActionButton = campaignDetailFloatingActionButton;
    this.campaignDetailHeaderConstraintLayout = campaignDetailHeaderConstraintLayout;
    this.campaignDetailMiniFabContainer = campaignDetailMiniFabContainer;
    this.campaignDetailMiniFabOverlay = campaignDetailMiniFabOverlay;
    this.campaignDetailProgressFloatingActionButton = campaignDetailProgressFloatingActionButton;
    this.campaignDetailViewPager = campaignDetailViewPager;
    this.campaignNameInToolbar = campaignNameInToolbar;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignStatusBadge = campaignStatusBadge;
    this.dateTextView = dateTextView;
    this.dotView = dotView;
    this.primaryFabLabel = primaryFabLabel;
    this.rootCoordinateLayout = rootCoordinateLayout;
    this.tabLayout = tabLayout;
    this.timeTextView = timeTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignDetailContainerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload with no parent: the root's layout_ attributes are not applied against
    // a container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignDetailContainerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. With attach set to true, inflate would return parent
    // rather than the new layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_campaign_detail_container_v2, parent, false);
    // Callers that pass true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignDetailContainerV2Binding bind(@NonNull View rootView) {
    // Each lookup first stores its resource id in id and then breaks out of the labeled block if
    // the view is absent. So the code after the block always knows which view failed.
    int id;
    missingId: {
      // Lookups follow the field order, not the layout tree. If both the app bar and the toolbar
      // are missing, only campaignDetailAppBarLayout is reported, because the first break ends the
      // search.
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

      id = R.id.campaignDetailExtendedFloatingActionButton;
      ExtendedFloatingActionButton campaignDetailExtendedFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailExtendedFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.campaignDetailFloatingActionButton;
      FloatingActionButton campaignDetailFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.campaignDetailHeaderConstraintLayout;
      ConstraintLayout campaignDetailHeaderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailHeaderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.campaignDetailMiniFabContainer;
      ConstraintLayout campaignDetailMiniFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailMiniFabContainer == null) {
        break missingId;
      }

      id = R.id.campaignDetailMiniFabOverlay;
      FrameLayout campaignDetailMiniFabOverlay = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailMiniFabOverlay == null) {
        break missingId;
      }

      // findChildViewById returns the type the assignment asks for. A view of an unrelated class
      // under one of these ids would fail with ClassCastException at that assignment rather than
      // with the missing-view error.
      id = R.id.campaignDetailProgressFloatingActionButton;
      FloatingActionButton campaignDetailProgressFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailProgressFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.campaignDetailViewPager;
      ViewPager2 campaignDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailViewPager == null) {
        break missingId;
      }

      // The two name fields, campaignNameInToolbar and campaignNameTextView, have separate ids,
      // and each one is required on its own.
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

      // Custom components such as ColoredBorderedBadge and StatusDotView are located the same way
      // as platform widgets; only their declared type differs.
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

      id = R.id.primaryFabLabel;
      TextView primaryFabLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryFabLabel == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast directly instead of
      // being looked up, and no null check is needed. If the root is not a CoordinatorLayout,
      // ClassCastException is thrown here, before tabLayout, timeTextView and toolbar are checked.
      CoordinatorLayout rootCoordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.tabLayout;
      AppTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all twenty lookups succeeded. The root already passed the
      // cast for rootCoordinateLayout, so this cast cannot fail. The same root object is passed
      // twice, as rootView and as rootCoordinateLayout.
      return new FragmentCampaignDetailContainerV2Binding((CoordinatorLayout) rootView,
          campaignDetailAppBarLayout, campaignDetailCollapsingToolBarLayout,
          campaignDetailCoordinatorLayout, campaignDetailEmptyStateView,
          campaignDetailExtendedFloatingActionButton, campaignDetailFloatingActionButton,
          campaignDetailHeaderConstraintLayout, campaignDetailMiniFabContainer,
          campaignDetailMiniFabOverlay, campaignDetailProgressFloatingActionButton,
          campaignDetailViewPager, campaignNameInToolbar, campaignNameTextView,
          campaignStatusBadge, dateTextView, dotView, primaryFabLabel, rootCoordinateLayout,
          tabLayout, timeTextView, toolbar);
    }
    // id now holds the id of the first view not found. getResourceName turns it into its
    // package:type/entry name, so a missing toolbar, for example, is reported by its full resource
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
