/*
 * Binds the view_subscriber layout to a holder with typed fields; the layout is a CampaignCardView
 * root holding a score text and an email text. The inflate overloads inflate the layout and
 * delegate to bind. bind finds the two text views by id and stops with an exception at the first
 * one that is absent.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class ViewSubscriberBinding implements ViewBinding {
  @NonNull
  private final CampaignCardView rootView;

  @NonNull
  public final TextView contactScore;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final CampaignCardView subscriberCard;

  @NonNull
  public final TextView subscriberEmailAddress;

  private ViewSubscriberBinding(@NonNull CampaignCardView rootView, @NonNull TextView contactScore,
      @NonNull CampaignCardView subscriberCard, @NonNull TextView subscriberEmailAddress) {
    this.rootView = rootView;
    this.contactScore = contactScore;
    this.subscriberCard = subscriberCard;
    this.subscriberEmailAddress = subscriberEmailAddress;
  }

  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.view_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contactScore;
      TextView contactScore = ViewBindings.findChildViewById(rootView, id);
      if (contactScore == null) {
        break missingId;
      }

      // The card is the root itself, so it cannot be missing and needs no null check, and id is
      // left unchanged. A root that is not a CampaignCardView throws ClassCastException here.
      CampaignCardView subscriberCard = (CampaignCardView) rootView;

      id = R.id.subscriberEmailAddress;
      TextView subscriberEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (subscriberEmailAddress == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the cast above would already have
      // thrown.
      return new ViewSubscriberBinding((CampaignCardView) rootView, contactScore, subscriberCard,
          subscriberEmailAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
