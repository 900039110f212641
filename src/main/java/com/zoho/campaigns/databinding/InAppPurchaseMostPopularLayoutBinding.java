/*
 * Binds the views of the in-app purchase most popular layout, whose root is a CampaignCardView, to
 * typed final fields. The inflate overloads create the layout and pass its root to bind; bind can
 * also wrap a view that was inflated elsewhere. bind checks the children in a fixed order and
 * stops at the first missing one, throwing a NullPointerException that names its id. Only when
 * every child is present does it call the private constructor.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class InAppPurchaseMostPopularLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as mostPopularContainer.
   */
  @NonNull
  private final CampaignCardView rootView;

  @NonNull
  public final TextView contactsCount;

  @NonNull
  public final TextView contactsLabel;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final CampaignCardView mostPopularContainer;

  @NonNull
  public final ConstraintLayout mostPopularContainerChild;

  @NonNull
  public final TextView mostPopularLabel;

  @NonNull
  public final CardView mostPopularOfferDescription;

  @NonNull
  public final TextView priceOne;

  @NonNull
  public final TextView priceTwo;

  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starTwo;

  @NonNull
  public final TextView warningDescription;

  /**
   * Private, so every instance comes from bind with all twelve views already found.
   */
  private InAppPurchaseMostPopularLayoutBinding(@NonNull CampaignCardView rootView,
      @NonNull TextView contactsCount, @NonNull TextView contactsLabel,
      @NonNull FrameLayout emptyLayout, @NonNull CampaignCardView mostPopularContainer,
      @NonNull ConstraintLayout mostPopularContainerChild, @NonNull TextView mostPopularLabel,
      @NonNull CardView mostPopularOfferDescription, @NonNull TextView priceOne,
      @NonNull TextView priceTwo, @NonNull ImageView starOne, @NonNull ImageView starTwo,
      @NonNull TextView warningDescription) {
    this.rootView = rootView;
    this.contactsCount = contactsCount;
    this.contactsLabel = contactsLabel;
    this.emptyLayout = emptyLayout;
    this.mostPopularContainer = mostPopularContainer;
    this.mostPopularContainerChild = mostPopularContainerChild;
    this.mostPopularLabel = mostPopularLabel;
    this.mostPopularOfferDescription = mostPopularOfferDescription;
    this.priceOne = priceOne;
    this.priceTwo = priceTwo;
    this.starOne = starOne;
    this.starTwo = starTwo;
    this.warningDescription = warningDescription;
  }

  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the layout file are not
   * resolved against any container.
   */
  @NonNull
  public static InAppPurchaseMostPopularLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppPurchaseMostPopularLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.in_app_purchase_most_popular_layout, parent, false);
    // addView on the parent means a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CampaignCardView or the casts throw ClassCastException; each child must be
   * present below it and of the declared class.
   */
  @NonNull
  public static InAppPurchaseMostPopularLayoutBinding bind(@NonNull View rootView) {
    // Records the id under search, so after a break it identifies the missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.contactsCount;
      // Lookups run in this order and the first null breaks out, so later views are not checked
      // once one is missing.
      TextView contactsCount = ViewBindings.findChildViewById(rootView, id);
      if (contactsCount == null) {
        break missingId;
      }

      id = R.id.contactsLabel;
      TextView contactsLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactsLabel == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The container id belongs to the root card, so it is cast rather than searched for; lookups
      // below the root do not include the root itself.
      CampaignCardView mostPopularContainer = (CampaignCardView) rootView;

      id = R.id.mostPopularContainerChild;
      ConstraintLayout mostPopularContainerChild = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularContainerChild == null) {
        break missingId;
      }

      id = R.id.mostPopularLabel;
      TextView mostPopularLabel = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularLabel == null) {
        break missingId;
      }

      id = R.id.mostPopularOfferDescription;
      CardView mostPopularOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularOfferDescription == null) {
        break missingId;
      }

      id = R.id.priceOne;
      TextView priceOne = ViewBindings.findChildViewById(rootView, id);
      if (priceOne == null) {
        break missingId;
      }

      id = R.id.priceTwo;
      TextView priceTwo = ViewBindings.findChildViewById(rootView, id);
      if (priceTwo == null) {
        break missingId;
      }

      id = R.id.starOne;
      ImageView starOne = ViewBindings.findChildViewById(rootView, id);
      if (starOne == null) {
        break missingId;
      }

      id = R.id.starTwo;
      ImageView starTwo = ViewBindings.findChildViewById(rootView, id);
      if (starTwo == null) {
        break missingId;
      }

      id = R.id.warningDescription;
      TextView warningDescription = ViewBindings.findChildViewById(rootView, id);
      if (warningDescription == null) {
        break missingId;
      }

      // The root appears twice, as the private rootView and as the public mostPopularContainer.
      return new InAppPurchaseMostPopularLayoutBinding((CampaignCardView) rootView, contactsCount,
          contactsLabel, emptyLayout, mostPopularContainer, mostPopularContainerChild,
          mostPopularLabel, mostPopularOfferDescription, priceOne, priceTwo, starOne, starTwo,
          warningDescription);
    }
    // Example: if priceTwo is missing, every earlier lookup succeeded, id holds R.id.priceTwo, and
    // its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
