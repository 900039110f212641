/*
 * Binds the row_campaign_card_without_preview tree to typed fields: a CampaignCardView root and
 * twelve child views, none of them a preview view. inflate builds the tree and hands it to bind,
 * or a caller binds a tree it already has. bind searches for the twelve children in a fixed order
 * and throws naming the first absent id. Only when all are found does it cast the root and build
 * the binding.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.StatusDotView;

public final class RowCampaignCardWithoutPreviewBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, and all public fields are descendants of it.
   */
  @NonNull
  private final CampaignCardView rootView;

  @NonNull
  public final ImageView abCampaignImageView;

  @NonNull
  public final ImageView advancedCampaignImageView;

  @NonNull
  public final TextView campaignDateTextView;

  @NonNull
  public final TextView campaignNameTextView;

  @NonNull
  public final ColoredBorderedBadge campaignStatusBadge;

  @NonNull
  public final TextView clickedPercentage;

  @NonNull
  public final TextView clickedPercentageLabel;

  @NonNull
  public final StatusDotView dot2;

  @NonNull
  public final ConstraintLayout mainFrame;

  @NonNull
  public final TextView openedPercentage;

  @NonNull
  public final TextView openedPercentageLabel;

  @NonNull
  public final FlexboxLayout rowCampaignDetails;

  /**
   * Private, so bind is the only creator, and every argument has passed a null check first.
   */
  private RowCampaignCardWithoutPreviewBinding(@NonNull CampaignCardView rootView,
      @NonNull ImageView abCampaignImageView, @NonNull ImageView advancedCampaignImageView,
      @NonNull TextView campaignDateTextView, @NonNull TextView campaignNameTextView,
      @NonNull ColoredBorderedBadge campaignStatusBadge, @NonNull TextView clickedPercentage,
      @NonNull TextView clickedPercentageLabel, @NonNull StatusDotView dot2,
      @NonNull ConstraintLayout mainFrame, @NonNull TextView openedPercentage,
      @NonNull TextView openedPercentageLabel, @NonNull FlexboxLayout rowCampaignDetails) {
    this.rootView = rootView;
    this.abCampaignImageView = abCampaignImageView;
    this.advancedCampaignImageView = advancedCampaignImageView;
    this.campaignDateTextView = campaignDateTextView;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignStatusBadge = campaignStatusBadge;
    this.clickedPercentage = clickedPercentage;
    this.clickedPercentageLabel = clickedPercentageLabel;
    this.dot2 = dot2;
    this.mainFrame = mainFrame;
    this.openedPercentage = openedPercentage;
    this.openedPercentageLabel = openedPercentageLabel;
    this.rowCampaignDetails = rowCampaignDetails;
  }

  /**
   * Returns the same CampaignCardView instance on every call.
   */
  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  /**
   * No parent: nothing is attached, and the layout root's layout_ attributes are not turned into
   * layout params.
   */
  @NonNull
  public static RowCampaignCardWithoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params but never lets the inflater attach, because
   * inflate with true returns the parent and bind would then search the parent instead of the new
   * row. If attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static RowCampaignCardWithoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_campaign_card_without_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCampaignCardWithoutPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // break skips the return and jumps to the error path, with id left on the failing lookup.
    missingId: {
      id = R.id.abCampaignImageView;
      ImageView abCampaignImageView = ViewBindings.findChildViewById(rootView, id);
      if (abCampaignImageView == null) {
        break missingId;
      }

      id = R.id.advancedCampaignImageView;
      ImageView advancedCampaignImageView = ViewBindings.findChildViewById(rootView, id);
      if (advancedCampaignImageView == null) {
        break missingId;
      }

      id = R.id.campaignDateTextView;
      TextView campaignDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignDateTextView == null) {
        break missingId;
      }

      id = R.id.campaignNameTextView;
      TextView campaignNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameTextView == null) {
        break missingId;
      }

      id = R.id.campaignStatusBadge;
      ColoredBorderedBadge campaignStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatusBadge == null) {
        break missingId;
      }

      id = R.id.clickedPercentage;
      TextView clickedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (clickedPercentage == null) {
        break missingId;
      }

      id = R.id.clickedPercentageLabel;
      TextView clickedPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (clickedPercentageLabel == null) {
        break missingId;
      }

      id = R.id.dot2;
      StatusDotView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      // main_frame is a child here, not the root, so the layout needs both a CampaignCardView root
      // and a ConstraintLayout below it with this id.
      id = R.id.main_frame;
      ConstraintLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.openedPercentage;
      TextView openedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (openedPercentage == null) {
        break missingId;
      }

      id = R.id.openedPercentageLabel;
      TextView openedPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (openedPercentageLabel == null) {
        break missingId;
      }

      id = R.id.row_campaign_details;
      FlexboxLayout rowCampaignDetails = ViewBindings.findChildViewById(rootView, id);
      if (rowCampaignDetails == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type throws ClassCastException only once all
      // twelve children have been found.
      return new RowCampaignCardWithoutPreviewBinding((CampaignCardView) rootView,
          abCampaignImageView, advancedCampaignImageView, campaignDateTextView,
          campaignNameTextView, campaignStatusBadge, clickedPercentage, clickedPercentageLabel,
          dot2, mainFrame, openedPercentage, openedPercentageLabel, rowCampaignDetails);
    }
    // getResourceName gives the full resource name for id, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned with a missing view; callers get this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
