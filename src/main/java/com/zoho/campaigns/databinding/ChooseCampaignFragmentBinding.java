/*
 * Gives typed access to the views of the choose_campaign_fragment layout, so callers need no id
 * lookups of their own. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind finds
 * each required child by id and throws on the first one absent. Otherwise it hands them all to the
 * private constructor, which stores them in final fields, and getRoot then returns the
 * CoordinatorLayout at the top of the tree.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.BounceReportChip;

/**
 * Instances come only from bind, so every public field refers to a view that was actually found,
 * and none is reassigned afterwards.
 */
public final class ChooseCampaignFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BounceReportChip cancelledChip;

  /**
   * Same object as rootView: bind fills both from the cast root, not from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout chooseCampaignCoordinatorLayout;

  @NonNull
  public final ChipGroup chooseCampaignStatusChipGroup;

  @NonNull
  public final HorizontalScrollView chooseCampaignStatusHorizontalScrollView;

  @NonNull
  public final MaterialToolbar chooseCampaignToolbar;

  @NonNull
  public final ViewPager chooseCampaignViewPager;

  @NonNull
  public final BounceReportChip inProgressChip;

  @NonNull
  public final BounceReportChip pausedChip;

  @NonNull
  public final BounceReportChip sentChip;

  @NonNull
  public final BounceReportChip stoppedChip;

  @NonNull
  public final View topHackLayout;

  private ChooseCampaignFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BounceReportChip cancelledChip, @NonNull CoordinatorLayout chooseCampaignCoordinatorLayout,
      @NonNull ChipGroup chooseCampaignStatusChipGroup,
      @NonNull HorizontalScrollView chooseCampaignStatusHorizontalScrollView,
      @NonNull MaterialToolbar chooseCampaignToolbar, @NonNull ViewPager chooseCampaignViewPager,
      @NonNull BounceReportChip inProgressChip, @NonNull BounceReportChip pausedChip,
      @NonNull BounceReportChip sentChip, @NonNull BounceReportChip stoppedChip,
      @NonNull View topHackLayout) {
    this.rootView = rootView;
    this.cancelledChip = cancelledChip;
    this.chooseCampaignCoordinatorLayout = chooseCampaignCoordinatorLayout;
    this.chooseCampaignStatusChipGroup = chooseCampaignStatusChipGroup;
    this.chooseCampaignStatusHorizontalScrollView = chooseCampaignStatusHorizontalScrollView;
    this.chooseCampaignToolbar = chooseCampaignToolbar;
    this.chooseCampaignViewPager = chooseCampaignViewPager;
    this.inProgressChip = inProgressChip;
    this.pausedChip = pausedChip;
    this.sentChip = sentChip;
    this.stoppedChip = stoppedChip;
    this.topHackLayout = topHackLayout;
  }

  /**
   * Narrows ViewBinding's return type to CoordinatorLayout; the result is the object also held in
   * chooseCampaignCoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCampaignFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCampaignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added by hand below when asked. Passing
    // parent still lets the inflater build layout params for the root from it. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.choose_campaign_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCampaignFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in id.
    int id;
    // Lookups run in field order, and the block is left at the first failure, so only one missing
    // view is reported. For example, if cancelledChip is present but inProgressChip and sentChip
    // are both absent, id ends as R.id.inProgressChip and the later lookups never run.
    missingId: {
      id = R.id.cancelledChip;
      // findChildViewById searches the views beneath rootView. A view that exists but has another
      // class fails at this generic assignment with a ClassCastException, not at the null check.
      BounceReportChip cancelledChip = ViewBindings.findChildViewById(rootView, id);
      if (cancelledChip == null) {
        break missingId;
      }

      // The root itself is used here, so there is no lookup and no null check. A root that is not
      // a CoordinatorLayout throws ClassCastException, but only after cancelledChip has been
      // found.
      CoordinatorLayout chooseCampaignCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.chooseCampaignStatusChipGroup;
      ChipGroup chooseCampaignStatusChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chooseCampaignStatusChipGroup == null) {
        break missingId;
      }

      id = R.id.chooseCampaignStatusHorizontalScrollView;
      HorizontalScrollView chooseCampaignStatusHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chooseCampaignStatusHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.chooseCampaignToolbar;
      MaterialToolbar chooseCampaignToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chooseCampaignToolbar == null) {
        break missingId;
      }

      id = R.id.chooseCampaignViewPager;
      ViewPager chooseCampaignViewPager = ViewBindings.findChildViewById(rootView, id);
      if (chooseCampaignViewPager == null) {
        break missingId;
      }

      id = R.id.inProgressChip;
      BounceReportChip inProgressChip = ViewBindings.findChildViewById(rootView, id);
      if (inProgressChip == null) {
        break missingId;
      }

      id = R.id.pausedChip;
      BounceReportChip pausedChip = ViewBindings.findChildViewById(rootView, id);
      if (pausedChip == null) {
        break missingId;
      }

      id = R.id.sentChip;
      BounceReportChip sentChip = ViewBindings.findChildViewById(rootView, id);
      if (sentChip == null) {
        break missingId;
      }

      id = R.id.stoppedChip;
      BounceReportChip stoppedChip = ViewBindings.findChildViewById(rootView, id);
      if (stoppedChip == null) {
        break missingId;
      }

      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, so both
      // root fields hold the same object.
      return new ChooseCampaignFragmentBinding((CoordinatorLayout) rootView, cancelledChip,
          chooseCampaignCoordinatorLayout, chooseCampaignStatusChipGroup,
          chooseCampaignStatusHorizontalScrollView, chooseCampaignToolbar, chooseCampaignViewPager,
          inProgressChip, pausedChip, sentChip, stoppedChip, topHackLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
