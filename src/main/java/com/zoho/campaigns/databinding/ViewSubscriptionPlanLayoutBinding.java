/*
 * Binds the view_subscription_plan_layout layout, whose root is a LinearLayout, to typed
 * references for nine required child views. Both inflate methods end in bind, and callers may also
 * call bind directly on a root they inflated themselves. bind finds every child, throws on the
 * first one that is absent, and only then builds the binding. The fields are final and set once,
 * so a binding that exists always holds all nine views.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class ViewSubscriptionPlanLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming root to LinearLayout, so a root of any
   * other class throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactsCount;

  @NonNull
  public final TextView contactsLabel;

  @NonNull
  public final CardView offerDescription;

  @NonNull
  public final TextView priceOne;

  @NonNull
  public final TextView priceTwo;

  @NonNull
  public final TextView renewsTransactionDescription;

  @NonNull
  public final CampaignCardView subscriptionPlanCardView;

  @NonNull
  public final ConstraintLayout subscriptionPlanConstraintLayout;

  @NonNull
  public final TextView warningDescription;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ViewSubscriptionPlanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactsCount, @NonNull TextView contactsLabel,
      @NonNull CardView offerDescription, @NonNull TextView priceOne, @NonNull TextView priceTwo,
      @NonNull TextView renewsTransactionDescription,
      @NonNull CampaignCardView subscriptionPlanCardView,
      @NonNull ConstraintLayout subscriptionPlanConstraintLayout,
      @NonNull TextView warningDescription) {
    this.rootView = rootView;
    this.contactsCount = contactsCount;
    this.contactsLabel = contactsLabel;
    this.offerDescription = offerDescription;
    this.priceOne = priceOne;
    this.priceTwo = priceTwo;
    this.renewsTransactionDescription = renewsTransactionDescription;
    this.subscriptionPlanCardView = subscriptionPlanCardView;
    this.subscriptionPlanConstraintLayout = subscriptionPlanConstraintLayout;
    this.warningDescription = warningDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // to any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so a non-null parent only supplies layout
    // params. With true, LayoutInflater would return the parent rather than the inflated view, and
    // bind needs the inflated view.
    View root = inflater.inflate(R.layout.view_subscription_plan_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionPlanLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after a break it holds the id that was not found. For
    // example, if contactsCount is found but contactsLabel is not, the throw below reports
    // R.id.contactsLabel.
    missingId: {
      id = R.id.contactsCount;
      TextView contactsCount = ViewBindings.findChildViewById(rootView, id);
      if (contactsCount == null) {
        break missingId;
      }

      id = R.id.contactsLabel;
      TextView contactsLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactsLabel == null) {
        break missingId;
      }

      id = R.id.offerDescription;
      CardView offerDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerDescription == null) {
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

      id = R.id.renewsTransactionDescription;
      TextView renewsTransactionDescription = ViewBindings.findChildViewById(rootView, id);
      if (renewsTransactionDescription == null) {
        break missingId;
      }

      id = R.id.subscriptionPlanCardView;
      CampaignCardView subscriptionPlanCardView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlanCardView == null) {
        break missingId;
      }

      id = R.id.subscriptionPlanConstraintLayout;
      ConstraintLayout subscriptionPlanConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlanConstraintLayout == null) {
        break missingId;
      }

      id = R.id.warningDescription;
      TextView warningDescription = ViewBindings.findChildViewById(rootView, id);
      if (warningDescription == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast comes last, so a missing child
      // is reported before a wrong root type.
      return new ViewSubscriptionPlanLayoutBinding((LinearLayout) rootView, contactsCount,
          contactsLabel, offerDescription, priceOne, priceTwo, renewsTransactionDescription,
          subscriptionPlanCardView, subscriptionPlanConstraintLayout, warningDescription);
    }
    // getResourceName returns the name in package:type/entry form. The NullPointerException is
    // unchecked and propagates to the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
