/*
 * Gives typed access to the views of the layout_survey_stat_card layout: a header view, a chart
 * container, two text views, a content ConstraintLayout, a NoDataView and a ShimmerFrameLayout
 * under a LinearLayout root. Inflating passes the new tree to bind, which looks up seven children
 * by id in field order. It builds an instance only when all seven are present; the first absent
 * one aborts with its resource name in the exception.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.charts.plot.container.ChartContainer;
import com.zoho.ma.R;
import com.zoho.ma.component.NoDataView;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;


public final class LayoutSurveyStatCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Each child field is assigned once in the private constructor and is never null, since bind is
   * its only caller and rejects any missing view.
   */
  public final ChartContainer barChart;

  public final TextView sentCount;

  public final TextView sentText;

  public final ConstraintLayout surveyStatContentLayout;

  public final CampaignHeaderView surveyStatHeaderView;

  public final NoDataView surveyStatNoDataView;

  public final ShimmerFrameLayout surveyStatShimmerLayout;

  private LayoutSurveyStatCardBinding(LinearLayout rootView, ChartContainer barChart,
      TextView sentCount, TextView sentText, ConstraintLayout surveyStatContentLayout,
      CampaignHeaderView surveyStatHeaderView, NoDataView surveyStatNoDataView,
      ShimmerFrameLayout surveyStatShimmerLayout) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.sentCount = sentCount;
    this.sentText = sentText;
    this.surveyStatContentLayout = surveyStatContentLayout;
    this.surveyStatHeaderView = surveyStatHeaderView;
    this.surveyStatNoDataView = surveyStatNoDataView;
    this.surveyStatShimmerLayout = surveyStatShimmerLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutSurveyStatCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSurveyStatCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the view is added afterwards,
    // and the method returns the card's own root rather than parent.
    View root = inflater.inflate(R.layout.layout_survey_stat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSurveyStatCardBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names exactly the view that was
    // missing. For example, if sent_text is absent, bar_chart and sent_count were already found
    // and the four lookups after it are skipped.
    missingId: {
      id = R.id.bar_chart;
      ChartContainer barChart = (ChartContainer) ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.sent_count;
      TextView sentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sentCount == null) {
        break missingId;
      }

      id = R.id.sent_text;
      TextView sentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sentText == null) {
        break missingId;
      }

      id = R.id.survey_stat_content_layout;
      // The cast assumes the layout declares this id on a ConstraintLayout; a different view type
      // there fails with ClassCastException, not with the missing-view message.
      ConstraintLayout surveyStatContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (surveyStatContentLayout == null) {
        break missingId;
      }

      id = R.id.survey_stat_header_view;
      CampaignHeaderView surveyStatHeaderView = (CampaignHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (surveyStatHeaderView == null) {
        break missingId;
      }

      id = R.id.survey_stat_no_data_view;
      NoDataView surveyStatNoDataView = (NoDataView) ViewBindings.findChildViewById(rootView, id);
      if (surveyStatNoDataView == null) {
        break missingId;
      }

      id = R.id.survey_stat_shimmer_layout;
      ShimmerFrameLayout surveyStatShimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (surveyStatShimmerLayout == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null.
      return new LayoutSurveyStatCardBinding((LinearLayout) rootView, barChart, sentCount, sentText,
          surveyStatContentLayout, surveyStatHeaderView, surveyStatNoDataView,
          surveyStatShimmerLayout);
    }
    // This line is reached only through a break, and the resource name, not the raw integer id,
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
