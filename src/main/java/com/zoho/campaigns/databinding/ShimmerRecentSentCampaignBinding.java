/*
 * Binds the shimmer_recent_sent_campaign layout, whose root is a CampaignCardView containing a
 * nested ConstraintLayout with placeholder views, barriers and guidelines. Callers use inflate or
 * bind. bind then looks up all fourteen children by id in a fixed order and wraps them with the
 * root in a single immutable holder. The first child that cannot be found ends binding with a
 * NullPointerException naming its resource id, so a returned holder has no null fields.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class ShimmerRecentSentCampaignBinding implements ViewBinding {
  @NonNull
  private final CampaignCardView rootView;

  /**
   * Typed as FrameLayout, as are the other FrameLayout fields here. Callers therefore get only
   * FrameLayout members without casting.
   */
  @NonNull
  public final FrameLayout abCampaignImageView;

  @NonNull
  public final FrameLayout advancedCampaignImageView;

  @NonNull
  public final FrameLayout campaignNameTextView;

  @NonNull
  public final FrameLayout campaignSentTime;

  @NonNull
  public final FrameLayout campaignStatusBadge;

  /**
   * Barriers and guidelines are layout helpers of ConstraintLayout. They are still required
   * children here, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier chartBarrier;

  @NonNull
  public final Guideline contentEndGuideline;

  @NonNull
  public final Guideline contentStartGuideline;

  @NonNull
  public final FrameLayout dummyFrameLayout;

  @NonNull
  public final Barrier previewBarrier;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View previewImageView;

  @NonNull
  public final FrameLayout recentCampaignChart;

  /**
   * The inner ConstraintLayout, distinct from the CampaignCardView root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout recentSentCampaignConstraintLayout;

  @NonNull
  public final Barrier statusAndIconBarrier;

  /**
   * Private, so the only way to obtain an instance is bind, which guarantees that every argument
   * is non-null.
   */
  private ShimmerRecentSentCampaignBinding(@NonNull CampaignCardView rootView,
      @NonNull FrameLayout abCampaignImageView, @NonNull FrameLayout advancedCampaignImageView,
      @NonNull FrameLayout campaignNameTextView, @NonNull FrameLayout campaignSentTime,
      @NonNull FrameLayout campaignStatusBadge, @NonNull Barrier chartBarrier,
      @NonNull Guideline contentEndGuideline, @NonNull Guideline contentStartGuideline,
      @NonNull FrameLayout dummyFrameLayout, @NonNull Barrier previewBarrier,
      @NonNull View previewImageView, @NonNull FrameLayout recentCampaignChart,
      @NonNull ConstraintLayout recentSentCampaignConstraintLayout,
      @NonNull Barrier statusAndIconBarrier) {
    this.rootView = rootView;
    this.abCampaignImageView = abCampaignImageView;
    this.advancedCampaignImageView = advancedCampaignImageView;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignSentTime = campaignSentTime;
    this.campaignStatusBadge = campaignStatusBadge;
    this.chartBarrier = chartBarrier;
    this.contentEndGuideline = contentEndGuideline;
    this.contentStartGuideline = contentStartGuideline;
    this.dummyFrameLayout = dummyFrameLayout;
    this.previewBarrier = previewBarrier;
    this.previewImageView = previewImageView;
    this.recentCampaignChart = recentCampaignChart;
    this.recentSentCampaignConstraintLayout = recentSentCampaignConstraintLayout;
    this.statusAndIconBarrier = statusAndIconBarrier;
  }

  /**
   * Returns the CampaignCardView type rather than a plain View, so callers can use its members
   * without casting.
   */
  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerRecentSentCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerRecentSentCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params here. The attach step below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_recent_sent_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerRecentSentCampaignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup stores its id and breaks out of this block, skipping all later lookups and
    // the return. Example: if abCampaignImageView is found but advancedCampaignImageView is not,
    // id becomes R.id.advancedCampaignImageView, and the twelve remaining children are never
    // searched.
    missingId: {
      FrameLayout abCampaignImageView = ViewBindings.findChildViewById(rootView, R.id.abCampaignImageView);
      if (abCampaignImageView == null) {
        id = R.id.abCampaignImageView;
        break missingId;
      }

      FrameLayout advancedCampaignImageView = ViewBindings.findChildViewById(rootView, R.id.advancedCampaignImageView);
      if (advancedCampaignImageView == null) {
        id = R.id.advancedCampaignImageView;
        break missingId;
      }

      FrameLayout campaignNameTextView = ViewBindings.findChildViewById(rootView, R.id.campaignNameTextView);
      if (campaignNameTextView == null) {
        id = R.id.campaignNameTextView;
        break missingId;
      }

      FrameLayout campaignSentTime = ViewBindings.findChildViewById(rootView, R.id.campaignSentTime);
      if (campaignSentTime == null) {
        id = R.id.campaignSentTime;
        break missingId;
      }

      FrameLayout campaignStatusBadge = ViewBindings.findChildViewById(rootView, R.id.campaignStatusBadge);
      if (campaignStatusBadge == null) {
        id = R.id.campaignStatusBadge;
        break missingId;
      }

      Barrier chartBarrier = ViewBindings.findChildViewById(rootView, R.id.chartBarrier);
      if (chartBarrier == null) {
        id = R.id.chartBarrier;
        break missingId;
      }

      Guideline contentEndGuideline = ViewBindings.findChildViewById(rootView, R.id.contentEndGuideline);
      if (contentEndGuideline == null) {
        id = R.id.contentEndGuideline;
        break missingId;
      }

      Guideline contentStartGuideline = ViewBindings.findChildViewById(rootView, R.id.contentStartGuideline);
      if (contentStartGuideline == null) {
        id = R.id.contentStartGuideline;
        break missingId;
      }

      FrameLayout dummyFrameLayout = ViewBindings.findChildViewById(rootView, R.id.dummyFrameLayout);
      if (dummyFrameLayout == null) {
        id = R.id.dummyFrameLayout;
        break missingId;
      }

      Barrier previewBarrier = ViewBindings.findChildViewById(rootView, R.id.previewBarrier);
      if (previewBarrier == null) {
        id = R.id.previewBarrier;
        break missingId;
      }

      // Unlike its neighbours this lookup is typed View, so it accepts whatever view carries the
      // id.
      View previewImageView = ViewBindings.findChildViewById(rootView, R.id.previewImageView);
      if (previewImageView == null) {
        id = R.id.previewImageView;
        break missingId;
      }

      FrameLayout recentCampaignChart = ViewBindings.findChildViewById(rootView, R.id.recentCampaignChart);
      if (recentCampaignChart == null) {
        id = R.id.recentCampaignChart;
        break missingId;
      }

      ConstraintLayout recentSentCampaignConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.recentSentCampaignConstraintLayout);
      if (recentSentCampaignConstraintLayout == null) {
        id = R.id.recentSentCampaignConstraintLayout;
        break missingId;
      }

      Barrier statusAndIconBarrier = ViewBindings.findChildViewById(rootView, R.id.statusAndIconBarrier);
      if (statusAndIconBarrier == null) {
        id = R.id.statusAndIconBarrier;
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a CampaignCardView, which
      // happens when bind is given a view from another layout.
      return new ShimmerRecentSentCampaignBinding((CampaignCardView) rootView, abCampaignImageView,
          advancedCampaignImageView, campaignNameTextView, campaignSentTime, campaignStatusBadge,
          chartBarrier, contentEndGuideline, contentStartGuideline, dummyFrameLayout,
          previewBarrier, previewImageView, recentCampaignChart, recentSentCampaignConstraintLayout,
          statusAndIconBarrier);
    }
    // Only reached via break. The stored id is turned into its resource name so the message
    // identifies which required child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
