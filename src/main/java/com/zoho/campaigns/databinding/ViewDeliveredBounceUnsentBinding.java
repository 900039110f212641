/*
 * Holds typed references to a ConstraintLayout root with a pie chart, guidelines and barriers, and
 * labelled rows for delivered, bounce, unsent, complaint and unsubscriber figures. Five percentage
 * slots are separate layouts: bind finds each slot's root view and wraps it with
 * ViewPercentTextBinding.bind, so those fields hold nested bindings rather than views. Three
 * layout helpers are optional and may be null, and the enclosing layout field is the root itself.
 * Both inflate methods end in bind, and the private constructor relies on bind passing every
 * argument in matching order.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.StatusDotView;
import com.zoho.campaigns.components.charts.CampaignPieChart;

public final class ViewDeliveredBounceUnsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusDotView bounceDotView;

  /**
   * A nested binding: reach its inner views through this object, and reach the slot's own root
   * through its getRoot.
   */
  @NonNull
  public final ViewPercentTextBinding bouncePercentageTextView;

  @NonNull
  public final TextView bounceText;

  @NonNull
  public final Guideline chartStartGuideline;

  @NonNull
  public final ViewPercentTextBinding complaintPercentView;

  @NonNull
  public final TextView complaintText;

  @NonNull
  public final CampaignPieChart deliveredBounceUnSentChart;

  /**
   * Set in bind by casting the root, not by a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout deliveredBounceUnSentConstraintLayout;

  @NonNull
  public final StatusDotView deliveredDotView;

  @NonNull
  public final ViewPercentTextBinding deliveredPercentageTextView;

  @NonNull
  public final TextView deliveredText;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Nullable like pieChartEndGuideline and textBarrier. bind stores whatever the lookup returns,
   * so code using these three fields must check for null.
   */
  @Nullable
  public final Barrier percentageStartBarrier;

  @Nullable
  public final Guideline pieChartEndGuideline;

  @NonNull
  public final Guideline startGuideline;

  @Nullable
  public final Barrier textBarrier;

  @NonNull
  public final StatusDotView unSentDotView;

  @NonNull
  public final ViewPercentTextBinding unSentPercentageTextView;

  @NonNull
  public final TextView unSentText;

  @NonNull
  public final TextView unSubscriberCountText;

  @NonNull
  public final ViewPercentTextBinding unSubscriberPercentView;

  /**
   * Called only from bind. Five parameters are ViewPercentTextBinding, and several are TextView,
   * Guideline or StatusDotView, so swapped arguments would compile and silently store views in the
   * wrong fields.
   */
  private ViewDeliveredBounceUnsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusDotView bounceDotView,
      @NonNull ViewPercentTextBinding bouncePercentageTextView, @NonNull TextView bounceText,
      @NonNull Guideline chartStartGuideline,
      @NonNull ViewPercentTextBinding complaintPercentView, @NonNull TextView complaintText,
      @NonNull CampaignPieChart deliveredBounceUnSentChart,
      @NonNull ConstraintLayout deliveredBounceUnSentConstraintLayout,
      @NonNull StatusDotView deliveredDotView,
      @NonNull ViewPercentTextBinding deliveredPercentageTextView,
      @NonNull TextView deliveredText, @NonNull Guideline endGuideline,
      @Nullable Barrier percentageStartBarrier, @Nullable Guideline pieChartEndGuideline,
      @NonNull Guideline startGuideline, @Nullable Barrier textBarrier,
      @NonNull StatusDotView unSentDotView,
      @NonNull ViewPercentTextBinding unSentPercentageTextView, @NonNull TextView unSentText,
      @NonNull TextView unSubscriberCountText,
      @NonNull ViewPercentTextBinding unSubscriberPercentView) {
    this.rootView = rootView;
    this.bounceDotView = bounceDotView;
    this.bouncePercentageTextView = bouncePercentageTextView;
    this.bounceText = bounceText;
    this.chartStartGuideline = chartStartGuideline;
    this.complaintPercentView = complaintPercentView;
    this.complaintText = complaintText;
    this.deliveredBounceUnSentChart = deliveredBounceUnSentChart;
    this.deliveredBounceUnSentConstraintLayout = deliveredBounceUnSentConstraintLayout;
    this.deliveredDotView = deliveredDotView;
    this.deliveredPercentageTextView = deliveredPercentageTextView;
    this.deliveredText = deliveredText;
    this.endGuideline = endGuideline;
    this.percentageStartBarrier = percentageStartBarrier;
    this.pieChartEndGuideline = pieChartEndGuideline;
    this.startGuideline = startGuideline;
    this.textBarrier = textBarrier;
    this.unSentDotView = unSentDotView;
    this.unSentPercentageTextView = unSentPercentageTextView;
    this.unSentText = unSentText;
    this.unSubscriberCountText = unSubscriberCountText;
    this.unSubscriberPercentView = unSubscriberPercentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveredBounceUnsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is neither added to a view nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveredBounceUnsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the root's layout params
    // while attachToParent alone controls addView.
    View root = inflater.inflate(R.layout.view_delivered_bounce_unsent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveredBounceUnsentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bounceDotView;
      StatusDotView bounceDotView = ViewBindings.findChildViewById(rootView, id);
      if (bounceDotView == null) {
        break missingId;
      }

      id = R.id.bouncePercentageTextView;
      // Typed as a plain View because only the slot's root is needed here; its inner views are
      // resolved by the nested bind.
      View bouncePercentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (bouncePercentageTextView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the slot is found. If it throws, the exception escapes at
      // once: later lookups never run, and the missingId report is not reached.
      ViewPercentTextBinding bouncePercentageTextViewBinding = ViewPercentTextBinding.bind(bouncePercentageTextView);

      id = R.id.bounceText;
      TextView bounceText = ViewBindings.findChildViewById(rootView, id);
      if (bounceText == null) {
        break missingId;
      }

      id = R.id.chartStartGuideline;
      Guideline chartStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chartStartGuideline == null) {
        break missingId;
      }

      id = R.id.complaintPercentView;
      View complaintPercentView = ViewBindings.findChildViewById(rootView, id);
      if (complaintPercentView == null) {
        break missingId;
      }
      ViewPercentTextBinding complaintPercentViewBinding = ViewPercentTextBinding.bind(complaintPercentView);

      id = R.id.complaintText;
      TextView complaintText = ViewBindings.findChildViewById(rootView, id);
      if (complaintText == null) {
        break missingId;
      }

      id = R.id.deliveredBounceUnSentChart;
      CampaignPieChart deliveredBounceUnSentChart = ViewBindings.findChildViewById(rootView, id);
      if (deliveredBounceUnSentChart == null) {
        break missingId;
      }

      // This step neither looks anything up nor sets id. It fails with ClassCastException if the
      // root is not a ConstraintLayout, never with a missing-id report.
      ConstraintLayout deliveredBounceUnSentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.deliveredDotView;
      StatusDotView deliveredDotView = ViewBindings.findChildViewById(rootView, id);
      if (deliveredDotView == null) {
        break missingId;
      }

      id = R.id.deliveredPercentageTextView;
      View deliveredPercentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveredPercentageTextView == null) {
        break missingId;
      }
      ViewPercentTextBinding deliveredPercentageTextViewBinding = ViewPercentTextBinding.bind(deliveredPercentageTextView);

      id = R.id.deliveredText;
      TextView deliveredText = ViewBindings.findChildViewById(rootView, id);
      if (deliveredText == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants.
      Barrier percentageStartBarrier = ViewBindings.findChildViewById(rootView, R.id.percentageStartBarrier);

      Guideline pieChartEndGuideline = ViewBindings.findChildViewById(rootView, R.id.pieChartEndGuideline);

      // id is set again before this required lookup, so skipping id in the optional steps above
      // never misreports which view is missing.
      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The third optional lookup; like the other two it may leave its field null.
      Barrier textBarrier = ViewBindings.findChildViewById(rootView, R.id.textBarrier);

      id = R.id.unSentDotView;
      StatusDotView unSentDotView = ViewBindings.findChildViewById(rootView, id);
      if (unSentDotView == null) {
        break missingId;
      }

      id = R.id.unSentPercentageTextView;
      View unSentPercentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (unSentPercentageTextView == null) {
        break missingId;
      }
      // The unsent slot is bound by the same rule as the others: found as a View, then wrapped by
      // the nested bind.
      ViewPercentTextBinding unSentPercentageTextViewBinding = ViewPercentTextBinding.bind(unSentPercentageTextView);

      id = R.id.unSentText;
      TextView unSentText = ViewBindings.findChildViewById(rootView, id);
      if (unSentText == null) {
        break missingId;
      }

      id = R.id.unSubscriberCountText;
      TextView unSubscriberCountText = ViewBindings.findChildViewById(rootView, id);
      if (unSubscriberCountText == null) {
        break missingId;
      }

      id = R.id.unSubscriberPercentView;
      View unSubscriberPercentView = ViewBindings.findChildViewById(rootView, id);
      if (unSubscriberPercentView == null) {
        break missingId;
      }
      // This is the last required lookup, so reaching the return means every required view and all
      // five nested bindings were obtained.
      ViewPercentTextBinding unSubscriberPercentViewBinding = ViewPercentTextBinding.bind(unSubscriberPercentView);

      // The five percentage arguments are the nested bindings, not the raw slot views, and the
      // root is passed twice (as rootView and as deliveredBounceUnSentConstraintLayout).
      return new ViewDeliveredBounceUnsentBinding((ConstraintLayout) rootView, bounceDotView,
          bouncePercentageTextViewBinding, bounceText, chartStartGuideline, complaintPercentViewBinding,
          complaintText, deliveredBounceUnSentChart, deliveredBounceUnSentConstraintLayout,
          deliveredDotView, deliveredPercentageTextViewBinding, deliveredText, endGuideline,
          percentageStartBarrier, pieChartEndGuideline, startGuideline, textBarrier, unSentDotView,
          unSentPercentageTextViewBinding, unSentText, unSubscriberCountText,
          unSubscriberPercentViewBinding);
    }
    // id holds the last required id assigned, which is the one whose lookup returned null; it is
    // turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
