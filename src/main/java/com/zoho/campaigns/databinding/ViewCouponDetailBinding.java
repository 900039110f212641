/*
 * Holds typed references to a layout whose ConstraintLayout root holds coupon rows, two
 * used/unused detail groups and a half-donut chart. Both inflate methods end in bind. bind runs
 * required lookups one at a time in field order and stops at the first missing view. The coupon
 * container field is not looked up at all: it is the root itself, so it and getRoot return the
 * same object. The private constructor only stores what bind found, so bind and the constructor
 * must list the views in the same order.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.HalfDonutChart;
import com.zoho.campaigns.components.StatusDotView;
import com.zoho.campaigns.viewpresenter.campaign.detail.DetailRowView;
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.CouponExpiresOnRowView;
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.CouponPrefixRowView;

public final class ViewCouponDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout couponDataContainer;

  @NonNull
  public final DetailRowView couponDateFormatView;

  @NonNull
  public final CampaignCardView couponDetailCardView;

  /**
   * Filled in bind by casting rootView rather than by a lookup, so it is always the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout couponDetailContainer;

  @NonNull
  public final CouponExpiresOnRowView couponExpiresOnView;

  @NonNull
  public final CouponPrefixRowView couponPrefixView;

  @NonNull
  public final LinearLayout unusedDetailContainer;

  @NonNull
  public final StatusDotView unusedDotView;

  @NonNull
  public final TextView unusedPercentage;

  @NonNull
  public final TextView unusedPercentageText;

  @NonNull
  public final TextView unusedText;

  @NonNull
  public final LinearLayout usedDetailContainer;

  @NonNull
  public final StatusDotView usedDotView;

  @NonNull
  public final TextView usedPercentage;

  @NonNull
  public final TextView usedPercentageText;

  @NonNull
  public final TextView usedText;

  @NonNull
  public final HalfDonutChart usedUnusedChart;

  /**
   * Called only from bind. Many parameters share a type (seven TextViews, three LinearLayouts, two
   * StatusDotViews), so arguments passed in the wrong order would still compile and store views in
   * the wrong fields.
   */
  private ViewCouponDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout couponDataContainer, @NonNull DetailRowView couponDateFormatView,
      @NonNull CampaignCardView couponDetailCardView,
      @NonNull ConstraintLayout couponDetailContainer,
      @NonNull CouponExpiresOnRowView couponExpiresOnView,
      @NonNull CouponPrefixRowView couponPrefixView,
      @NonNull LinearLayout unusedDetailContainer, @NonNull StatusDotView unusedDotView,
      @NonNull TextView unusedPercentage, @NonNull TextView unusedPercentageText,
      @NonNull TextView unusedText, @NonNull LinearLayout usedDetailContainer,
      @NonNull StatusDotView usedDotView, @NonNull TextView usedPercentage,
      @NonNull TextView usedPercentageText, @NonNull TextView usedText,
      @NonNull HalfDonutChart usedUnusedChart) {
    this.rootView = rootView;
    this.couponDataContainer = couponDataContainer;
    this.couponDateFormatView = couponDateFormatView;
    this.couponDetailCardView = couponDetailCardView;
    this.couponDetailContainer = couponDetailContainer;
    this.couponExpiresOnView = couponExpiresOnView;
    this.couponPrefixView = couponPrefixView;
    this.unusedDetailContainer = unusedDetailContainer;
    this.unusedDotView = unusedDotView;
    this.unusedPercentage = unusedPercentage;
    this.unusedPercentageText = unusedPercentageText;
    this.unusedText = unusedText;
    this.usedDetailContainer = usedDetailContainer;
    this.usedDotView = usedDotView;
    this.usedPercentage = usedPercentage;
    this.usedPercentageText = usedPercentageText;
    this.usedText = usedText;
    this.usedUnusedChart = usedUnusedChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are left for the
    // caller to set when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView
    // below, so the same root is bound in both cases.
    View root = inflater.inflate(R.layout.view_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a step breaks, id names exactly that view.
      // For example, if couponPrefixView is absent, the first five lookups succeed, id holds
      // R.id.couponPrefixView at the break, and none of the later ids is searched.
      id = R.id.couponDataContainer;
      LinearLayout couponDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponDataContainer == null) {
        break missingId;
      }

      id = R.id.couponDateFormatView;
      DetailRowView couponDateFormatView = ViewBindings.findChildViewById(rootView, id);
      if (couponDateFormatView == null) {
        break missingId;
      }

      id = R.id.couponDetailCardView;
      CampaignCardView couponDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailCardView == null) {
        break missingId;
      }

      // This step neither looks anything up nor changes id, so it cannot break out. It fails only
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout couponDetailContainer = (ConstraintLayout) rootView;

      id = R.id.couponExpiresOnView;
      CouponExpiresOnRowView couponExpiresOnView = ViewBindings.findChildViewById(rootView, id);
      if (couponExpiresOnView == null) {
        break missingId;
      }

      id = R.id.couponPrefixView;
      CouponPrefixRowView couponPrefixView = ViewBindings.findChildViewById(rootView, id);
      if (couponPrefixView == null) {
        break missingId;
      }

      // The unused group's views (container, dot, percentage, percentage text, label) are fetched
      // one after another, and the used group follows with the same five views in the same order.
      id = R.id.unusedDetailContainer;
      LinearLayout unusedDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (unusedDetailContainer == null) {
        break missingId;
      }

      id = R.id.unusedDotView;
      StatusDotView unusedDotView = ViewBindings.findChildViewById(rootView, id);
      if (unusedDotView == null) {
        break missingId;
      }

      id = R.id.unusedPercentage;
      TextView unusedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (unusedPercentage == null) {
        break missingId;
      }

      id = R.id.unusedPercentageText;
      TextView unusedPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (unusedPercentageText == null) {
        break missingId;
      }

      id = R.id.unusedText;
      TextView unusedText = ViewBindings.findChildViewById(rootView, id);
      if (unusedText == null) {
        break missingId;
      }

      id = R.id.usedDetailContainer;
      LinearLayout usedDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailContainer == null) {
        break missingId;
      }

      id = R.id.usedDotView;
      StatusDotView usedDotView = ViewBindings.findChildViewById(rootView, id);
      if (usedDotView == null) {
        break missingId;
      }

      id = R.id.usedPercentage;
      TextView usedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (usedPercentage == null) {
        break missingId;
      }

      id = R.id.usedPercentageText;
      TextView usedPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (usedPercentageText == null) {
        break missingId;
      }

      id = R.id.usedText;
      TextView usedText = ViewBindings.findChildViewById(rootView, id);
      if (usedText == null) {
        break missingId;
      }

      // The chart is the last lookup, so reaching the return means every required id resolved.
      id = R.id.usedUnusedChart;
      HalfDonutChart usedUnusedChart = ViewBindings.findChildViewById(rootView, id);
      if (usedUnusedChart == null) {
        break missingId;
      }

      // The root is passed twice, cast here as rootView and earlier as couponDetailContainer, so
      // both fields refer to one view.
      return new ViewCouponDetailBinding((ConstraintLayout) rootView, couponDataContainer,
          couponDateFormatView, couponDetailCardView, couponDetailContainer, couponExpiresOnView,
          couponPrefixView, unusedDetailContainer, unusedDotView, unusedPercentage,
          unusedPercentageText, unusedText, usedDetailContainer, usedDotView, usedPercentage,
          usedPercentageText, usedText, usedUnusedChart);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
