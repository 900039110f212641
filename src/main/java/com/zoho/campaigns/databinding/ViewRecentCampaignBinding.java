/*
 * Binds a layout whose ConstraintLayout root has sixteen required descendants: image views, text
 * views, a ColoredBorderedBadge, a CampaignCardView, a TopCropImageView, the charting library's
 * BarChart, two FrameLayouts, guidelines, barriers and an inner ConstraintLayout. bind searches
 * for each one in a fixed order and throws on the first absent id, so every field of a returned
 * binding is non-null. Both inflate overloads inflate detached, optionally add the view to a
 * parent, and then hand it to the same bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.TopCropImageView;

public final class ViewRecentCampaignBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is distinct from recentSentCampaignConstraintLayout, which is a
   * descendant found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView abCampaignImageView;

  @NonNull
  public final ImageView advancedCampaignImageView;

  @NonNull
  public final TextView campaignNameTextView;

  @NonNull
  public final TextView campaignSentTime;

  @NonNull
  public final ColoredBorderedBadge campaignStatusBadge;

  @NonNull
  public final CampaignCardView cardView;

  @NonNull
  public final Barrier chartBarrier;

  @NonNull
  public final FrameLayout chartEmptyView;

  /**
   * Both guidelines are required here, unlike the optional guidelines of the location binding.
   */
  @NonNull
  public final Guideline contentEndGuideline;

  @NonNull
  public final Guideline contentStartGuideline;

  @NonNull
  public final FrameLayout dummyFrameLayout;

  @NonNull
  public final Barrier previewBarrier;

  @NonNull
  public final TopCropImageView previewImageView;

  @NonNull
  public final BarChart recentCampaignChart;

  /**
   * Looked up among the root's descendants like the other views, so it is a separate view from the
   * root even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout recentSentCampaignConstraintLayout;

  @NonNull
  public final Barrier statusAndIconBarrier;

  /**
   * Takes sixteen views plus the root, in the same alphabetical order as the fields, and bind is
   * its only caller.
   */
  private ViewRecentCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView abCampaignImageView, @NonNull ImageView advancedCampaignImageView,
      @NonNull TextView campaignNameTextView, @NonNull TextView campaignSentTime,
      @NonNull ColoredBorderedBadge campaignStatusBadge, @NonNull CampaignCardView cardView,
      @NonNull Barrier chartBarrier, @NonNull FrameLayout chartEmptyView,
      @NonNull Guideline contentEndGuideline, @NonNull Guideline contentStartGuideline,
      @NonNull FrameLayout dummyFrameLayout, @NonNull Barrier previewBarrier,
      @NonNull TopCropImageView previewImageView, @NonNull BarChart recentCampaignChart,
      @NonNull ConstraintLayout recentSentCampaignConstraintLayout,
      @NonNull Barrier statusAndIconBarrier) {
    this.rootView = rootView;
    this.abCampaignImageView = abCampaignImageView;
    this.advancedCampaignImageView = advancedCampaignImageView;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignSentTime = campaignSentTime;
    this.campaignStatusBadge = campaignStatusBadge;
    this.cardView = cardView;
    this.chartBarrier = chartBarrier;
    this.chartEmptyView = chartEmptyView;
    this.contentEndGuideline = contentEndGuideline;
    this.contentStartGuideline = contentStartGuideline;
    this.dummyFrameLayout = dummyFrameLayout;
    this.previewBarrier = previewBarrier;
    this.previewImageView = previewImageView;
    this.recentCampaignChart = recentCampaignChart;
    this.recentSentCampaignConstraintLayout = recentSentCampaignConstraintLayout;
    this.statusAndIconBarrier = statusAndIconBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent; passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_recent_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentCampaignBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its constant in id, so the break after a null result leaves the
    // throw below with the exact missing identifier. Lookups after the first failure are never
    // attempted.
    missingId: {
      id = R.id.abCampaignImageView;
      ImageView abCampaignImageView = ViewBindings.findChildViewById(rootView, id);
      if (abCampaignImageView == null) {
        break missingId;
      }

      id = R.id.advancedCampaignImageView;
      ImageView advancedCampaignImageView = ViewBindings.findChildViewById(rootView, id);
      if (advancedCampaignImageView == null) {
        break missingId;
      }

      id = R.id.campaignNameTextView;
      TextView campaignNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameTextView == null) {
        break missingId;
      }

      id = R.id.campaignSentTime;
      TextView campaignSentTime = ViewBindings.findChildViewById(rootView, id);
      if (campaignSentTime == null) {
        break missingId;
      }

      id = R.id.campaignStatusBadge;
      ColoredBorderedBadge campaignStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatusBadge == null) {
        break missingId;
      }

      id = R.id.cardView;
      // findChildViewById is generic, so its result is cast to the declared custom type on
      // assignment; a view with this id but another class fails with ClassCastException.
      CampaignCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chartBarrier;
      Barrier chartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (chartBarrier == null) {
        break missingId;
      }

      id = R.id.chartEmptyView;
      FrameLayout chartEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (chartEmptyView == null) {
        break missingId;
      }

      id = R.id.contentEndGuideline;
      Guideline contentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentEndGuideline == null) {
        break missingId;
      }

      id = R.id.contentStartGuideline;
      Guideline contentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline == null) {
        break missingId;
      }

      id = R.id.dummyFrameLayout;
      FrameLayout dummyFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyFrameLayout == null) {
        break missingId;
      }

      id = R.id.previewBarrier;
      Barrier previewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (previewBarrier == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      TopCropImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.recentCampaignChart;
      // The same typed search applies to the chart, so the layout's view with this id must be this
      // library's BarChart or a subclass of it.
      BarChart recentCampaignChart = ViewBindings.findChildViewById(rootView, id);
      if (recentCampaignChart == null) {
        break missingId;
      }

      id = R.id.recentSentCampaignConstraintLayout;
      ConstraintLayout recentSentCampaignConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSentCampaignConstraintLayout == null) {
        break missingId;
      }

      id = R.id.statusAndIconBarrier;
      Barrier statusAndIconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (statusAndIconBarrier == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout. Since many
      // arguments share a type, keeping their order aligned with the constructor is what puts each
      // view in its matching field.
      return new ViewRecentCampaignBinding((ConstraintLayout) rootView, abCampaignImageView,
          advancedCampaignImageView, campaignNameTextView, campaignSentTime, campaignStatusBadge,
          cardView, chartBarrier, chartEmptyView, contentEndGuideline, contentStartGuideline,
          dummyFrameLayout, previewBarrier, previewImageView, recentCampaignChart,
          recentSentCampaignConstraintLayout, statusAndIconBarrier);
    }
    // For example, if the layout lacks chartEmptyView, the seven lookups before it succeed, id is
    // left at chartEmptyView, and the message carries that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
