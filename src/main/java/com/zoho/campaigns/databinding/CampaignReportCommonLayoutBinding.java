/*
 * Binds the common report header layout to typed fields: a LinearLayout root with the campaign
 * name, status, sent date and status containers. It also nests a separate binding for the included
 * toolbar. Both inflate methods end in bind, which finds each child in order and builds the
 * toolbar binding from the view it finds. It throws a NullPointerException naming the first
 * missing ID, so an instance exists only once all are found.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class CampaignReportCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView campaignName;

  /**
   * A nested binding rather than a View. bind builds it from the view found under
   * campaignReportWidgetToolbar, and its own fields give access to the toolbar's children.
   */
  @NonNull
  public final CampaignReportWidgetToolbarBinding campaignReportWidgetToolbar;

  @NonNull
  public final TextView campaignStatus;

  @NonNull
  public final FrameLayout campaignStatusBackgroundContainer;

  @NonNull
  public final RelativeLayout campaignStatusRelativeLayout;

  @NonNull
  public final LinearLayout commonLayout;

  @NonNull
  public final TextView sentDate;

  /**
   * Only bind calls this; commonLayout receives the same object as rootView.
   */
  private CampaignReportCommonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView campaignName,
      @NonNull CampaignReportWidgetToolbarBinding campaignReportWidgetToolbar,
      @NonNull TextView campaignStatus, @NonNull FrameLayout campaignStatusBackgroundContainer,
      @NonNull RelativeLayout campaignStatusRelativeLayout, @NonNull LinearLayout commonLayout,
      @NonNull TextView sentDate) {
    this.rootView = rootView;
    this.campaignName = campaignName;
    this.campaignReportWidgetToolbar = campaignReportWidgetToolbar;
    this.campaignStatus = campaignStatus;
    this.campaignStatusBackgroundContainer = campaignStatusBackgroundContainer;
    this.campaignStatusRelativeLayout = campaignStatusRelativeLayout;
    this.commonLayout = commonLayout;
    this.sentDate = sentDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignReportCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params. addView attaches the root when asked, and it needs
   * a non-null parent.
   */
  @NonNull
  public static CampaignReportCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_report_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignReportCommonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.campaignName;
      TextView campaignName = ViewBindings.findChildViewById(rootView, id);
      if (campaignName == null) {
        break missingId;
      }

      id = R.id.campaignReportWidgetToolbar;
      // Found as a plain View, because its typed form is the nested binding built just below.
      View campaignReportWidgetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignReportWidgetToolbar == null) {
        break missingId;
      }
      // This nested bind runs outside the labeled block's error path, so any exception it throws
      // propagates directly. id still holds the toolbar's ID but is reassigned before the next
      // lookup.
      CampaignReportWidgetToolbarBinding binding_campaignReportWidgetToolbar = CampaignReportWidgetToolbarBinding.bind(campaignReportWidgetToolbar);

      id = R.id.campaignStatus;
      TextView campaignStatus = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatus == null) {
        break missingId;
      }

      id = R.id.campaignStatusBackgroundContainer;
      FrameLayout campaignStatusBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatusBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.campaignStatusRelativeLayout;
      RelativeLayout campaignStatusRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatusRelativeLayout == null) {
        break missingId;
      }

      // Root cast, no lookup: commonLayout and getRoot return the same LinearLayout, and a root of
      // any other class throws ClassCastException.
      LinearLayout commonLayout = (LinearLayout) rootView;

      id = R.id.sentDate;
      TextView sentDate = ViewBindings.findChildViewById(rootView, id);
      if (sentDate == null) {
        break missingId;
      }

      return new CampaignReportCommonLayoutBinding((LinearLayout) rootView, campaignName,
          binding_campaignReportWidgetToolbar, campaignStatus, campaignStatusBackgroundContainer,
          campaignStatusRelativeLayout, commonLayout, sentDate);
    }
    // Example: if sentDate is missing, every earlier lookup succeeds and id ends as R.id.sentDate.
    // The message then gives that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
