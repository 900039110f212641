/*
 * Binds the row_campaign_border_card layout to typed fields, so callers can reach its child views
 * without repeated lookups. A caller either calls inflate, which builds the view tree and hands it
 * to bind, or calls bind directly on a tree it already holds. bind looks up fifteen children by id
 * in a fixed order. It stops at the first one that is absent and throws with that id's resource
 * name. Otherwise it builds a binding whose root is the tree cast to CampaignCardView, and all
 * fields stay tied to that one tree.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.StatusDotView;

public final class RowCampaignBorderCardBinding implements ViewBinding {
  /**
   * The tree handed to bind, kept private and exposed only through getRoot; every public field
   * below is found inside it.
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

  /**
   * Looked up with the main_frame id, whose spelling differs from this field name, as a child of
   * the root rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout mainFrame;

  @NonNull
  public final TextView openedPercentage;

  @NonNull
  public final TextView openedPercentageLabel;

  @NonNull
  public final Barrier previewBarrier;

  @NonNull
  public final MaterialCardView previewCardView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final FlexboxLayout rowCampaignDetails;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private RowCampaignBorderCardBinding(@NonNull CampaignCardView rootView,
      @NonNull ImageView abCampaignImageView, @NonNull ImageView advancedCampaignImageView,
      @NonNull TextView campaignDateTextView, @NonNull TextView campaignNameTextView,
      @NonNull ColoredBorderedBadge campaignStatusBadge, @NonNull TextView clickedPercentage,
      @NonNull TextView clickedPercentageLabel, @NonNull StatusDotView dot2,
      @NonNull ConstraintLayout mainFrame, @NonNull TextView openedPercentage,
      @NonNull TextView openedPercentageLabel, @NonNull Barrier previewBarrier,
      @NonNull MaterialCardView previewCardView, @NonNull ImageView previewImageView,
      @NonNull FlexboxLayout rowCampaignDetails) {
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
    this.previewBarrier = previewBarrier;
    this.previewCardView = previewCardView;
    this.previewImageView = previewImageView;
    this.rowCampaignDetails = rowCampaignDetails;
  }

  /**
   * Returns the same object on every call, typed as CampaignCardView so callers need no cast.
   */
  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; without a parent the inflater does not turn the
   * layout root's layout_ attributes into layout params.
   */
  @NonNull
  public static RowCampaignBorderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build fitting layout params. Attaching is done
   * by hand because inflate with true returns the parent rather than the new view, and bind would
   * then search the wrong tree. If attachToParent is true and parent is null, addView throws
   * NullPointerException.
   */
  @NonNull
  public static RowCampaignBorderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_campaign_border_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched below rootView, not on rootView itself, and all fifteen must be
   * present; a rootView that is not a CampaignCardView fails with ClassCastException only after
   * every lookup has succeeded. Example: if every lookup up to clickedPercentageLabel succeeds and
   * dot2 fails, the block is left with id equal to R.id.dot2, so the exception names dot2 even
   * when later views are missing too.
   */
  @NonNull
  public static RowCampaignBorderCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // break leaves this block with id still set to the lookup that failed, skipping the return and
    // landing on the error path below.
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

      id = R.id.previewBarrier;
      Barrier previewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (previewBarrier == null) {
        break missingId;
      }

      id = R.id.previewCardView;
      MaterialCardView previewCardView = ViewBindings.findChildViewById(rootView, id);
      if (previewCardView == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.row_campaign_details;
      FlexboxLayout rowCampaignDetails = ViewBindings.findChildViewById(rootView, id);
      if (rowCampaignDetails == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every constructor argument is
      // non-null.
      return new RowCampaignBorderCardBinding((CampaignCardView) rootView, abCampaignImageView,
          advancedCampaignImageView, campaignDateTextView, campaignNameTextView,
          campaignStatusBadge, clickedPercentage, clickedPercentageLabel, dot2, mainFrame,
          openedPercentage, openedPercentageLabel, previewBarrier, previewCardView, previewImageView,
          rowCampaignDetails);
    }
    // Turns the numeric id into its full resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
