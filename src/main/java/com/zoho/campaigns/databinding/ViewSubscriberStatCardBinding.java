/*
 * Exposes the view_subscriber_stat_card layout, whose root is a CampaignCardView, through sixteen
 * typed fields plus getRoot. The layout combines a title, subscriber and unsubscriber counts with
 * their StatusDotView markers, a CampaignLineChart and a TimeIntervalSwitcher. It also has
 * progress, error and no-contacts views, positioned with two Guidelines and a Barrier. Both
 * inflate overloads inflate the layout and call bind. bind resolves fifteen children by id in
 * field declaration order and takes the card itself from the root. It builds the holder only when
 * every lookup succeeds, and otherwise throws an exception naming the first missing id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.StatusDotView;
import com.zoho.campaigns.components.TimeIntervalSwitcher;
import com.zoho.campaigns.components.charts.CampaignLineChart;

public final class ViewSubscriberStatCardBinding implements ViewBinding {
  @NonNull
  private final CampaignCardView rootView;

  /**
   * Every public field is final and assigned once in the constructor, so a holder always reflects
   * the views found by the bind call that created it.
   */
  @NonNull
  public final TextView contactsCount;

  /**
   * The Guidelines and the Barrier are ConstraintLayout positioning helpers. They are bound like
   * visible views, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout noContactsLinearLayout;

  @NonNull
  public final FrameLayout progressIndicatorFrameLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Barrier subUnSubBarrier;

  @NonNull
  public final TextView subscriberCardTitle;

  @NonNull
  public final StatusDotView subscriberCountIndicator;

  /**
   * This refers to the same object as rootView, which bind takes from the root by a cast.
   */
  @NonNull
  public final CampaignCardView subscriberStatCardView;

  @NonNull
  public final CampaignLineChart subscriberStatChart;

  @NonNull
  public final TextView subscriberText;

  @NonNull
  public final TimeIntervalSwitcher timeIntervalSwitcher;

  @NonNull
  public final TextView unSubscriberCount;

  @NonNull
  public final StatusDotView unSubscriberCountIndicator;

  @NonNull
  public final TextView unSubscriberCountText;

  /**
   * The constructor is private because bind is its only caller. bind passes non-null references
   * for every parameter, with rootView and subscriberStatCardView being the same card.
   */
  private ViewSubscriberStatCardBinding(@NonNull CampaignCardView rootView,
      @NonNull TextView contactsCount, @NonNull Guideline endGuideline,
      @NonNull TextView errorTextView, @NonNull LinearLayout noContactsLinearLayout,
      @NonNull FrameLayout progressIndicatorFrameLayout, @NonNull Guideline startGuideline,
      @NonNull Barrier subUnSubBarrier, @NonNull TextView subscriberCardTitle,
      @NonNull StatusDotView subscriberCountIndicator,
      @NonNull CampaignCardView subscriberStatCardView,
      @NonNull CampaignLineChart subscriberStatChart, @NonNull TextView subscriberText,
      @NonNull TimeIntervalSwitcher timeIntervalSwitcher, @NonNull TextView unSubscriberCount,
      @NonNull StatusDotView unSubscriberCountIndicator, @NonNull TextView unSubscriberCountText) {
    this.rootView = rootView;
    this.contactsCount = contactsCount;
    this.endGuideline = endGuideline;
    this.errorTextView = errorTextView;
    this.noContactsLinearLayout = noContactsLinearLayout;
    this.progressIndicatorFrameLayout = progressIndicatorFrameLayout;
    this.startGuideline = startGuideline;
    this.subUnSubBarrier = subUnSubBarrier;
    this.subscriberCardTitle = subscriberCardTitle;
    this.subscriberCountIndicator = subscriberCountIndicator;
    this.subscriberStatCardView = subscriberStatCardView;
    this.subscriberStatChart = subscriberStatChart;
    this.subscriberText = subscriberText;
    this.timeIntervalSwitcher = timeIntervalSwitcher;
    this.unSubscriberCount = unSubscriberCount;
    this.unSubscriberCountIndicator = unSubscriberCountIndicator;
    this.unSubscriberCountText = unSubscriberCountText;
  }

  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriberStatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriberStatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The addView below attaches the
    // root, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_subscriber_stat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriberStatCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only the first failing lookup is reported, because break leaves the block at once and the
    // later views are never looked up. For example, if progressIndicatorFrameLayout and
    // timeIntervalSwitcher are both absent, id stops at R.id.progressIndicatorFrameLayout, the
    // fifth lookup.
    missingId: {
      id = R.id.contactsCount;
      TextView contactsCount = ViewBindings.findChildViewById(rootView, id);
      if (contactsCount == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.noContactsLinearLayout;
      LinearLayout noContactsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (noContactsLinearLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicatorFrameLayout;
      FrameLayout progressIndicatorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorFrameLayout == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subUnSubBarrier;
      Barrier subUnSubBarrier = ViewBindings.findChildViewById(rootView, id);
      if (subUnSubBarrier == null) {
        break missingId;
      }

      id = R.id.subscriberCardTitle;
      TextView subscriberCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriberCardTitle == null) {
        break missingId;
      }

      id = R.id.subscriberCountIndicator;
      // The lookups for StatusDotView, CampaignLineChart and TimeIntervalSwitcher cast the found
      // view to these app classes on assignment. A view with the right id but a different class
      // raises ClassCastException, not the missing-view error.
      StatusDotView subscriberCountIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subscriberCountIndicator == null) {
        break missingId;
      }

      // The card is the root itself, so there is no lookup and id is not updated. This cast throws
      // ClassCastException if the layout root is not a CampaignCardView.
      CampaignCardView subscriberStatCardView = (CampaignCardView) rootView;

      id = R.id.subscriberStatChart;
      CampaignLineChart subscriberStatChart = ViewBindings.findChildViewById(rootView, id);
      if (subscriberStatChart == null) {
        break missingId;
      }

      id = R.id.subscriberText;
      TextView subscriberText = ViewBindings.findChildViewById(rootView, id);
      if (subscriberText == null) {
        break missingId;
      }

      id = R.id.timeIntervalSwitcher;
      TimeIntervalSwitcher timeIntervalSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalSwitcher == null) {
        break missingId;
      }

      id = R.id.unSubscriberCount;
      TextView unSubscriberCount = ViewBindings.findChildViewById(rootView, id);
      if (unSubscriberCount == null) {
        break missingId;
      }

      id = R.id.unSubscriberCountIndicator;
      StatusDotView unSubscriberCountIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unSubscriberCountIndicator == null) {
        break missingId;
      }

      id = R.id.unSubscriberCountText;
      TextView unSubscriberCountText = ViewBindings.findChildViewById(rootView, id);
      if (unSubscriberCountText == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object that was already cast into
      // subscriberStatCardView.
      return new ViewSubscriberStatCardBinding((CampaignCardView) rootView, contactsCount,
          endGuideline, errorTextView, noContactsLinearLayout, progressIndicatorFrameLayout,
          startGuideline, subUnSubBarrier, subscriberCardTitle, subscriberCountIndicator,
          subscriberStatCardView, subscriberStatChart, subscriberText, timeIntervalSwitcher,
          unSubscriberCount, unSubscriberCountIndicator, unSubscriberCountText);
    }
    // This code runs only after a break. getResourceName expands the recorded numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
