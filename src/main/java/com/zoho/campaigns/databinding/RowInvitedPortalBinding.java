/*
 * Gives typed access to the views of the row_invited_portal layout: an invite button, a portal
 * name text and the card that is the layout's root. Both inflate overloads end in bind, which
 * looks up each required child by id and builds the holder only once every one is found. The card
 * field is the root itself, so getRoot and invitedCampaignCardView hand back the same object.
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

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class RowInvitedPortalBinding implements ViewBinding {
  @NonNull
  private final CampaignCardView rootView;

  @NonNull
  public final MaterialButton inviteButton;

  /**
   * Not a child lookup: bind fills this from the same root cast, so it always equals rootView.
   */
  @NonNull
  public final CampaignCardView invitedCampaignCardView;

  @NonNull
  public final TextView portalName;

  private RowInvitedPortalBinding(@NonNull CampaignCardView rootView,
      @NonNull MaterialButton inviteButton, @NonNull CampaignCardView invitedCampaignCardView,
      @NonNull TextView portalName) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.invitedCampaignCardView = invitedCampaignCardView;
    this.portalName = portalName;
  }

  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvitedPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvitedPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but without attaching, so the parent can still shape layout params;
    // a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_invited_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInvitedPortalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inviteButton;
      MaterialButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      // The cast runs before portalName is searched, so a root of another class fails with
      // ClassCastException even when portalName is also missing.
      CampaignCardView invitedCampaignCardView = (CampaignCardView) rootView;

      id = R.id.portalName;
      TextView portalName = ViewBindings.findChildViewById(rootView, id);
      if (portalName == null) {
        break missingId;
      }

      return new RowInvitedPortalBinding((CampaignCardView) rootView, inviteButton,
          invitedCampaignCardView, portalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
