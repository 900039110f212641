/*
 * Binds section_header_campaign_recipient, a FrameLayout holding one header TextView. bind
 * requires that text view and throws a NullPointerException naming header_text if it is absent.
 * The inflate overloads inflate without attaching, add the view to the parent when asked, and then
 * call bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class SectionHeaderCampaignRecipientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headerText;

  private SectionHeaderCampaignRecipientBinding(@NonNull FrameLayout rootView,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderCampaignRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderCampaignRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching here would make inflate return the parent
    // rather than the header, so addView is used below instead.
    View root = inflater.inflate(R.layout.section_header_campaign_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderCampaignRecipientBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is cast only after the header is found. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new SectionHeaderCampaignRecipientBinding((FrameLayout) rootView, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
