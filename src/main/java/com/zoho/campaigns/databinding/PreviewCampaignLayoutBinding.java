/*
 * Binds the campaign preview card layout to its CampaignCardView root and five required children:
 * an indicator image, two guidelines, a content-type label and a top-cropped preview image. The
 * inflate overloads inflate preview_campaign_layout and call bind. bind checks each id in order
 * and either returns the binding or throws naming the first missing view.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.TopCropImageView;

/**
 * Every public field is non-null in a constructed instance, because the constructor is private and
 * bind rejects any missing view.
 */
public final class PreviewCampaignLayoutBinding implements ViewBinding {
  @NonNull
  private final CampaignCardView rootView;

  @NonNull
  public final ImageView abCampaignIndicatorImageView;

  @NonNull
  public final Guideline previewContentBottomGuideline;

  @NonNull
  public final Guideline previewContentEndGuideline;

  @NonNull
  public final TextView previewContentTypeTextView;

  @NonNull
  public final TopCropImageView previewImage;

  private PreviewCampaignLayoutBinding(@NonNull CampaignCardView rootView,
      @NonNull ImageView abCampaignIndicatorImageView,
      @NonNull Guideline previewContentBottomGuideline,
      @NonNull Guideline previewContentEndGuideline, @NonNull TextView previewContentTypeTextView,
      @NonNull TopCropImageView previewImage) {
    this.rootView = rootView;
    this.abCampaignIndicatorImageView = abCampaignIndicatorImageView;
    this.previewContentBottomGuideline = previewContentBottomGuideline;
    this.previewContentEndGuideline = previewContentEndGuideline;
    this.previewContentTypeTextView = previewContentTypeTextView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewCampaignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card unattached and without parent layout params; the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewCampaignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_campaign_layout, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewCampaignLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.abCampaignIndicatorImageView;
      ImageView abCampaignIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (abCampaignIndicatorImageView == null) {
        break missingId;
      }

      // Guidelines only position other views, yet they are still required: a layout that lacks
      // this id makes bind throw.
      id = R.id.previewContentBottomGuideline;
      Guideline previewContentBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (previewContentBottomGuideline == null) {
        break missingId;
      }

      id = R.id.previewContentEndGuideline;
      Guideline previewContentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (previewContentEndGuideline == null) {
        break missingId;
      }

      id = R.id.previewContentTypeTextView;
      TextView previewContentTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (previewContentTypeTextView == null) {
        break missingId;
      }

      id = R.id.previewImage;
      // Declared as TopCropImageView, so a plain ImageView with this id throws ClassCastException
      // on assignment instead of breaking out.
      TopCropImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new PreviewCampaignLayoutBinding((CampaignCardView) rootView,
          abCampaignIndicatorImageView, previewContentBottomGuideline, previewContentEndGuideline,
          previewContentTypeTextView, previewImage);
    }
    // If only previewImage is absent, the message names previewImage, because the four earlier
    // lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
