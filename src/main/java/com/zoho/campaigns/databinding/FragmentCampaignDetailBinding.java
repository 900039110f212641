/*
 * Holds typed references to the views of fragment_campaign_detail, whose root is a
 * NestedScrollView. Both inflate overloads end in bind, which finds seven required views in a
 * fixed order. It wraps the abPreview view in a RowAbContentPreviewBinding and builds the holder
 * only if every view is found. A missing view ends the search at once and raises a
 * NullPointerException that names that view's resource.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentCampaignDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the binding object that RowAbContentPreviewBinding.bind returned for the abPreview view,
   * not the view itself.
   */
  @NonNull
  public final RowAbContentPreviewBinding abPreview;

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
   * The constructor is private, so instances come only from bind, after every argument has been
   * found non-null.
   */
  private FragmentCampaignDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RowAbContentPreviewBinding abPreview,
      @NonNull CampaignCardView campaignBasicDetails,
      @NonNull ConstraintLayout campaignDetailConstraintLayout,
      @NonNull LinearLayout campaignDetailLinearLayout,
      @NonNull CampaignCardView campaignRecipientCardView,
      @NonNull RecyclerView campaignRecipientRecyclerView,
      @NonNull TextView campaignRecipientsTitleTextView) {
    this.rootView = rootView;
    this.abPreview = abPreview;
    this.campaignBasicDetails = campaignBasicDetails;
    this.campaignDetailConstraintLayout = campaignDetailConstraintLayout;
    this.campaignDetailLinearLayout = campaignDetailLinearLayout;
    this.campaignRecipientCardView = campaignRecipientCardView;
    this.campaignRecipientRecyclerView = campaignRecipientRecyclerView;
    this.campaignRecipientsTitleTextView = campaignRecipientsTitleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that root is the new layout; an attached inflate would
    // return parent, which bind cannot use.
    View root = inflater.inflate(R.layout.fragment_campaign_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labeled block it still holds the id
    // of the view that was not found. For example, if campaignRecipientRecyclerView is absent, id
    // equals R.id.campaignRecipientRecyclerView and the last check never runs.
    int id;
    missingId: {
      id = R.id.abPreview;
      View abPreview = ViewBindings.findChildViewById(rootView, id);
      if (abPreview == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If a later lookup fails, the binding
      // built here is discarded along with everything else.
      RowAbContentPreviewBinding binding_abPreview = RowAbContentPreviewBinding.bind(abPreview);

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
      RecyclerView campaignRecipientRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (campaignRecipientRecyclerView == null) {
        break missingId;
      }

      id = R.id.campaignRecipientsTitleTextView;
      TextView campaignRecipientsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignRecipientsTitleTextView == null) {
        break missingId;
      }

      // Reaching this line means all seven views were found. The cast requires the root to be a
      // NestedScrollView.
      return new FragmentCampaignDetailBinding((NestedScrollView) rootView, binding_abPreview,
          campaignBasicDetails, campaignDetailConstraintLayout, campaignDetailLinearLayout,
          campaignRecipientCardView, campaignRecipientRecyclerView, campaignRecipientsTitleTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view
    // instead of showing its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
