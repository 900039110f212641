/*
 * Binds the view_dummy_subscriber_detail layout, a ConstraintLayout root with seven required child
 * views found by id. Both inflate overloads lead into bind, which looks the children up in a fixed
 * order. bind throws a NullPointerException naming the first absent child, so every field of an
 * existing binding is non-null.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewDummySubscriberDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; the same holds
   * for subscriberEmailAddress1, subscriberImage1 and subscriberName1.
   */
  @NonNull
  public final View campaignSummary1;

  @NonNull
  public final LinearLayout campaignSummaryCard1;

  @NonNull
  public final View subscriberEmailAddress1;

  @NonNull
  public final View subscriberImage1;

  @NonNull
  public final View subscriberName1;

  @NonNull
  public final FrameLayout subscriberinference1;

  @NonNull
  public final LinearLayout subscriberinferenceDetail1;

  /**
   * Stores references only. Several parameters are plain View, so swapping two of them in the call
   * from bind would compile without complaint.
   */
  private ViewDummySubscriberDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View campaignSummary1, @NonNull LinearLayout campaignSummaryCard1,
      @NonNull View subscriberEmailAddress1, @NonNull View subscriberImage1,
      @NonNull View subscriberName1, @NonNull FrameLayout subscriberinference1,
      @NonNull LinearLayout subscriberinferenceDetail1) {
    this.rootView = rootView;
    this.campaignSummary1 = campaignSummary1;
    this.campaignSummaryCard1 = campaignSummaryCard1;
    this.subscriberEmailAddress1 = subscriberEmailAddress1;
    this.subscriberImage1 = subscriberImage1;
    this.subscriberName1 = subscriberName1;
    this.subscriberinference1 = subscriberinference1;
    this.subscriberinferenceDetail1 = subscriberinferenceDetail1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDummySubscriberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams during inflation, while attaching is left to the explicit
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewDummySubscriberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dummy_subscriber_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDummySubscriberDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order. If campaignSummaryCard1 is absent, id holds its value at the
      // break, the five later lookups are skipped, and the error names campaignSummaryCard1.
      id = R.id.campaignSummary1;
      View campaignSummary1 = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummary1 == null) {
        break missingId;
      }

      id = R.id.campaignSummaryCard1;
      LinearLayout campaignSummaryCard1 = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryCard1 == null) {
        break missingId;
      }

      id = R.id.subscriberEmailAddress1;
      View subscriberEmailAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriberEmailAddress1 == null) {
        break missingId;
      }

      id = R.id.subscriberImage1;
      View subscriberImage1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriberImage1 == null) {
        break missingId;
      }

      id = R.id.subscriberName1;
      View subscriberName1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriberName1 == null) {
        break missingId;
      }

      id = R.id.subscriberinference1;
      FrameLayout subscriberinference1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriberinference1 == null) {
        break missingId;
      }

      id = R.id.subscriberinferenceDetail1;
      LinearLayout subscriberinferenceDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriberinferenceDetail1 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout, even after
      // every child was found.
      return new ViewDummySubscriberDetailBinding((ConstraintLayout) rootView, campaignSummary1,
          campaignSummaryCard1, subscriberEmailAddress1, subscriberImage1, subscriberName1,
          subscriberinference1, subscriberinferenceDetail1);
    }
    // Converts the failing id to its resource name for the message, so the error can be matched to
    // the entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
