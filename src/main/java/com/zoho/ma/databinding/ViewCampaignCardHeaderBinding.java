/*
 * Binds the view_campaign_card_header resource, whose root is a ConstraintLayout, to a header text
 * view and an image view. The inflate overloads end in bind, which checks both ids in order and
 * throws at the first one missing, so a returned holder always has both fields set.
 */
package com.zoho.ma.databinding;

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

import com.zoho.ma.R;


public final class ViewCampaignCardHeaderBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView openImg;

  private ViewCampaignCardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull ImageView openImg) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.openImg = openImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCampaignCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCampaignCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_campaign_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCampaignCardHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path reports the view that broke the sequence.
    int id;
    missingId: {
      id = R.id.header_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_text);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.open_img;
      ImageView openImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.open_img);
      if (openImg == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; another root type throws ClassCastException.
      return new ViewCampaignCardHeaderBinding((ConstraintLayout) rootView, headerText, openImg);
    }
    // If header_text is missing, the lookup of open_img never runs, so the message names
    // header_text even if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
