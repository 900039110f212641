/*
 * Binds the mailing list row layout, whose root is itself the only bound view, a TextView. inflate
 * builds the tree from R.layout.campaign_details_mailinglist_rowitem and hands it to bind, which
 * does no child lookups and only casts the root.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class CampaignDetailsMailinglistRowitemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final TextView campaigndetailsListRowtextview;

  private CampaignDetailsMailinglistRowitemBinding(@NonNull TextView rootView,
      @NonNull TextView campaigndetailsListRowtextview) {
    this.rootView = rootView;
    this.campaigndetailsListRowtextview = campaigndetailsListRowtextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignDetailsMailinglistRowitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignDetailsMailinglistRowitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, parent only supplies layout params here, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.campaign_details_mailinglist_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignDetailsMailinglistRowitemBinding bind(@NonNull View rootView) {
    // Explicit check because no lookup runs that would fail first; a null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    TextView campaigndetailsListRowtextview = (TextView) rootView;

    return new CampaignDetailsMailinglistRowitemBinding((TextView) rootView,
        campaigndetailsListRowtextview);
  }
}
