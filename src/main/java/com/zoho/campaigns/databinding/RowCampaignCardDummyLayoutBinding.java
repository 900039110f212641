/*
 * Binds the row_campaign_card_dummy_layout tree, rooted at a FrameLayout, to typed fields for four
 * child views and the root itself. inflate builds the tree and passes it to bind. bind looks the
 * children up in order and throws naming the first id not found; otherwise it returns a binding
 * tied to that one tree.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowCampaignCardDummyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clickedPercentageLabel;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final TextView openedPercentageLabel;

  @NonNull
  public final CardView previewCardView;

  @NonNull
  public final CardView rowCampaignCard;

  private RowCampaignCardDummyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView clickedPercentageLabel, @NonNull FrameLayout mainFrame,
      @NonNull TextView openedPercentageLabel, @NonNull CardView previewCardView,
      @NonNull CardView rowCampaignCard) {
    this.rootView = rootView;
    this.clickedPercentageLabel = clickedPercentageLabel;
    this.mainFrame = mainFrame;
    this.openedPercentageLabel = openedPercentageLabel;
    this.previewCardView = previewCardView;
    this.rowCampaignCard = rowCampaignCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCampaignCardDummyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCampaignCardDummyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, because inflate with true would return the
    // parent instead of the new root. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_campaign_card_dummy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCampaignCardDummyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.clickedPercentageLabel;
      TextView clickedPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (clickedPercentageLabel == null) {
        break missingId;
      }

      // mainFrame is the root itself, so it needs no lookup or null check and leaves id unchanged;
      // if openedPercentageLabel is then missing, the message names openedPercentageLabel.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.openedPercentageLabel;
      TextView openedPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (openedPercentageLabel == null) {
        break missingId;
      }

      id = R.id.previewCardView;
      CardView previewCardView = ViewBindings.findChildViewById(rootView, id);
      if (previewCardView == null) {
        break missingId;
      }

      id = R.id.row_campaign_card;
      CardView rowCampaignCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCampaignCard == null) {
        break missingId;
      }

      return new RowCampaignCardDummyLayoutBinding((FrameLayout) rootView, clickedPercentageLabel,
          mainFrame, openedPercentageLabel, previewCardView, rowCampaignCard);
    }
    // Reached only through break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
