/*
 * Binds the view_campaign_detail layout, rooted in a NestedScrollView, to typed references.
 * inflate builds the tree, and bind then looks up seventeen required children by id. Two of them,
 * the a and b badge layouts, are wrapped in nested binding objects before the private constructor
 * stores everything. The remaining children form two parallel a/b preview groups (a
 * MaterialCardView, a TopCropImageView, a label CampaignCardView and a TextView each), plus detail
 * and recipient sections with a RecyclerView and a Barrier. Any absent id ends bind with an
 * exception that names it, so a returned binding has every field set.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.TopCropImageView;

public final class ViewCampaignDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a nested binding, not the raw view; the view found under this id becomes that binding's
   * root, reachable through its getRoot.
   */
  @NonNull
  public final AbCampaignABadgeLayoutBinding aBadgeLayout;

  @NonNull
  public final MaterialCardView aPreviewCardView;

  @NonNull
  public final TopCropImageView aPreviewImageView;

  @NonNull
  public final CampaignCardView aPreviewLabelCardView;

  @NonNull
  public final TextView aPreviewTextView;

  /**
   * Built the same way as aBadgeLayout, but from the view found under the b badge id.
   */
  @NonNull
  public final AbCampaignBBadgeLayoutBinding bBadgeLayout;

  @NonNull
  public final MaterialCardView bPreviewCardView;

  @NonNull
  public final TopCropImageView bPreviewImageView;

  @NonNull
  public final CampaignCardView bPreviewLabelCardView;

  @NonNull
  public final TextView bPreviewTextView;

  @NonNull
  public final CampaignCardView campaignBasicDetails;

  @NonNull
  public final ConstraintLayout campaignDetailConstraintLayout;

  @NonNull
  public final LinearLayout campaignDetailLinearLayout;

  @NonNull
  public final CampaignCardView campaignRecipientCardView;

  @NonNull
  public final RecyclerView campaignRecipientRecyclerView;

  @NonNull
  public final TextView campaignRecipientsTitleTextView;

  /**
   * Barrier is a ConstraintLayout helper view; it must still exist under its id or bind fails.
   */
  @NonNull
  public final Barrier previewLabelBarrier;

  /**
   * Private, so the only way to get an instance is bind, which passes the nested badge bindings
   * and the sixteen other views after their null checks.
   */
  private ViewCampaignDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AbCampaignABadgeLayoutBinding aBadgeLayout,
      @NonNull MaterialCardView aPreviewCardView, @NonNull TopCropImageView aPreviewImageView,
      @NonNull CampaignCardView aPreviewLabelCardView, @NonNull TextView aPreviewTextView,
      @NonNull AbCampaignBBadgeLayoutBinding bBadgeLayout,
      @NonNull MaterialCardView bPreviewCardView, @NonNull TopCropImageView bPreviewImageView,
      @NonNull CampaignCardView bPreviewLabelCardView, @NonNull TextView bPreviewTextView,
      @NonNull CampaignCardView campaignBasicDetails,
      @NonNull ConstraintLayout campaignDetailConstraintLayout,
      @NonNull LinearLayout campaignDetailLinearLayout,
      @NonNull CampaignCardView campaignRecipientCardView,
      @NonNull RecyclerView campaignRecipientRecyclerView,
      @NonNull TextView campaignRecipientsTitleTextView, @NonNull Barrier previewLabelBarrier) {
    this.rootView = rootView;
    this.aBadgeLayout = aBadgeLayout;
    this.aPreviewCardView = aPreviewCardView;
    this.aPreviewImageView = aPreviewImageView;
    this.aPreviewLabelCardView = aPreviewLabelCardView;
    this.aPreviewTextView = aPreviewTextView;
    this.bBadgeLayout = bBadgeLayout;
    this.bPreviewCardView = bPreviewCardView;
    this.bPreviewImageView = bPreviewImageView;
    this.bPreviewLabelCardView = bPreviewLabelCardView;
    this.bPreviewTextView = bPreviewTextView;
    this.campaignBasicDetails = campaignBasicDetails;
    this.campaignDetailConstraintLayout = campaignDetailConstraintLayout;
    this.campaignDetailLinearLayout = campaignDetailLinearLayout;
    this.campaignRecipientCardView = campaignRecipientCardView;
    this.campaignRecipientRecyclerView = campaignRecipientRecyclerView;
    this.campaignRecipientsTitleTextView = campaignRecipientsTitleTextView;
    this.previewLabelBarrier = previewLabelBarrier;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent is passed only so layout
    // params of its type get created, and the view is added below instead.
    View root = inflater.inflate(R.layout.view_campaign_detail, parent, false);
    // A true flag requires a non-null parent, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a failed bind leaves the inflated root already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ViewCampaignDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup first stores its id in id, so when a null result breaks out, id names the view
    // that was absent.
    missingId: {
      id = R.id.aBadgeLayout;
      // Included layouts are fetched as plain View, because the nested binding can only be built
      // once the null check has passed.
      View aBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (aBadgeLayout == null) {
        break missingId;
      }
      // The found view is handed to the nested class's bind as its root. Nothing here catches an
      // exception from that call, so one would leave this method before the later ids are checked.
      AbCampaignABadgeLayoutBinding binding_aBadgeLayout = AbCampaignABadgeLayoutBinding.bind(aBadgeLayout);

      id = R.id.aPreviewCardView;
      MaterialCardView aPreviewCardView = ViewBindings.findChildViewById(rootView, id);
      if (aPreviewCardView == null) {
        break missingId;
      }

      id = R.id.aPreviewImageView;
      TopCropImageView aPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (aPreviewImageView == null) {
        break missingId;
      }

      id = R.id.aPreviewLabelCardView;
      CampaignCardView aPreviewLabelCardView = ViewBindings.findChildViewById(rootView, id);
      if (aPreviewLabelCardView == null) {
        break missingId;
      }

      id = R.id.aPreviewTextView;
      TextView aPreviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (aPreviewTextView == null) {
        break missingId;
      }

      id = R.id.bBadgeLayout;
      View bBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bBadgeLayout == null) {
        break missingId;
      }
      // Same two-step pattern as the a badge; because it comes after the four a-preview lookups,
      // an absent a-side view is reported first even if this badge is absent too.
      AbCampaignBBadgeLayoutBinding binding_bBadgeLayout = AbCampaignBBadgeLayoutBinding.bind(bBadgeLayout);

      id = R.id.bPreviewCardView;
      MaterialCardView bPreviewCardView = ViewBindings.findChildViewById(rootView, id);
      if (bPreviewCardView == null) {
        break missingId;
      }

      id = R.id.bPreviewImageView;
      TopCropImageView bPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (bPreviewImageView == null) {
        break missingId;
      }

      id = R.id.bPreviewLabelCardView;
      CampaignCardView bPreviewLabelCardView = ViewBindings.findChildViewById(rootView, id);
      if (bPreviewLabelCardView == null) {
        break missingId;
      }

      id = R.id.bPreviewTextView;
      TextView bPreviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (bPreviewTextView == null) {
        break missingId;
      }

      // The id is spelled campaign_basic_details while the field is campaignBasicDetails, so
      // renaming one in the layout or in code does not rename the other.
      id = R.id.campaign_basic_details;
      CampaignCardView campaignBasicDetails = ViewBindings.findChildViewById(rootView, id);
      if (campaignBasicDetails == null) {
        break missingId;
      }

      id = R.id.campaignDetailConstraintLayout;
      ConstraintLayout campaignDetailConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailConstraintLayout == null) {
        break missingId;
      }

      id = R.id.campaignDetailLinearLayout;
      LinearLayout campaignDetailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailLinearLayout == null) {
        break missingId;
      }

      id = R.id.campaignRecipientCardView;
      CampaignCardView campaignRecipientCardView = ViewBindings.findChildViewById(rootView, id);
      if (campaignRecipientCardView == null) {
        break missingId;
      }

      id = R.id.campaignRecipientRecyclerView;
      // Only the RecyclerView is found here; its adapter and layout manager are not set by this
      // binding.
      RecyclerView campaignRecipientRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (campaignRecipientRecyclerView == null) {
        break missingId;
      }

      id = R.id.campaignRecipientsTitleTextView;
      TextView campaignRecipientsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignRecipientsTitleTextView == null) {
        break missingId;
      }

      id = R.id.previewLabelBarrier;
      Barrier previewLabelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (previewLabelBarrier == null) {
        break missingId;
      }

      // The constructor receives the nested badge bindings rather than the badge views found
      // above, and the root is cast to NestedScrollView only at this point.
      return new ViewCampaignDetailBinding((NestedScrollView) rootView, binding_aBadgeLayout,
          aPreviewCardView, aPreviewImageView, aPreviewLabelCardView, aPreviewTextView,
          binding_bBadgeLayout, bPreviewCardView, bPreviewImageView, bPreviewLabelCardView,
          bPreviewTextView, campaignBasicDetails, campaignDetailConstraintLayout,
          campaignDetailLinearLayout, campaignRecipientCardView, campaignRecipientRecyclerView,
          campaignRecipientsTitleTextView, previewLabelBarrier);
    }
    // Example: if everything up to bPreviewTextView exists but campaign_basic_details does not, id
    // is R.id.campaign_basic_details and the name comes out in the
    // package:id/campaign_basic_details form, spelled like the id, not the field.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps a partly bound object from ever reaching a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
