/*
 * Wraps campaign_report_widget_error_layout, a FrameLayout root holding a TextView, a Button and a
 * ProgressBar, in a holder with direct references to them. Besides its own inflate path, both
 * report widget holders call its bind on their included campaignEmptyView, so those checks happen
 * here.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

@SuppressWarnings("all")
public final class CampaignReportWidgetErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView campaignErrorTextView;

  @NonNull
  public final Button campaignRefreshButton;

  @NonNull
  public final ProgressBar campaignWidgetLoadingIndicator;

  private CampaignReportWidgetErrorLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView campaignErrorTextView, @NonNull Button campaignRefreshButton,
      @NonNull ProgressBar campaignWidgetLoadingIndicator) {
    this.rootView = rootView;
    this.campaignErrorTextView = campaignErrorTextView;
    this.campaignRefreshButton = campaignRefreshButton;
    this.campaignWidgetLoadingIndicator = campaignWidgetLoadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignReportWidgetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent by hand; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static CampaignReportWidgetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_report_widget_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the text view, then the button, then the indicator, and names the first one missing.
   * For example, with only the button absent, id holds R.id.campaignRefreshButton when the block
   * is left.
   */
  @NonNull
  public static CampaignReportWidgetErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.campaignErrorTextView;
      TextView campaignErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignErrorTextView == null) {
        break missingId;
      }

      id = R.id.campaignRefreshButton;
      Button campaignRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (campaignRefreshButton == null) {
        break missingId;
      }

      id = R.id.campaignWidgetLoadingIndicator;
      ProgressBar campaignWidgetLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (campaignWidgetLoadingIndicator == null) {
        break missingId;
      }

      // The cast requires the included layout's root to be a FrameLayout; otherwise
      // ClassCastException is thrown here.
      return new CampaignReportWidgetErrorLayoutBinding((FrameLayout) rootView,
          campaignErrorTextView, campaignRefreshButton, campaignWidgetLoadingIndicator);
    }
    // The exception goes straight out through the calling holder's bind, with this nested ID in
    // its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
