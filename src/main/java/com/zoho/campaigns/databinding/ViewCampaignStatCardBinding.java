/*
 * Binds the view_campaign_stat_card layout, whose root is a CampaignCardView, to typed references.
 * bind reuses the root itself as campaignStatCardView, then looks up ten children by id: three
 * TextViews, two Guidelines, a LinearLayout, a FrameLayout, a StatusDotView, a CampaignBarChart
 * and a TimeIntervalSwitcher. The first absent id ends bind with an exception naming it; otherwise
 * the private constructor stores every reference.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.StatusDotView;
import com.zoho.campaigns.components.TimeIntervalSwitcher;
import com.zoho.campaigns.components.charts.CampaignBarChart;

public final class ViewCampaignStatCardBinding implements ViewBinding {
  /**
   * The same object as campaignStatCardView, since both come from the single view passed to bind.
   */
  @NonNull
  private final CampaignCardView rootView;

  /**
   * Filled from the root view itself rather than from an id lookup, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final CampaignCardView campaignStatCardView;

  @NonNull
  public final TextView campaignsCardTitle;

  /**
   * Guideline is a ConstraintLayout helper view, yet it is required like the other children; the
   * same holds for startGuideline.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout noCampaignsLinearLayout;

  @NonNull
  public final FrameLayout progressIndicatorFrameLayout;

  @NonNull
  public final TextView sentCampaignCount;

  @NonNull
  public final StatusDotView sentCampaignCountIndicator;

  @NonNull
  public final TextView sentCampaignCountText;

  @NonNull
  public final CampaignBarChart sentCampaignStatChart;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TimeIntervalSwitcher timeIntervalSwitcher;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ViewCampaignStatCardBinding(@NonNull CampaignCardView rootView,
      @NonNull CampaignCardView campaignStatCardView, @NonNull TextView campaignsCardTitle,
      @NonNull Guideline endGuideline, @NonNull LinearLayout noCampaignsLinearLayout,
      @NonNull FrameLayout progressIndicatorFrameLayout, @NonNull TextView sentCampaignCount,
      @NonNull StatusDotView sentCampaignCountIndicator, @NonNull TextView sentCampaignCountText,
      @NonNull CampaignBarChart sentCampaignStatChart, @NonNull Guideline startGuideline,
      @NonNull TimeIntervalSwitcher timeIntervalSwitcher) {
    this.rootView = rootView;
    this.campaignStatCardView = campaignStatCardView;
    this.campaignsCardTitle = campaignsCardTitle;
    this.endGuideline = endGuideline;
    this.noCampaignsLinearLayout = noCampaignsLinearLayout;
    this.progressIndicatorFrameLayout = progressIndicatorFrameLayout;
    this.sentCampaignCount = sentCampaignCount;
    this.sentCampaignCountIndicator = sentCampaignCountIndicator;
    this.sentCampaignCountText = sentCampaignCountText;
    this.sentCampaignStatChart = sentCampaignStatChart;
    this.startGuideline = startGuideline;
    this.timeIntervalSwitcher = timeIntervalSwitcher;
  }

  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCampaignStatCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCampaignStatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so the flag controls a
    // single addView call.
    View root = inflater.inflate(R.layout.view_campaign_stat_card, parent, false);
    // Needs a non-null parent whenever the flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCampaignStatCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast happens before any child lookup, so a root of another class fails with
      // ClassCastException at once, ahead of any missing-id check.
      CampaignCardView campaignStatCardView = (CampaignCardView) rootView;

      // id is set before each lookup so that, at a break, it still names the view that came back
      // null.
      id = R.id.campaignsCardTitle;
      TextView campaignsCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignsCardTitle == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.noCampaignsLinearLayout;
      LinearLayout noCampaignsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCampaignsLinearLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicatorFrameLayout;
      FrameLayout progressIndicatorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorFrameLayout == null) {
        break missingId;
      }

      id = R.id.sentCampaignCount;
      TextView sentCampaignCount = ViewBindings.findChildViewById(rootView, id);
      if (sentCampaignCount == null) {
        break missingId;
      }

      id = R.id.sentCampaignCountIndicator;
      StatusDotView sentCampaignCountIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sentCampaignCountIndicator == null) {
        break missingId;
      }

      id = R.id.sentCampaignCountText;
      TextView sentCampaignCountText = ViewBindings.findChildViewById(rootView, id);
      if (sentCampaignCountText == null) {
        break missingId;
      }

      id = R.id.sentCampaignStatChart;
      CampaignBarChart sentCampaignStatChart = ViewBindings.findChildViewById(rootView, id);
      if (sentCampaignStatChart == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.timeIntervalSwitcher;
      TimeIntervalSwitcher timeIntervalSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalSwitcher == null) {
        break missingId;
      }

      // rootView is cast again even though campaignStatCardView already holds the same object with
      // the same type.
      return new ViewCampaignStatCardBinding((CampaignCardView) rootView, campaignStatCardView,
          campaignsCardTitle, endGuideline, noCampaignsLinearLayout, progressIndicatorFrameLayout,
          sentCampaignCount, sentCampaignCountIndicator, sentCampaignCountText, sentCampaignStatChart,
          startGuideline, timeIntervalSwitcher);
    }
    // Example: if campaignsCardTitle and endGuideline exist but noCampaignsLinearLayout does not,
    // id is R.id.noCampaignsLinearLayout, and getResourceName gives its
    // package:id/noCampaignsLinearLayout form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a return, so no binding with a null field is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
