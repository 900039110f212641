/*
 * Holds typed references to the two text views of the row_item_campaign_recipient layout under its
 * LinearLayout root. Callers either inflate the layout through one of the inflate overloads or
 * pass an existing view to bind; both routes end in bind, which checks for each child in a fixed
 * order and throws if one is absent.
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

public final class RowItemCampaignRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView segmentRelatedMailingListName;

  private RowItemCampaignRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recipientName, @NonNull TextView segmentRelatedMailingListName) {
    this.rootView = rootView;
    this.recipientName = recipientName;
    this.segmentRelatedMailingListName = segmentRelatedMailingListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCampaignRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the row is returned detached, with no container used to build
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemCampaignRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_campaign_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCampaignRecipientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recipient_name;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      // Reached only when recipient_name was found; if this lookup fails, id still holds
      // segment_related_mailing_list_name, so the error names it.
      id = R.id.segment_related_mailing_list_name;
      TextView segmentRelatedMailingListName = ViewBindings.findChildViewById(rootView, id);
      if (segmentRelatedMailingListName == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the given root is of another class.
      return new RowItemCampaignRecipientBinding((LinearLayout) rootView, recipientName,
          segmentRelatedMailingListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
