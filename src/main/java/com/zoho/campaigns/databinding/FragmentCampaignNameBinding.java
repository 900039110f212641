/*
 * Holds typed references to the fragment_campaign_name layout: a background FrameLayout, two
 * guidelines, the root ConstraintLayout and a nested ContentCampaignNameBinding for the included
 * content view. bind checks each id under the root and throws naming the first missing one. The
 * nested binding is built by passing the found content view to ContentCampaignNameBinding.bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * A view binding object class that holds the view references inside the fragment_campaign_name layout 
 */
public final class FragmentCampaignNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundContainerFrameLayout;

  /**
   * A binding of the included layout rather than a raw view, so the included views are reached
   * through this object's own fields.
   */
  @NonNull
  public final ContentCampaignNameBinding campaignNameViewContent;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Same object as the private root from getRoot.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Private; instances come only from bind, after every lookup has passed.
   */
  private FragmentCampaignNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundContainerFrameLayout,
      @NonNull ContentCampaignNameBinding campaignNameViewContent,
      @NonNull Guideline endGuideline, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.backgroundContainerFrameLayout = backgroundContainerFrameLayout;
    this.campaignNameViewContent = campaignNameViewContent;
    this.endGuideline = endGuideline;
    this.rootConstraintLayout = rootConstraintLayout;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's own root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_campaign_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignNameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backgroundContainerFrameLayout;
      FrameLayout backgroundContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.campaignNameViewContent;
      // Found first as a plain View, so this layout's own id is checked for presence before the
      // included subtree is handed to its binding class.
      View campaignNameViewContent = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameViewContent == null) {
        break missingId;
      }
      // The result, not the raw view, is what the constructor stores in campaignNameViewContent.
      ContentCampaignNameBinding binding_campaignNameViewContent = ContentCampaignNameBinding.bind(campaignNameViewContent);

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById searches only descendants. The root
      // must be a ConstraintLayout.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      return new FragmentCampaignNameBinding((ConstraintLayout) rootView,
          backgroundContainerFrameLayout, binding_campaignNameViewContent, endGuideline,
          rootConstraintLayout, startGuideline);
    }
    // id still holds the failed lookup. For example, with only startGuideline missing, the earlier
    // lookups pass and the message ends in id/startGuideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
