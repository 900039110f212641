/*
 * Binds the row_campaign_compact tree, rooted at a ConstraintLayout, to typed fields for twelve
 * children and the root. Besides text, image and badge views, it exposes two Guidelines and a
 * Barrier, which are ConstraintLayout positioning helpers rather than content views. inflate
 * builds the tree and passes it to bind. bind finds the children in a fixed order and throws
 * naming the first missing id; otherwise it returns a binding whose rowCampaignCompactConstraint
 * field is the root itself.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.StatusDotView;

public final class RowCampaignCompactBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and rowCampaignCompactConstraint refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final StatusDotView dot2;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Barrier previewBarrier;

  @NonNull
  public final CardView previewCardView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final ConstraintLayout rowCampaignCompactConstraint;

  /**
   * Private, so bind is the only creator, and each child argument has been null-checked there.
   */
  private RowCampaignCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView abCampaignImageView, @NonNull ImageView advancedCampaignImageView,
      @NonNull TextView campaignDateTextView, @NonNull TextView campaignNameTextView,
      @NonNull ColoredBorderedBadge campaignStatusBadge, @NonNull StatusDotView dot2,
      @NonNull FlexboxLayout flexBoxLayout, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull Barrier previewBarrier,
      @NonNull CardView previewCardView, @NonNull ImageView previewImageView,
      @NonNull ConstraintLayout rowCampaignCompactConstraint) {
    this.rootView = rootView;
    this.abCampaignImageView = abCampaignImageView;
    this.advancedCampaignImageView = advancedCampaignImageView;
    this.campaignDateTextView = campaignDateTextView;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignStatusBadge = campaignStatusBadge;
    this.dot2 = dot2;
    this.flexBoxLayout = flexBoxLayout;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.previewBarrier = previewBarrier;
    this.previewCardView = previewCardView;
    this.previewImageView = previewImageView;
    this.rowCampaignCompactConstraint = rowCampaignCompactConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; without a parent, the layout root's layout_ attributes are not
   * applied as layout params.
   */
  @NonNull
  public static RowCampaignCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only for layout params and attaches by hand, because inflate with true
   * returns the parent and bind would then search the parent. If attachToParent is true and parent
   * is null, addView throws NullPointerException.
   */
  @NonNull
  public static RowCampaignCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_campaign_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCampaignCompactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // break jumps past the return to the error path, with id left on the lookup that failed.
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

      id = R.id.dot2;
      StatusDotView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.flexBoxLayout;
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.previewBarrier;
      Barrier previewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (previewBarrier == null) {
        break missingId;
      }

      id = R.id.previewCardView;
      CardView previewCardView = ViewBindings.findChildViewById(rootView, id);
      if (previewCardView == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      // This is the root, not a lookup, so it is not null-checked and leaves id untouched; a root
      // that is not a ConstraintLayout throws ClassCastException here, after every child was
      // found.
      ConstraintLayout rowCampaignCompactConstraint = (ConstraintLayout) rootView;

      // All twelve lookups have succeeded by this point, so every argument is non-null.
      return new RowCampaignCompactBinding((ConstraintLayout) rootView, abCampaignImageView,
          advancedCampaignImageView, campaignDateTextView, campaignNameTextView,
          campaignStatusBadge, dot2, flexBoxLayout, guidelineBottom, guidelineTop, previewBarrier,
          previewCardView, previewImageView, rowCampaignCompactConstraint);
    }
    // Converts id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
