/*
 * Binds the five child views of the fragment_sms_campaign_recipient_select layout, which sit below
 * a CoordinatorLayout root, to typed non-null fields. inflate creates the view tree and hands its
 * root to bind. bind looks up each id in turn and throws a NullPointerException naming the first
 * one absent, so every field of a returned binding is set.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.ListShimmerLayout;

import androidx.viewbinding.ViewBinding;


public final class FragmentSmsCampaignRecipientSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar campaignListToolbar;

  @NonNull
  public final AppBarLayout createCampaignAppBarLayout;

  /**
   * Typed as ListShimmerLayout despite the field name; the view under this id must be of that type
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ListShimmerLayout progressIndicator;

  @NonNull
  public final EmptyStateViewV2 recipientSelectionStateView;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentSmsCampaignRecipientSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar campaignListToolbar, @NonNull AppBarLayout createCampaignAppBarLayout,
      @NonNull ListShimmerLayout progressIndicator,
      @NonNull EmptyStateViewV2 recipientSelectionStateView, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.campaignListToolbar = campaignListToolbar;
    this.createCampaignAppBarLayout = createCampaignAppBarLayout;
    this.progressIndicator = progressIndicator;
    this.recipientSelectionStateView = recipientSelectionStateView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCampaignRecipientSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCampaignRecipientSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params; attaching happens in the addView
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sms_campaign_recipient_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCampaignRecipientSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: campaignListToolbar, createCampaignAppBarLayout,
    // progressIndicator, recipientSelectionStateView, recyclerview. id keeps the value of the
    // first lookup that returns null; for example, it stays at the recyclerview id when only that
    // view is absent.
    missingId: {
      id = R.id.campaignListToolbar;
      Toolbar campaignListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.createCampaignAppBarLayout;
      AppBarLayout createCampaignAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (createCampaignAppBarLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ListShimmerLayout progressIndicator = (ListShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recipientSelectionStateView;
      EmptyStateViewV2 recipientSelectionStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (recipientSelectionStateView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // rootView is cast only here, with no id check, so a root that is not a CoordinatorLayout
      // fails with ClassCastException even after every lookup succeeds.
      return new FragmentSmsCampaignRecipientSelectBinding((CoordinatorLayout) rootView,
          campaignListToolbar, createCampaignAppBarLayout, progressIndicator,
          recipientSelectionStateView, recyclerview);
    }
    // getResourceName turns the failing id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
