/*
 * Binds the campaign row, giving typed access to three text views for created time, name and
 * status inside a LinearLayout root. bind looks them up by their underscored ids in that order and
 * returns a holder only when all three exist. Otherwise it throws with the first missing id's
 * resource name. Both inflate overloads build the row and end in bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowCampaignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView campaignCreatedTime;

  @NonNull
  public final TextView campaignName;

  @NonNull
  public final TextView campaignStatus;

  /**
   * Private, so every instance comes from bind with all three views already checked.
   */
  private RowCampaignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView campaignCreatedTime, @NonNull TextView campaignName,
      @NonNull TextView campaignStatus) {
    this.rootView = rootView;
    this.campaignCreatedTime = campaignCreatedTime;
    this.campaignName = campaignName;
    this.campaignStatus = campaignStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call, and the parent only gives layout params. addView below
    // attaches on request and throws on a null parent.
    View root = inflater.inflate(R.layout.row_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCampaignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The ids use underscores while the fields use camel case, and each lookup pairs the two
      // explicitly.
      id = R.id.campaign_created_time;
      TextView campaignCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (campaignCreatedTime == null) {
        break missingId;
      }

      id = R.id.campaign_name;
      TextView campaignName = ViewBindings.findChildViewById(rootView, id);
      if (campaignName == null) {
        break missingId;
      }

      id = R.id.campaign_status;
      TextView campaignStatus = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new RowCampaignBinding((LinearLayout) rootView, campaignCreatedTime, campaignName,
          campaignStatus);
    }
    // id holds the last lookup tried, which is the missing one. For example, if the status view is
    // absent, the name is that of campaign_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
