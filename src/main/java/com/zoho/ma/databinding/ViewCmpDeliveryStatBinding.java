/*
 * Exposes the views of a delivery statistics card whose root is a LinearLayout: a header, a pie
 * chart with status dots, hard and soft bounce texts with percent-text sub-bindings, guidelines, a
 * shimmer placeholder and an included no-data card. inflate turns the resource into views and
 * passes the root to bind. bind looks up each required view by id in a fixed order, wraps the
 * three included layouts in their own binding classes, and only then constructs the object. A
 * missing view at either level ends in a NullPointerException, so a returned binding has every
 * field set.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.campaigns.databinding.ViewPercentTextBinding;
import com.zoho.ma.R;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.components.StatusDotView;
import com.zoho.ma.components.charts.CampaignPieChart;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * Every field is final and is set once by the private constructor, so the view references cannot
 * be swapped after bind returns. The nested binding fields reach the children of the included
 * layouts.
 */
public final class ViewCmpDeliveryStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseMaterialCardView bodyConstraintLayout;

  @NonNull
  public final StatusDotView bounceDotView;

  @NonNull
  public final Guideline chartStartGuideline;

  @NonNull
  public final CampaignPieChart deliveredBounceUnSentChart;

  @NonNull
  public final ConstraintLayout deliveredBounceUnSentConstraintLayout;

  @NonNull
  public final StatusDotView deliveredDotView;

  /**
   * Nested binding over the included no-data card; its root is the view found under
   * delivery_no_report and passed to ViewCmpCardNoDataBinding.bind.
   */
  @NonNull
  public final ViewCmpCardNoDataBinding deliveryNoReport;

  @NonNull
  public final ShimmerFrameLayout deliveryShimmerLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ViewPercentTextBinding hardBouncePercentageText;

  @NonNull
  public final TextView hardBounceText;

  @NonNull
  public final CampaignHeaderView headerSection;

  @NonNull
  public final ViewPercentTextBinding softBouncePercentageText;

  @NonNull
  public final TextView softBounceText;

  @NonNull
  public final Guideline startGuideline;

  private ViewCmpDeliveryStatBinding(@NonNull LinearLayout rootView,
      @NonNull BaseMaterialCardView bodyConstraintLayout, @NonNull StatusDotView bounceDotView,
      @NonNull Guideline chartStartGuideline, @NonNull CampaignPieChart deliveredBounceUnSentChart,
      @NonNull ConstraintLayout deliveredBounceUnSentConstraintLayout,
      @NonNull StatusDotView deliveredDotView, @NonNull ViewCmpCardNoDataBinding deliveryNoReport,
      @NonNull ShimmerFrameLayout deliveryShimmerLayout, @NonNull Guideline endGuideline,
      @NonNull ViewPercentTextBinding hardBouncePercentageText, @NonNull TextView hardBounceText,
      @NonNull CampaignHeaderView headerSection,
      @NonNull ViewPercentTextBinding softBouncePercentageText, @NonNull TextView softBounceText,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.bodyConstraintLayout = bodyConstraintLayout;
    this.bounceDotView = bounceDotView;
    this.chartStartGuideline = chartStartGuideline;
    this.deliveredBounceUnSentChart = deliveredBounceUnSentChart;
    this.deliveredBounceUnSentConstraintLayout = deliveredBounceUnSentConstraintLayout;
    this.deliveredDotView = deliveredDotView;
    this.deliveryNoReport = deliveryNoReport;
    this.deliveryShimmerLayout = deliveryShimmerLayout;
    this.endGuideline = endGuideline;
    this.hardBouncePercentageText = hardBouncePercentageText;
    this.hardBounceText = hardBounceText;
    this.headerSection = headerSection;
    this.softBouncePercentageText = softBouncePercentageText;
    this.softBounceText = softBounceText;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCmpDeliveryStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload whose result stays detached, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCmpDeliveryStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is done by hand below, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_cmp_delivery_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCmpDeliveryStatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path after the
    // block, with id recording which lookup was attempted last.
    missingId: {
      id = R.id.bodyConstraintLayout;
      // ViewBindings.findChildViewById searches beneath rootView, skipping rootView itself, and
      // returns null when nothing matches, which is the case each null check catches.
      BaseMaterialCardView bodyConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.bodyConstraintLayout);
      if (bodyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bounceDotView;
      StatusDotView bounceDotView = ViewBindings.findChildViewById(rootView, R.id.bounceDotView);
      if (bounceDotView == null) {
        break missingId;
      }

      id = R.id.chartStartGuideline;
      Guideline chartStartGuideline = ViewBindings.findChildViewById(rootView, R.id.chartStartGuideline);
      if (chartStartGuideline == null) {
        break missingId;
      }

      id = R.id.deliveredBounceUnSentChart;
      CampaignPieChart deliveredBounceUnSentChart = ViewBindings.findChildViewById(rootView, R.id.deliveredBounceUnSentChart);
      if (deliveredBounceUnSentChart == null) {
        break missingId;
      }

      id = R.id.deliveredBounceUnSentConstraintLayout;
      ConstraintLayout deliveredBounceUnSentConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.deliveredBounceUnSentConstraintLayout);
      if (deliveredBounceUnSentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.deliveredDotView;
      StatusDotView deliveredDotView = ViewBindings.findChildViewById(rootView, R.id.deliveredDotView);
      if (deliveredDotView == null) {
        break missingId;
      }

      id = R.id.delivery_no_report;
      // Looked up as a plain View because the typed wrapper comes from the nested bind below.
      View deliveryNoReport = ViewBindings.findChildViewById(rootView, R.id.delivery_no_report);
      if (deliveryNoReport == null) {
        break missingId;
      }
      // The nested bind needs this view to be a ConstraintLayout that contains the no-data card's
      // children. If one of them is missing, that call throws its own exception naming the inner
      // id, and the exception leaves this method uncaught, so the local id value is never
      // reported.
      ViewCmpCardNoDataBinding binding_deliveryNoReport = ViewCmpCardNoDataBinding.bind(deliveryNoReport);

      id = R.id.delivery_shimmer_layout;
      ShimmerFrameLayout deliveryShimmerLayout = ViewBindings.findChildViewById(rootView, R.id.delivery_shimmer_layout);
      if (deliveryShimmerLayout == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.hard_bounce_percentage_text;
      View hardBouncePercentageText = ViewBindings.findChildViewById(rootView, R.id.hard_bounce_percentage_text);
      if (hardBouncePercentageText == null) {
        break missingId;
      }
      // Same pattern for the hard-bounce percent text: the found view is handed to
      // ViewPercentTextBinding.bind, and any exception that call throws passes straight through.
      ViewPercentTextBinding binding_hardBouncePercentageText = ViewPercentTextBinding.bind(hardBouncePercentageText);

      id = R.id.hard_bounce_text;
      TextView hardBounceText = ViewBindings.findChildViewById(rootView, R.id.hard_bounce_text);
      if (hardBounceText == null) {
        break missingId;
      }

      id = R.id.header_section;
      CampaignHeaderView headerSection = ViewBindings.findChildViewById(rootView, R.id.header_section);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.soft_bounce_percentage_text;
      View softBouncePercentageText = ViewBindings.findChildViewById(rootView, R.id.soft_bounce_percentage_text);
      if (softBouncePercentageText == null) {
        break missingId;
      }
      // As with the hard-bounce text, a failure inside this nested bind escapes this method
      // directly.
      ViewPercentTextBinding binding_softBouncePercentageText = ViewPercentTextBinding.bind(softBouncePercentageText);

      id = R.id.soft_bounce_text;
      TextView softBounceText = ViewBindings.findChildViewById(rootView, R.id.soft_bounce_text);
      if (softBounceText == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast needs the root to be a
      // LinearLayout; otherwise a ClassCastException is thrown, even though every child was found.
      return new ViewCmpDeliveryStatBinding((LinearLayout) rootView, bodyConstraintLayout,
          bounceDotView, chartStartGuideline, deliveredBounceUnSentChart,
          deliveredBounceUnSentConstraintLayout, deliveredDotView, binding_deliveryNoReport,
          deliveryShimmerLayout, endGuideline, binding_hardBouncePercentageText, hardBounceText,
          headerSection, binding_softBouncePercentageText, softBounceText, startGuideline);
    }
    // Example: if every view up to deliveredDotView is found but delivery_no_report is absent, id
    // still holds R.id.delivery_no_report, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
