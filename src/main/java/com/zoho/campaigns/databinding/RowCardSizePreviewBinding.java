/*
 * Gives typed access to the views of the row_card_size_preview layout. inflate creates the tree
 * and forwards its root to bind. bind resolves seven children by ID and reuses the root, cast to
 * ConstraintLayout, as rowCampaignCompactConstraint. Any absent child stops bind with a
 * NullPointerException naming that child's resource, so callers either get a fully populated
 * binding or none.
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
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.StatusDotView;

/**
 * Has the same field names, types and lookup order as RowCampaignCompactWithoutPreviewBinding,
 * though the two bind different layout resources.
 */
public final class RowCardSizePreviewBinding implements ViewBinding {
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

  /**
   * A view with this ID that is not a StatusDotView fails with ClassCastException when the lookup
   * result is assigned here.
   */
  @NonNull
  public final StatusDotView dot2;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  /**
   * Alias of rootView, assigned in bind from the root cast rather than from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rowCampaignCompactConstraint;

  private RowCardSizePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView abCampaignImageView, @NonNull ImageView advancedCampaignImageView,
      @NonNull TextView campaignDateTextView, @NonNull TextView campaignNameTextView,
      @NonNull ColoredBorderedBadge campaignStatusBadge, @NonNull StatusDotView dot2,
      @NonNull FlexboxLayout flexBoxLayout, @NonNull ConstraintLayout rowCampaignCompactConstraint) {
    this.rootView = rootView;
    this.abCampaignImageView = abCampaignImageView;
    this.advancedCampaignImageView = advancedCampaignImageView;
    this.campaignDateTextView = campaignDateTextView;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignStatusBadge = campaignStatusBadge;
    this.dot2 = dot2;
    this.flexBoxLayout = flexBoxLayout;
    this.rowCampaignCompactConstraint = rowCampaignCompactConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCardSizePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCardSizePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take parent's layout params without
    // being added; the addView below does the adding. That addView throws NullPointerException
    // when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.row_card_size_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCardSizePreviewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so a break leaves the missing one behind.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw. If
    // flexBoxLayout is the only absent view, the first six lookups succeed and id ends as
    // R.id.flexBoxLayout.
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

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here,
      // after all seven lookups have succeeded.
      ConstraintLayout rowCampaignCompactConstraint = (ConstraintLayout) rootView;

      return new RowCardSizePreviewBinding((ConstraintLayout) rootView, abCampaignImageView,
          advancedCampaignImageView, campaignDateTextView, campaignNameTextView,
          campaignStatusBadge, dot2, flexBoxLayout, rowCampaignCompactConstraint);
    }
    // Only the first missing ID is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
