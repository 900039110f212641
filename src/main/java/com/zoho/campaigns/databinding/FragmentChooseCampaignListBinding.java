/*
 * Binds the choose-campaign list layout to typed fields: a ConstraintLayout root containing an
 * empty-state view and a RecyclerView. inflate delegates to bind, which requires both children and
 * throws with the name of the first one it cannot find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

public final class FragmentChooseCampaignListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateView chooseCampaignListEmptyView;

  @NonNull
  public final RecyclerView chooseCampaignListRecyclerView;

  private FragmentChooseCampaignListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView chooseCampaignListEmptyView,
      @NonNull RecyclerView chooseCampaignListRecyclerView) {
    this.rootView = rootView;
    this.chooseCampaignListEmptyView = chooseCampaignListEmptyView;
    this.chooseCampaignListRecyclerView = chooseCampaignListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCampaignListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is not attached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. attachToParent true needs a non-null parent,
    // because the addView call below does the attaching.
    View root = inflater.inflate(R.layout.fragment_choose_campaign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCampaignListBinding bind(@NonNull View rootView) {
    int id;
    // The empty view is checked first, so if both children are missing, only
    // chooseCampaignListEmptyView is reported.
    missingId: {
      id = R.id.chooseCampaignListEmptyView;
      EmptyStateView chooseCampaignListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (chooseCampaignListEmptyView == null) {
        break missingId;
      }

      id = R.id.chooseCampaignListRecyclerView;
      RecyclerView chooseCampaignListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chooseCampaignListRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a ConstraintLayout. Any other root type
      // throws ClassCastException here instead of the NullPointerException below.
      return new FragmentChooseCampaignListBinding((ConstraintLayout) rootView,
          chooseCampaignListEmptyView, chooseCampaignListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
