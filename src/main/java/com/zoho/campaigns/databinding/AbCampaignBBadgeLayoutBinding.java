/*
 * Wraps the B badge layout, whose root is a CardView, in a binding object: inflate builds the view
 * and hands it to bind, which casts and stores it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

/**
 * View binding for the "B" badge layout of an A/B campaign.
 */
public final class AbCampaignBBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private AbCampaignBBadgeLayoutBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AbCampaignBBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbCampaignBBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; it is added afterwards when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ab_campaign_b_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbCampaignBBadgeLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root fails here with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException.
    return new AbCampaignBBadgeLayoutBinding((CardView) rootView);
  }
}
