/*
 * Binds the mailing_list_detail_consent_view layout: a NestedScrollView root holding a CardView, a
 * LineChart from the MPAndroidChart library, two plain View lines and twelve TextViews. inflate
 * builds the tree and passes its root to bind, which looks up all sixteen children in field order
 * and only then calls the private constructor. Any child that is not found stops the search at
 * once and raises a NullPointerException naming it. A returned binding therefore always holds
 * every view, and its final fields keep the same references for its lifetime.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.zoho.campaigns.R;

public final class MailingListDetailConsentViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView consentCard;

  @NonNull
  public final TextView countOfExpireConsent;

  @NonNull
  public final TextView countOfExpired;

  @NonNull
  public final TextView countOfExpressed;

  @NonNull
  public final TextView countOfOptIn;

  /**
   * The chart is found like any other view. bind does not configure it, so the LineChart is
   * returned in whatever state inflation left it.
   */
  @NonNull
  public final LineChart cubicLineChart;

  @NonNull
  public final TextView expiredTitle;

  @NonNull
  public final TextView expressedTitle;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView nextOne;

  @NonNull
  public final TextView nextThree;

  @NonNull
  public final TextView nextTwo;

  @NonNull
  public final TextView optInTitle;

  @NonNull
  public final TextView subscriberConsent;

  @NonNull
  public final TextView titleOfExpireConsent;

  private MailingListDetailConsentViewBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView consentCard, @NonNull TextView countOfExpireConsent,
      @NonNull TextView countOfExpired, @NonNull TextView countOfExpressed,
      @NonNull TextView countOfOptIn, @NonNull LineChart cubicLineChart,
      @NonNull TextView expiredTitle, @NonNull TextView expressedTitle, @NonNull View lineOne,
      @NonNull View lineTwo, @NonNull TextView nextOne, @NonNull TextView nextThree,
      @NonNull TextView nextTwo, @NonNull TextView optInTitle, @NonNull TextView subscriberConsent,
      @NonNull TextView titleOfExpireConsent) {
    this.rootView = rootView;
    this.consentCard = consentCard;
    this.countOfExpireConsent = countOfExpireConsent;
    this.countOfExpired = countOfExpired;
    this.countOfExpressed = countOfExpressed;
    this.countOfOptIn = countOfOptIn;
    this.cubicLineChart = cubicLineChart;
    this.expiredTitle = expiredTitle;
    this.expressedTitle = expressedTitle;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.nextOne = nextOne;
    this.nextThree = nextThree;
    this.nextTwo = nextTwo;
    this.optInTitle = optInTitle;
    this.subscriberConsent = subscriberConsent;
    this.titleOfExpireConsent = titleOfExpireConsent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MailingListDetailConsentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailingListDetailConsentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is kept out of the inflater because it
    // would then return parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.mailing_list_detail_consent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailingListDetailConsentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow field order, where nextThree precedes nextTwo. If both are missing, the
      // exception names nextThree.
      id = R.id.consentCard;
      CardView consentCard = ViewBindings.findChildViewById(rootView, id);
      if (consentCard == null) {
        break missingId;
      }

      id = R.id.countOfExpireConsent;
      TextView countOfExpireConsent = ViewBindings.findChildViewById(rootView, id);
      if (countOfExpireConsent == null) {
        break missingId;
      }

      id = R.id.countOfExpired;
      TextView countOfExpired = ViewBindings.findChildViewById(rootView, id);
      if (countOfExpired == null) {
        break missingId;
      }

      id = R.id.countOfExpressed;
      TextView countOfExpressed = ViewBindings.findChildViewById(rootView, id);
      if (countOfExpressed == null) {
        break missingId;
      }

      id = R.id.countOfOptIn;
      TextView countOfOptIn = ViewBindings.findChildViewById(rootView, id);
      if (countOfOptIn == null) {
        break missingId;
      }

      id = R.id.cubicLineChart;
      // findChildViewById is generic, so a view with this id that is not a LineChart fails this
      // assignment with ClassCastException rather than being reported as missing.
      LineChart cubicLineChart = ViewBindings.findChildViewById(rootView, id);
      if (cubicLineChart == null) {
        break missingId;
      }

      id = R.id.expiredTitle;
      TextView expiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiredTitle == null) {
        break missingId;
      }

      id = R.id.expressedTitle;
      TextView expressedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expressedTitle == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.nextOne;
      TextView nextOne = ViewBindings.findChildViewById(rootView, id);
      if (nextOne == null) {
        break missingId;
      }

      id = R.id.nextThree;
      TextView nextThree = ViewBindings.findChildViewById(rootView, id);
      if (nextThree == null) {
        break missingId;
      }

      id = R.id.nextTwo;
      TextView nextTwo = ViewBindings.findChildViewById(rootView, id);
      if (nextTwo == null) {
        break missingId;
      }

      id = R.id.optInTitle;
      TextView optInTitle = ViewBindings.findChildViewById(rootView, id);
      if (optInTitle == null) {
        break missingId;
      }

      id = R.id.subscriberConsent;
      TextView subscriberConsent = ViewBindings.findChildViewById(rootView, id);
      if (subscriberConsent == null) {
        break missingId;
      }

      id = R.id.titleOfExpireConsent;
      TextView titleOfExpireConsent = ViewBindings.findChildViewById(rootView, id);
      if (titleOfExpireConsent == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all sixteen children are found. A wrong
      // root type is therefore reported only when no child is missing.
      return new MailingListDetailConsentViewBinding((NestedScrollView) rootView, consentCard,
          countOfExpireConsent, countOfExpired, countOfExpressed, countOfOptIn, cubicLineChart,
          expiredTitle, expressedTitle, lineOne, lineTwo, nextOne, nextThree, nextTwo, optInTitle,
          subscriberConsent, titleOfExpireConsent);
    }
    // id here is the first id whose lookup returned null. getResourceName converts it so the
    // message is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
