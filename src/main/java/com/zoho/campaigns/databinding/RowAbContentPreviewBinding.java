/*
 * Holds typed access to the A/B preview row's two parallel sets of views. Each set has a badge
 * sub-layout, a divider, a CampaignCardView, a TopCropImageView and a TextView. inflate builds the
 * view tree and passes its root to bind. bind looks up the ten children in a fixed order, the A
 * side before the B side, and stops at the first one missing. The two badge children are wrapped
 * in their own binding objects, so callers reach badge contents through aBadgeLayout and
 * bBadgeLayout rather than through plain views.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.TopCropImageView;

public final class RowAbContentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the A badge child, not the child view itself.
   */
  @NonNull
  public final AbCampaignABadgeLayoutBinding aBadgeLayout;

  /**
   * A plain View, so bind requires only that a view with this id exists, whatever its type.
   */
  @NonNull
  public final View aDivider;

  @NonNull
  public final CampaignCardView aPreviewCardView;

  @NonNull
  public final TopCropImageView aPreviewImageView;

  @NonNull
  public final TextView aPreviewTextView;

  /**
   * Holds the binding built from the B badge child, which bind creates in the same way as the A
   * one.
   */
  @NonNull
  public final AbCampaignBBadgeLayoutBinding bBadgeLayout;

  @NonNull
  public final View bDivider;

  @NonNull
  public final CampaignCardView bPreviewCardView;

  @NonNull
  public final TopCropImageView bPreviewImageView;

  @NonNull
  public final TextView bPreviewTextView;

  /**
   * Only bind calls this, after each of the ten lookups has returned a non-null view.
   */
  private RowAbContentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AbCampaignABadgeLayoutBinding aBadgeLayout, @NonNull View aDivider,
      @NonNull CampaignCardView aPreviewCardView, @NonNull TopCropImageView aPreviewImageView,
      @NonNull TextView aPreviewTextView, @NonNull AbCampaignBBadgeLayoutBinding bBadgeLayout,
      @NonNull View bDivider, @NonNull CampaignCardView bPreviewCardView,
      @NonNull TopCropImageView bPreviewImageView, @NonNull TextView bPreviewTextView) {
    this.rootView = rootView;
    this.aBadgeLayout = aBadgeLayout;
    this.aDivider = aDivider;
    this.aPreviewCardView = aPreviewCardView;
    this.aPreviewImageView = aPreviewImageView;
    this.aPreviewTextView = aPreviewTextView;
    this.bBadgeLayout = bBadgeLayout;
    this.bDivider = bDivider;
    this.bPreviewCardView = bPreviewCardView;
    this.bPreviewImageView = bPreviewImageView;
    this.bPreviewTextView = bPreviewTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAbContentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAbContentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call whatever the caller asked, so the parent only supplies
    // layout params. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_ab_content_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAbContentPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.aBadgeLayout;
      View aBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (aBadgeLayout == null) {
        break missingId;
      }
      // The badge view is bound right after it is found and before the remaining lookups. A
      // failure inside the nested bind therefore surfaces ahead of any later missing id in this
      // layout.
      AbCampaignABadgeLayoutBinding binding_aBadgeLayout = AbCampaignABadgeLayoutBinding.bind(aBadgeLayout);

      id = R.id.aDivider;
      View aDivider = ViewBindings.findChildViewById(rootView, id);
      if (aDivider == null) {
        break missingId;
      }

      id = R.id.aPreviewCardView;
      CampaignCardView aPreviewCardView = ViewBindings.findChildViewById(rootView, id);
      if (aPreviewCardView == null) {
        break missingId;
      }

      id = R.id.aPreviewImageView;
      TopCropImageView aPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (aPreviewImageView == null) {
        break missingId;
      }

      id = R.id.aPreviewTextView;
      TextView aPreviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (aPreviewTextView == null) {
        break missingId;
      }

      // The B side repeats the A side's checks in the same order. If an id is missing on both
      // sides, only the A one is reported, because the first miss ends the block.
      id = R.id.bBadgeLayout;
      View bBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bBadgeLayout == null) {
        break missingId;
      }
      // Bound immediately after its lookup, like the A badge, so its own checks run before the B
      // divider is searched.
      AbCampaignBBadgeLayoutBinding binding_bBadgeLayout = AbCampaignBBadgeLayoutBinding.bind(bBadgeLayout);

      id = R.id.bDivider;
      View bDivider = ViewBindings.findChildViewById(rootView, id);
      if (bDivider == null) {
        break missingId;
      }

      id = R.id.bPreviewCardView;
      CampaignCardView bPreviewCardView = ViewBindings.findChildViewById(rootView, id);
      if (bPreviewCardView == null) {
        break missingId;
      }

      id = R.id.bPreviewImageView;
      TopCropImageView bPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (bPreviewImageView == null) {
        break missingId;
      }

      id = R.id.bPreviewTextView;
      TextView bPreviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (bPreviewTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new RowAbContentPreviewBinding((ConstraintLayout) rootView, binding_aBadgeLayout,
          aDivider, aPreviewCardView, aPreviewImageView, aPreviewTextView, binding_bBadgeLayout,
          bDivider, bPreviewCardView, bPreviewImageView, bPreviewTextView);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example, if
    // aPreviewImageView is absent, the message names that id and none of the B-side lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
