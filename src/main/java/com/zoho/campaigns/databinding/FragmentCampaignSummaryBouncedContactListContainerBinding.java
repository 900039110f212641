/*
 * Binds the bounce report container layout, whose root is a ConstraintLayout, to typed fields for
 * three report chips, their chip group, the horizontal scroll view around them and a view pager
 * for the contact lists. The inflate overloads create the tree and pass it to bind. bind resolves
 * the six children by id in a fixed order, then either builds the binding or throws an exception
 * naming the first id it could not find. Fields are final and set once, so a binding always
 * reflects the tree it was built from.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.ChipGroup;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.BounceReportChip;

public final class FragmentCampaignSummaryBouncedContactListContainerBinding implements ViewBinding {
  /**
   * Value of getRoot(). bind casts the passed view to ConstraintLayout only after all six lookups
   * succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BounceReportChip autoReplyChip;

  @NonNull
  public final HorizontalScrollView bounceChipHorizontalScrollView;

  @NonNull
  public final ChipGroup bounceReportChipGroup;

  @NonNull
  public final ViewPager bouncedContactListViewPager;

  @NonNull
  public final BounceReportChip hardBounceChip;

  @NonNull
  public final BounceReportChip softBounceChip;

  private FragmentCampaignSummaryBouncedContactListContainerBinding(
      @NonNull ConstraintLayout rootView, @NonNull BounceReportChip autoReplyChip,
      @NonNull HorizontalScrollView bounceChipHorizontalScrollView,
      @NonNull ChipGroup bounceReportChipGroup, @NonNull ViewPager bouncedContactListViewPager,
      @NonNull BounceReportChip hardBounceChip, @NonNull BounceReportChip softBounceChip) {
    this.rootView = rootView;
    this.autoReplyChip = autoReplyChip;
    this.bounceChipHorizontalScrollView = bounceChipHorizontalScrollView;
    this.bounceReportChipGroup = bounceReportChipGroup;
    this.bouncedContactListViewPager = bouncedContactListViewPager;
    this.hardBounceChip = hardBounceChip;
    this.softBounceChip = softBounceChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignSummaryBouncedContactListContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignSummaryBouncedContactListContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout parameters, and addView
    // attaches the view when requested. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_campaign_summary_bounced_contact_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignSummaryBouncedContactListContainerBinding bind(
      @NonNull View rootView) {
    int id;
    // id is set before each search so a break carries the failing id out of this block. The order
    // is auto reply chip, scroll view, chip group, view pager, hard bounce chip, soft bounce chip,
    // and only the first missing view in that order is reported.
    missingId: {
      // findChildViewById returns a generic type, so the assignment to BounceReportChip inserts a
      // cast. A view with this id but of another class throws ClassCastException here instead of
      // being treated as missing.
      id = R.id.autoReplyChip;
      BounceReportChip autoReplyChip = ViewBindings.findChildViewById(rootView, id);
      if (autoReplyChip == null) {
        break missingId;
      }

      id = R.id.bounceChipHorizontalScrollView;
      HorizontalScrollView bounceChipHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bounceChipHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.bounceReportChipGroup;
      ChipGroup bounceReportChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (bounceReportChipGroup == null) {
        break missingId;
      }

      id = R.id.bouncedContactListViewPager;
      ViewPager bouncedContactListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bouncedContactListViewPager == null) {
        break missingId;
      }

      id = R.id.hardBounceChip;
      BounceReportChip hardBounceChip = ViewBindings.findChildViewById(rootView, id);
      if (hardBounceChip == null) {
        break missingId;
      }

      id = R.id.softBounceChip;
      BounceReportChip softBounceChip = ViewBindings.findChildViewById(rootView, id);
      if (softBounceChip == null) {
        break missingId;
      }

      // Runs only when every lookup found its view. The root cast here is the last check before
      // the immutable binding is created.
      return new FragmentCampaignSummaryBouncedContactListContainerBinding((ConstraintLayout) rootView,
          autoReplyChip, bounceChipHorizontalScrollView, bounceReportChipGroup,
          bouncedContactListViewPager, hardBounceChip, softBounceChip);
    }
    // Turns the numeric id from the failed lookup into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
