/*
 * Binds layout_advance_campaign, whose root is a LinearLayout holding a campaign header view, a
 * name text, a shimmer container, an inner ConstraintLayout and an icon. inflate creates the tree
 * and calls bind on its root. bind requires all five children, looks them up in a fixed order, and
 * returns the binding only when each is found. On the first missing one it throws, naming that ID.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class LayoutAdvanceCampaignBinding implements ViewBinding {
  /**
   * Unlike the item layouts, the root here is a LinearLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CampaignHeaderView advanceCampaignHeaderView;

  @NonNull
  public final TextView advanceCampaignName;

  @NonNull
  public final ShimmerFrameLayout advanceCampaignShimmerLayout;

  /**
   * The inner ConstraintLayout is a descendant of the root, not the root itself. It is found by ID
   * like any other child.
   */
  @NonNull
  public final ConstraintLayout bodyConstraintLayout;

  @NonNull
  public final ImageView iconImageView;

  private LayoutAdvanceCampaignBinding(@NonNull LinearLayout rootView,
      @NonNull CampaignHeaderView advanceCampaignHeaderView,
      @NonNull TextView advanceCampaignName,
      @NonNull ShimmerFrameLayout advanceCampaignShimmerLayout,
      @NonNull ConstraintLayout bodyConstraintLayout, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.advanceCampaignHeaderView = advanceCampaignHeaderView;
    this.advanceCampaignName = advanceCampaignName;
    this.advanceCampaignShimmerLayout = advanceCampaignShimmerLayout;
    this.bodyConstraintLayout = bodyConstraintLayout;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvanceCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvanceCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only on request, so bind always receives
    // this layout's root whatever the flag.
    View root = inflater.inflate(R.layout.layout_advance_campaign, parent, false);
    // If the flag is true but parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvanceCampaignBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the break fires it names the view that was not found.
    int id;
    missingId: {
      id = R.id.advance_campaign_header_view;
      // The lookup result is assigned to CampaignHeaderView directly. If the view with that ID has
      // another class, a ClassCastException is thrown at this assignment.
      CampaignHeaderView advanceCampaignHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (advanceCampaignHeaderView == null) {
        break missingId;
      }

      id = R.id.advance_campaign_name;
      TextView advanceCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (advanceCampaignName == null) {
        break missingId;
      }

      id = R.id.advance_campaign_shimmer_layout;
      ShimmerFrameLayout advanceCampaignShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (advanceCampaignShimmerLayout == null) {
        break missingId;
      }

      id = R.id.body_constraint_layout;
      ConstraintLayout bodyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // Runs only after all five views are found. The root must be a LinearLayout for the cast to
      // succeed.
      return new LayoutAdvanceCampaignBinding((LinearLayout) rootView, advanceCampaignHeaderView,
          advanceCampaignName, advanceCampaignShimmerLayout, bodyConstraintLayout, iconImageView);
    }
    // For example, with icon_image_view absent and the other four present, id is
    // R.id.icon_image_view, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
