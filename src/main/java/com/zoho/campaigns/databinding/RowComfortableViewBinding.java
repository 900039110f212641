/*
 * Exposes the views of the row_comfortable_view layout, whose root is a CampaignCardView, through
 * final fields. inflate builds the tree and calls bind, which resolves thirteen descendants by ID
 * in a fixed order. bind either constructs the binding with all of them or throws a
 * NullPointerException naming the first one it could not find. The child fields match
 * RowCampaignFullCardBinding's names and types; only the root type differs.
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

import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.TopCropImageView;
import com.zoho.campaigns.components.charts.CampaignBarChart;

/**
 * Only bind constructs instances, so holders of a binding can rely on every field being non-null.
 */
public final class RowComfortableViewBinding implements ViewBinding {
  /**
   * Typed as CampaignCardView, so getRoot can return that type without a cast at the call site.
   */
  @NonNull
  private final CampaignCardView rootView;

  @NonNull
  public final ImageView abCampaignImageView;

  @NonNull
  public final ImageView advancedCampaignImageView;

  @NonNull
  public final TextView campaignDateTextView;

  @NonNull
  public final TextView campaignNameTextView;

  @NonNull
  public final ColoredBorderedBadge campaignStatusBadge;

  @NonNull
  public final FrameLayout dummyFrameLayout;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Found by the ID main_frame below the root, so it is a different ConstraintLayout from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout mainFrame;

  /**
   * Barrier and Guideline fields are ConstraintLayout helper views, yet bind treats them like any
   * other required view.
   */
  @NonNull
  public final Barrier previewBarrier;

  @NonNull
  public final MaterialCardView previewCardView;

  @NonNull
  public final TopCropImageView previewImageView;

  /**
   * Taken from R.id.row_campaign_bar_chart; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final CampaignBarChart rowCampaignBarChart;

  @NonNull
  public final Barrier statusAndIconBarrier;

  private RowComfortableViewBinding(@NonNull CampaignCardView rootView,
      @NonNull ImageView abCampaignImageView, @NonNull ImageView advancedCampaignImageView,
      @NonNull TextView campaignDateTextView, @NonNull TextView campaignNameTextView,
      @NonNull ColoredBorderedBadge campaignStatusBadge, @NonNull FrameLayout dummyFrameLayout,
      @NonNull Guideline endGuideline, @NonNull ConstraintLayout mainFrame,
      @NonNull Barrier previewBarrier, @NonNull MaterialCardView previewCardView,
      @NonNull TopCropImageView previewImageView, @NonNull CampaignBarChart rowCampaignBarChart,
      @NonNull Barrier statusAndIconBarrier) {
    this.rootView = rootView;
    this.abCampaignImageView = abCampaignImageView;
    this.advancedCampaignImageView = advancedCampaignImageView;
    this.campaignDateTextView = campaignDateTextView;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignStatusBadge = campaignStatusBadge;
    this.dummyFrameLayout = dummyFrameLayout;
    this.endGuideline = endGuideline;
    this.mainFrame = mainFrame;
    this.previewBarrier = previewBarrier;
    this.previewCardView = previewCardView;
    this.previewImageView = previewImageView;
    this.rowCampaignBarChart = rowCampaignBarChart;
    this.statusAndIconBarrier = statusAndIconBarrier;
  }

  /**
   * Narrows ViewBinding's return type to CampaignCardView, the class bind cast the root to.
   */
  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowComfortableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowComfortableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. Attaching is left to the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_comfortable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a missing view throws after parent has
    // gained the new child.
    return bind(root);
  }

  @NonNull
  public static RowComfortableViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the ID that failed.
    int id;
    // Each null breaks out and skips every later lookup. With previewCardView absent, ten lookups
    // run, the tenth fails, and id is R.id.previewCardView.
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

      id = R.id.campaignDateTextView;
      TextView campaignDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignDateTextView == null) {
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

      id = R.id.dummyFrameLayout;
      FrameLayout dummyFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyFrameLayout == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.main_frame;
      ConstraintLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.previewBarrier;
      Barrier previewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (previewBarrier == null) {
        break missingId;
      }

      id = R.id.previewCardView;
      MaterialCardView previewCardView = ViewBindings.findChildViewById(rootView, id);
      if (previewCardView == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      TopCropImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.row_campaign_bar_chart;
      CampaignBarChart rowCampaignBarChart = ViewBindings.findChildViewById(rootView, id);
      if (rowCampaignBarChart == null) {
        break missingId;
      }

      id = R.id.statusAndIconBarrier;
      Barrier statusAndIconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (statusAndIconBarrier == null) {
        break missingId;
      }

      // Cast without a check: a root of another class throws ClassCastException once all thirteen
      // lookups have succeeded.
      return new RowComfortableViewBinding((CampaignCardView) rootView, abCampaignImageView,
          advancedCampaignImageView, campaignDateTextView, campaignNameTextView, campaignStatusBadge,
          dummyFrameLayout, endGuideline, mainFrame, previewBarrier, previewCardView,
          previewImageView, rowCampaignBarChart, statusAndIconBarrier);
    }
    // Reached only through a break; getResourceName turns the stored integer into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
