/*
 * Binds the last_sent_campaign_provider layout: a LinearLayout root with sixteen public child
 * references covering campaign text, opened and clicked stats, and the loading, message, refresh
 * and sign-in views. Either inflate overload builds the tree and passes it to bind. bind resolves
 * fifteen children by ID in alphabetical field order and takes the root itself for
 * lastSentCampaignFrame. The constructor is private and only bind calls it, so a returned binding
 * has every field set to a view that was found.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class LastSentCampaignProviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout campaignContent;

  @NonNull
  public final TextView campaignName;

  @NonNull
  public final TextView campaignStatus;

  @NonNull
  public final ImageView clickedPercentageImage;

  @NonNull
  public final TextView clickedText;

  /**
   * Refers to the root LinearLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout lastSentCampaignFrame;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgressView;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageView openedPercentageImage;

  @NonNull
  public final TextView openedText;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView title;

  private LastSentCampaignProviderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout campaignContent, @NonNull TextView campaignName,
      @NonNull TextView campaignStatus, @NonNull ImageView clickedPercentageImage,
      @NonNull TextView clickedText, @NonNull LinearLayout lastSentCampaignFrame,
      @NonNull FrameLayout loadingLayout, @NonNull ProgressBar loadingProgressView,
      @NonNull TextView message, @NonNull LinearLayout messageLayout,
      @NonNull ImageView openedPercentageImage, @NonNull TextView openedText,
      @NonNull ImageView refreshImage, @NonNull FrameLayout refreshLayout,
      @NonNull TextView signInButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.campaignContent = campaignContent;
    this.campaignName = campaignName;
    this.campaignStatus = campaignStatus;
    this.clickedPercentageImage = clickedPercentageImage;
    this.clickedText = clickedText;
    this.lastSentCampaignFrame = lastSentCampaignFrame;
    this.loadingLayout = loadingLayout;
    this.loadingProgressView = loadingProgressView;
    this.message = message;
    this.messageLayout = messageLayout;
    this.openedPercentageImage = openedPercentageImage;
    this.openedText = openedText;
    this.refreshImage = refreshImage;
    this.refreshLayout = refreshLayout;
    this.signInButton = signInButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied.
   */
  @NonNull
  public static LastSentCampaignProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastSentCampaignProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. Attaching happens below and
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.last_sent_campaign_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastSentCampaignProviderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error below.
    int id;
    // Each step stores the ID before searching, so on a break, id still holds the ID of the view
    // that was not found. For example, an absent refresh_image stops the scan there, and
    // refresh_layout, sign_in_button and title are never checked.
    missingId: {
      id = R.id.campaign_content;
      // The cast to LinearLayout is implied by the assignment, so a view with this ID but another
      // type throws ClassCastException instead of taking the missing-ID path.
      LinearLayout campaignContent = ViewBindings.findChildViewById(rootView, id);
      if (campaignContent == null) {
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

      id = R.id.clicked_percentage_image;
      ImageView clickedPercentageImage = ViewBindings.findChildViewById(rootView, id);
      if (clickedPercentageImage == null) {
        break missingId;
      }

      id = R.id.clicked_text;
      TextView clickedText = ViewBindings.findChildViewById(rootView, id);
      if (clickedText == null) {
        break missingId;
      }

      // Taken from the root rather than by lookup, because findChildViewById searches only
      // descendants. This step leaves id unchanged, and a root that is not a LinearLayout fails
      // with ClassCastException rather than a missing-ID error.
      LinearLayout lastSentCampaignFrame = (LinearLayout) rootView;

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress_view;
      ProgressBar loadingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressView == null) {
        break missingId;
      }

      // IDs are resolved inside this tree only, so a view with ID message elsewhere in the window
      // is never matched.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.opened_percentage_image;
      ImageView openedPercentageImage = ViewBindings.findChildViewById(rootView, id);
      if (openedPercentageImage == null) {
        break missingId;
      }

      id = R.id.opened_text;
      TextView openedText = ViewBindings.findChildViewById(rootView, id);
      if (openedText == null) {
        break missingId;
      }

      id = R.id.refresh_image;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      FrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again here and also passed as lastSentCampaignFrame, so both arguments
      // are the same LinearLayout.
      return new LastSentCampaignProviderBinding((LinearLayout) rootView, campaignContent,
          campaignName, campaignStatus, clickedPercentageImage, clickedText,
          lastSentCampaignFrame, loadingLayout, loadingProgressView, message, messageLayout,
          openedPercentageImage, openedText, refreshImage, refreshLayout, signInButton, title);
    }
    // Resolving the stored ID to its resource name makes the error readable. For example, a layout
    // without title gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
