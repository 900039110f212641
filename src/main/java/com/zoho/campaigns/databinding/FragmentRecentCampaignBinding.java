/*
 * Binds the recent campaign layout: a name label, an optional status dot and a bar chart. Unlike
 * the sibling bindings, it keeps its root as a plain View, so bind makes no cast and accepts any
 * root type. bind throws when the name label or the chart is missing, but not when the status dot
 * is.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.StatusDotView;

public final class FragmentRecentCampaignBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView campaignNameTextView;

  /**
   * This is null whenever the inflated layout lacks this id, so check it before setting a status.
   */
  @Nullable
  public final StatusDotView campaignStatusDotView;

  @NonNull
  public final BarChart recentCampaignChart;

  private FragmentRecentCampaignBinding(@NonNull View rootView,
      @NonNull TextView campaignNameTextView, @Nullable StatusDotView campaignStatusDotView,
      @NonNull BarChart recentCampaignChart) {
    this.rootView = rootView;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignStatusDotView = campaignStatusDotView;
    this.recentCampaignChart = recentCampaignChart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the layout root is returned. It is attached manually below,
    // and only when asked.
    View root = inflater.inflate(R.layout.fragment_recent_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentCampaignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.campaignNameTextView;
      TextView campaignNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameTextView == null) {
        break missingId;
      }

      // Optional view, may be null.
      id = R.id.campaignStatusDotView;
      // There is no null check here, so an absent status dot is kept as null rather than ending
      // the bind.
      StatusDotView campaignStatusDotView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recentCampaignChart;
      BarChart recentCampaignChart = ViewBindings.findChildViewById(rootView, id);
      if (recentCampaignChart == null) {
        break missingId;
      }

      // No cast is applied, because the root field is typed as View.
      return new FragmentRecentCampaignBinding(rootView, campaignNameTextView, campaignStatusDotView,
          recentCampaignChart);
    }
    // Only campaignNameTextView or recentCampaignChart can reach this point, since those are the
    // only checked lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
