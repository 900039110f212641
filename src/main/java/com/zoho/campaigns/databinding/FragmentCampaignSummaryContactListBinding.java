/*
 * Binds the views of the campaign summary contact list layout to typed fields: an empty-state view
 * and a RecyclerView under a ConstraintLayout root. Both inflate overloads end in bind. bind looks
 * up each required child by ID and either builds the binding or throws with the name of the first
 * missing ID.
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

public final class FragmentCampaignSummaryContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateView contactListEmptyStateView;

  @NonNull
  public final RecyclerView contactListRecyclerView;

  private FragmentCampaignSummaryContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView contactListEmptyStateView,
      @NonNull RecyclerView contactListRecyclerView) {
    this.rootView = rootView;
    this.contactListEmptyStateView = contactListEmptyStateView;
    this.contactListRecyclerView = contactListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignSummaryContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignSummaryContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can derive layout params for the root.
    // Attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_campaign_summary_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignSummaryContactListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names that view. For example, if the empty-state view is found but the RecyclerView is
    // missing, the message names contactListRecyclerView.
    missingId: {
      id = R.id.contactListEmptyStateView;
      EmptyStateView contactListEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (contactListEmptyStateView == null) {
        break missingId;
      }

      id = R.id.contactListRecyclerView;
      RecyclerView contactListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactListRecyclerView == null) {
        break missingId;
      }

      return new FragmentCampaignSummaryContactListBinding((ConstraintLayout) rootView,
          contactListEmptyStateView, contactListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
