/*
 * Binds the view_report_user_agent layout, holding fifteen child views alongside the root. The
 * inflate overloads inflate without attaching, optionally add the root to the parent, and pass it
 * to bind. bind looks up each child by id in turn and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the id that failed.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.zoho.ma.R;
import com.zoho.ma.component.ReportStateView;
import com.zoho.ma.components.PercentTextView;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;

/**
 * Binding for view_report_user_agent: a report card with a header, a pie chart with its stat rows, a no-report state, a loading shimmer and a bottom stats section.
 */
public final class ViewReportUserAgentBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomStatsConstraintLayout;

  @NonNull
  public final CampaignHeaderView deliveryStatHeaderSection;

  /**
   * A ConstraintLayout Group is a helper that references other views by id so that their
   * visibility can be toggled together. bind requires it like any other view.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final TextView percentageTextLabel;

  /**
   * Project views such as this PercentTextView, CampaignHeaderView and ReportStateView are held as
   * typed fields, so callers reach their own methods without casting.
   */
  @NonNull
  public final PercentTextView percentageTextView;

  @NonNull
  public final LinearLayout statDetail;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout; it is found and
   * held like the other views.
   */
  @NonNull
  public final ComposeView tooltipView;

  @NonNull
  public final TextView totalStats1Title;

  @NonNull
  public final TextView totalStats1Value;

  @NonNull
  public final TextView totalStats2Title;

  @NonNull
  public final TextView totalStats2Value;

  /**
   * The pie chart comes from the MPAndroidChart library, imported under
   * com.github.mikephil.charting.
   */
  @NonNull
  public final PieChart userAgentChart;

  @NonNull
  public final ConstraintLayout userAgentConstraintLayout;

  @NonNull
  public final ReportStateView userAgentNoReport;

  @NonNull
  public final ShimmerFrameLayout userAgentShimmerLayout;

  /**
   * Private and reached only from bind, with the views passed in the same alphabetical order as
   * the fields.
   */
  private ViewReportUserAgentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomStatsConstraintLayout, @NonNull CampaignHeaderView deliveryStatHeaderSection, @NonNull Group headerGroup, @NonNull TextView percentageTextLabel, @NonNull PercentTextView percentageTextView, @NonNull LinearLayout statDetail, @NonNull ComposeView tooltipView, @NonNull TextView totalStats1Title, @NonNull TextView totalStats1Value, @NonNull TextView totalStats2Title, @NonNull TextView totalStats2Value, @NonNull PieChart userAgentChart, @NonNull ConstraintLayout userAgentConstraintLayout, @NonNull ReportStateView userAgentNoReport, @NonNull ShimmerFrameLayout userAgentShimmerLayout) {
    this.rootView = rootView;
    this.bottomStatsConstraintLayout = bottomStatsConstraintLayout;
    this.deliveryStatHeaderSection = deliveryStatHeaderSection;
    this.headerGroup = headerGroup;
    this.percentageTextLabel = percentageTextLabel;
    this.percentageTextView = percentageTextView;
    this.statDetail = statDetail;
    this.tooltipView = tooltipView;
    this.totalStats1Title = totalStats1Title;
    this.totalStats1Value = totalStats1Value;
    this.totalStats2Title = totalStats2Title;
    this.totalStats2Value = totalStats2Value;
    this.userAgentChart = userAgentChart;
    this.userAgentConstraintLayout = userAgentConstraintLayout;
    this.userAgentNoReport = userAgentNoReport;
    this.userAgentShimmerLayout = userAgentShimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportUserAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The root then gets no layout params
    // from a parent, and its layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportUserAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching layout params
    // without adding the view. The manual addView follows only when requested, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_report_user_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportUserAgentBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in alphabetical id order. Each first stores its id, so a break out of
    // this labeled block leaves id pointing at the missing view and skips the later lookups.
    missingId: {
      id = R.id.bottomStatsConstraintLayout;
      ConstraintLayout bottomStatsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.deliveryStatHeaderSection;
      CampaignHeaderView deliveryStatHeaderSection = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatHeaderSection == null) {
        break missingId;
      }

      id = R.id.headerGroup;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.percentageTextLabel;
      TextView percentageTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentageTextLabel == null) {
        break missingId;
      }

      id = R.id.percentageTextView;
      PercentTextView percentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentageTextView == null) {
        break missingId;
      }

      id = R.id.statDetail;
      LinearLayout statDetail = ViewBindings.findChildViewById(rootView, id);
      if (statDetail == null) {
        break missingId;
      }

      id = R.id.tooltipView;
      ComposeView tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      id = R.id.totalStats1Title;
      TextView totalStats1Title = ViewBindings.findChildViewById(rootView, id);
      if (totalStats1Title == null) {
        break missingId;
      }

      id = R.id.totalStats1Value;
      TextView totalStats1Value = ViewBindings.findChildViewById(rootView, id);
      if (totalStats1Value == null) {
        break missingId;
      }

      id = R.id.totalStats2Title;
      TextView totalStats2Title = ViewBindings.findChildViewById(rootView, id);
      if (totalStats2Title == null) {
        break missingId;
      }

      id = R.id.totalStats2Value;
      TextView totalStats2Value = ViewBindings.findChildViewById(rootView, id);
      if (totalStats2Value == null) {
        break missingId;
      }

      id = R.id.userAgentChart;
      PieChart userAgentChart = ViewBindings.findChildViewById(rootView, id);
      if (userAgentChart == null) {
        break missingId;
      }

      id = R.id.userAgentConstraintLayout;
      ConstraintLayout userAgentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.userAgentNoReport;
      ReportStateView userAgentNoReport = ViewBindings.findChildViewById(rootView, id);
      if (userAgentNoReport == null) {
        break missingId;
      }

      id = R.id.userAgentShimmerLayout;
      ShimmerFrameLayout userAgentShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgentShimmerLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. Casting the root means that a layout
      // whose root is not a ConstraintLayout fails here with a ClassCastException.
      return new ViewReportUserAgentBinding((ConstraintLayout) rootView, bottomStatsConstraintLayout, deliveryStatHeaderSection, headerGroup, percentageTextLabel, percentageTextView, statDetail, tooltipView, totalStats1Title, totalStats1Value, totalStats2Title, totalStats2Value, userAgentChart, userAgentConstraintLayout, userAgentNoReport, userAgentShimmerLayout);
    }
    // Resolves the numeric id back to its package:type/entry name for the message; getResources
    // comes from the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
