/*
 * Binds the b_campaign_detail layout: a LinearLayout root, also exposed as
 * CampaignDetailCommonViewsOfAB, holding four b-prefixed TextViews each paired with a FrameLayout
 * icon, plus four campaignDetail TextViews. inflate builds the tree, optionally attaches it and
 * calls bind. bind resolves all twelve children one after another and builds the binding only when
 * every one is present. The first missing ID ends the search and is reported in a
 * NullPointerException.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * Every field is final and set once in the private constructor, so a binding always points at the
 * views found during bind. Callers reach it only through inflate or bind.
 */
public final class BCampaignDetailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind assigns the root view here, so this is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout CampaignDetailCommonViewsOfAB;

  /**
   * The b-prefixed fields come in text-and-icon pairs for recipient personalized name, reply-to
   * address, sender address and sender name. Each pair is a TextView with a matching FrameLayout.
   */
  @NonNull
  public final TextView bCampaignDetailRecipientPersonalizedName;

  @NonNull
  public final FrameLayout bCampaignDetailRecipientPersonalizedNameIcon;

  @NonNull
  public final TextView bCampaignDetailReplyToAddress;

  @NonNull
  public final FrameLayout bCampaignDetailReplyToAddressIcon;

  @NonNull
  public final TextView bCampaignDetailSenderAddress;

  @NonNull
  public final FrameLayout bCampaignDetailSenderAddressIcon;

  @NonNull
  public final TextView bCampaignDetailSenderName;

  @NonNull
  public final FrameLayout bCampaignDetailSenderNameIcon;

  /**
   * These four TextViews cover the same four subjects, but without the b prefix and without icon
   * frames.
   */
  @NonNull
  public final TextView campaignDetailRecipientPersonalizedName;

  @NonNull
  public final TextView campaignDetailReplyToAddress;

  @NonNull
  public final TextView campaignDetailSenderAddress;

  @NonNull
  public final TextView campaignDetailSenderName;

  /**
   * Arguments must arrive in the order bind passes them. Several share a type, so swapping two
   * TextView or two FrameLayout arguments would still compile but bind the wrong views.
   */
  private BCampaignDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CampaignDetailCommonViewsOfAB,
      @NonNull TextView bCampaignDetailRecipientPersonalizedName,
      @NonNull FrameLayout bCampaignDetailRecipientPersonalizedNameIcon,
      @NonNull TextView bCampaignDetailReplyToAddress,
      @NonNull FrameLayout bCampaignDetailReplyToAddressIcon,
      @NonNull TextView bCampaignDetailSenderAddress,
      @NonNull FrameLayout bCampaignDetailSenderAddressIcon,
      @NonNull TextView bCampaignDetailSenderName,
      @NonNull FrameLayout bCampaignDetailSenderNameIcon,
      @NonNull TextView campaignDetailRecipientPersonalizedName,
      @NonNull TextView campaignDetailReplyToAddress, @NonNull TextView campaignDetailSenderAddress,
      @NonNull TextView campaignDetailSenderName) {
    this.rootView = rootView;
    this.CampaignDetailCommonViewsOfAB = CampaignDetailCommonViewsOfAB;
    this.bCampaignDetailRecipientPersonalizedName = bCampaignDetailRecipientPersonalizedName;
    this.bCampaignDetailRecipientPersonalizedNameIcon = bCampaignDetailRecipientPersonalizedNameIcon;
    this.bCampaignDetailReplyToAddress = bCampaignDetailReplyToAddress;
    this.bCampaignDetailReplyToAddressIcon = bCampaignDetailReplyToAddressIcon;
    this.bCampaignDetailSenderAddress = bCampaignDetailSenderAddress;
    this.bCampaignDetailSenderAddressIcon = bCampaignDetailSenderAddressIcon;
    this.bCampaignDetailSenderName = bCampaignDetailSenderName;
    this.bCampaignDetailSenderNameIcon = bCampaignDetailSenderNameIcon;
    this.campaignDetailRecipientPersonalizedName = campaignDetailRecipientPersonalizedName;
    this.campaignDetailReplyToAddress = campaignDetailReplyToAddress;
    this.campaignDetailSenderAddress = campaignDetailSenderAddress;
    this.campaignDetailSenderName = campaignDetailSenderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.b_campaign_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BCampaignDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout CampaignDetailCommonViewsOfAB = (LinearLayout) rootView;
    // The root cast above happens before any lookup, so a root that is not a LinearLayout fails
    // with ClassCastException before any missing child could be reported.
    int id;
    // Each lookup stores its ID in id before searching. For example, if the first eight are found
    // and campaign_detail_recipient_personalized_name is not, the break leaves id as that ID and
    // the message names it.
    missingId: {
      id = R.id.b_campaign_detail_recipient_personalized_name;
      TextView bCampaignDetailRecipientPersonalizedName = ViewBindings.findChildViewById(rootView, id);
      if (bCampaignDetailRecipientPersonalizedName == null) {
        break missingId;
      }

      // Each icon is looked up right after its TextView, so a missing TextView is reported before
      // its icon.
      id = R.id.b_campaign_detail_recipient_personalized_name_icon;
      FrameLayout bCampaignDetailRecipientPersonalizedNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (bCampaignDetailRecipientPersonalizedNameIcon == null) {
        break missingId;
      }

      id = R.id.b_campaign_detail_reply_to_address;
      TextView bCampaignDetailReplyToAddress = ViewBindings.findChildViewById(rootView, id);
      if (bCampaignDetailReplyToAddress == null) {
        break missingId;
      }

      id = R.id.b_campaign_detail_reply_to_address_icon;
      FrameLayout bCampaignDetailReplyToAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (bCampaignDetailReplyToAddressIcon == null) {
        break missingId;
      }

      id = R.id.b_campaign_detail_sender_address;
      TextView bCampaignDetailSenderAddress = ViewBindings.findChildViewById(rootView, id);
      if (bCampaignDetailSenderAddress == null) {
        break missingId;
      }

      id = R.id.b_campaign_detail_sender_address_icon;
      FrameLayout bCampaignDetailSenderAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (bCampaignDetailSenderAddressIcon == null) {
        break missingId;
      }

      id = R.id.b_campaign_detail_sender_name;
      TextView bCampaignDetailSenderName = ViewBindings.findChildViewById(rootView, id);
      if (bCampaignDetailSenderName == null) {
        break missingId;
      }

      id = R.id.b_campaign_detail_sender_name_icon;
      FrameLayout bCampaignDetailSenderNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (bCampaignDetailSenderNameIcon == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // these IDs must sit below the root in the tree.
      id = R.id.campaign_detail_recipient_personalized_name;
      TextView campaignDetailRecipientPersonalizedName = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailRecipientPersonalizedName == null) {
        break missingId;
      }

      id = R.id.campaign_detail_reply_to_address;
      TextView campaignDetailReplyToAddress = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailReplyToAddress == null) {
        break missingId;
      }

      id = R.id.campaign_detail_sender_address;
      TextView campaignDetailSenderAddress = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailSenderAddress == null) {
        break missingId;
      }

      id = R.id.campaign_detail_sender_name;
      TextView campaignDetailSenderName = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailSenderName == null) {
        break missingId;
      }

      // All twelve children are non-null here, matching the @NonNull fields.
      return new BCampaignDetailBinding((LinearLayout) rootView, CampaignDetailCommonViewsOfAB,
          bCampaignDetailRecipientPersonalizedName, bCampaignDetailRecipientPersonalizedNameIcon,
          bCampaignDetailReplyToAddress, bCampaignDetailReplyToAddressIcon,
          bCampaignDetailSenderAddress, bCampaignDetailSenderAddressIcon,
          bCampaignDetailSenderName, bCampaignDetailSenderNameIcon,
          campaignDetailRecipientPersonalizedName, campaignDetailReplyToAddress,
          campaignDetailSenderAddress, campaignDetailSenderName);
    }
    // getResourceName converts the ID into its package:type/name form, and the
    // NullPointerException carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
