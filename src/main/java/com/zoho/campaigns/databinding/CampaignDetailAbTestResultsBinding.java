/*
 * Binds the A/B test results screen: a NestedScrollView root containing a bar chart, a
 * split-detail card, a report container, an optional summary view, and text and divider views
 * grouped under the sentOn, testingStatus, testingWith and winner names. inflate creates the
 * layout and hands its root to bind. bind looks each child up by id, wraps the bar-chart view in
 * its own binding, and throws naming the first required child it cannot find. In a returned
 * binding every field except abTestSummaryView is non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class CampaignDetailAbTestResultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the binding built from the bar-chart view by ViewAbBarChartBinding.bind, not the view
   * itself.
   */
  @NonNull
  public final ViewAbBarChartBinding abBarChart;

  @NonNull
  public final View abSplitDetailCard;

  @NonNull
  public final LinearLayout abTestReportContainer;

  /**
   * The only nullable field: it is null when the inflated layout has no view with this id, so
   * callers must check before using it.
   */
  @Nullable
  public final ConstraintLayout abTestSummaryView;

  @NonNull
  public final TextView sentOn;

  @NonNull
  public final View sentOnDivider;

  @NonNull
  public final TextView sentOnText;

  @NonNull
  public final TextView testingStatus;

  @NonNull
  public final TextView testingStatusText;

  @NonNull
  public final TextView testingWith;

  @NonNull
  public final View testingWithDivider;

  @NonNull
  public final TextView testingWithText;

  @NonNull
  public final View winnerIsDivider;

  @NonNull
  public final TextView winnerIsText;

  @NonNull
  public final TextView winnerText;

  @NonNull
  public final CardView winnerTextCardView;

  @NonNull
  public final TextView winnerType;

  @NonNull
  public final View winnerTypeDivider;

  @NonNull
  public final TextView winnerTypeText;

  private CampaignDetailAbTestResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewAbBarChartBinding abBarChart, @NonNull View abSplitDetailCard,
      @NonNull LinearLayout abTestReportContainer, @Nullable ConstraintLayout abTestSummaryView,
      @NonNull TextView sentOn, @NonNull View sentOnDivider, @NonNull TextView sentOnText,
      @NonNull TextView testingStatus, @NonNull TextView testingStatusText,
      @NonNull TextView testingWith, @NonNull View testingWithDivider,
      @NonNull TextView testingWithText, @NonNull View winnerIsDivider,
      @NonNull TextView winnerIsText, @NonNull TextView winnerText,
      @NonNull CardView winnerTextCardView, @NonNull TextView winnerType,
      @NonNull View winnerTypeDivider, @NonNull TextView winnerTypeText) {
    this.rootView = rootView;
    this.abBarChart = abBarChart;
    this.abSplitDetailCard = abSplitDetailCard;
    this.abTestReportContainer = abTestReportContainer;
    this.abTestSummaryView = abTestSummaryView;
    this.sentOn = sentOn;
    this.sentOnDivider = sentOnDivider;
    this.sentOnText = sentOnText;
    this.testingStatus = testingStatus;
    this.testingStatusText = testingStatusText;
    this.testingWith = testingWith;
    this.testingWithDivider = testingWithDivider;
    this.testingWithText = testingWithText;
    this.winnerIsDivider = winnerIsDivider;
    this.winnerIsText = winnerIsText;
    this.winnerText = winnerText;
    this.winnerTextCardView = winnerTextCardView;
    this.winnerType = winnerType;
    this.winnerTypeDivider = winnerTypeDivider;
    this.winnerTypeText = winnerTypeText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignDetailAbTestResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignDetailAbTestResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is attached by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campaign_detail_ab_test_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignDetailAbTestResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error path; id must
    // be assigned before each lookup so that after the jump it holds the id of the missing view.
    missingId: {
      id = R.id.abBarChart;
      View abBarChart = ViewBindings.findChildViewById(rootView, id);
      if (abBarChart == null) {
        break missingId;
      }
      // The chart view is bound as soon as it is found, before the later lookups run, so this
      // nested binding is created even if a later required view is missing and the whole bind
      // throws.
      ViewAbBarChartBinding binding_abBarChart = ViewAbBarChartBinding.bind(abBarChart);

      id = R.id.abSplitDetailCard;
      View abSplitDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (abSplitDetailCard == null) {
        break missingId;
      }

      id = R.id.abTestReportContainer;
      LinearLayout abTestReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (abTestReportContainer == null) {
        break missingId;
      }

      // Optional view: not present in every layout configuration.
      ConstraintLayout abTestSummaryView = ViewBindings.findChildViewById(rootView, R.id.abTestSummaryView);

      // id is not updated for the optional lookup above, and a null result there does not break,
      // so a missing summary view never appears in the error message; this assignment resumes the
      // required checks.
      id = R.id.sentOn;
      TextView sentOn = ViewBindings.findChildViewById(rootView, id);
      if (sentOn == null) {
        break missingId;
      }

      id = R.id.sentOnDivider;
      View sentOnDivider = ViewBindings.findChildViewById(rootView, id);
      if (sentOnDivider == null) {
        break missingId;
      }

      id = R.id.sentOnText;
      TextView sentOnText = ViewBindings.findChildViewById(rootView, id);
      if (sentOnText == null) {
        break missingId;
      }

      id = R.id.testingStatus;
      TextView testingStatus = ViewBindings.findChildViewById(rootView, id);
      if (testingStatus == null) {
        break missingId;
      }

      id = R.id.testingStatusText;
      TextView testingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (testingStatusText == null) {
        break missingId;
      }

      id = R.id.testingWith;
      TextView testingWith = ViewBindings.findChildViewById(rootView, id);
      if (testingWith == null) {
        break missingId;
      }

      id = R.id.testingWithDivider;
      View testingWithDivider = ViewBindings.findChildViewById(rootView, id);
      if (testingWithDivider == null) {
        break missingId;
      }

      id = R.id.testingWithText;
      TextView testingWithText = ViewBindings.findChildViewById(rootView, id);
      if (testingWithText == null) {
        break missingId;
      }

      id = R.id.winnerIsDivider;
      View winnerIsDivider = ViewBindings.findChildViewById(rootView, id);
      if (winnerIsDivider == null) {
        break missingId;
      }

      id = R.id.winnerIsText;
      TextView winnerIsText = ViewBindings.findChildViewById(rootView, id);
      if (winnerIsText == null) {
        break missingId;
      }

      id = R.id.winnerText;
      TextView winnerText = ViewBindings.findChildViewById(rootView, id);
      if (winnerText == null) {
        break missingId;
      }

      id = R.id.winnerTextCardView;
      // The typed assignment casts implicitly; a view with this id that is not a CardView fails
      // with a ClassCastException rather than with the missing-view error.
      CardView winnerTextCardView = ViewBindings.findChildViewById(rootView, id);
      if (winnerTextCardView == null) {
        break missingId;
      }

      id = R.id.winnerType;
      TextView winnerType = ViewBindings.findChildViewById(rootView, id);
      if (winnerType == null) {
        break missingId;
      }

      id = R.id.winnerTypeDivider;
      View winnerTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (winnerTypeDivider == null) {
        break missingId;
      }

      id = R.id.winnerTypeText;
      TextView winnerTypeText = ViewBindings.findChildViewById(rootView, id);
      if (winnerTypeText == null) {
        break missingId;
      }

      // Reached only after all required lookups succeed; it passes the nested chart binding rather
      // than the raw chart view, and the root cast requires the layout's top element to be a
      // NestedScrollView.
      return new CampaignDetailAbTestResultsBinding((NestedScrollView) rootView, binding_abBarChart,
          abSplitDetailCard, abTestReportContainer, abTestSummaryView, sentOn, sentOnDivider,
          sentOnText, testingStatus, testingStatusText, testingWith, testingWithDivider,
          testingWithText, winnerIsDivider, winnerIsText, winnerText, winnerTextCardView,
          winnerType, winnerTypeDivider, winnerTypeText);
    }
    // For example, if winnerTypeText were absent, id would still hold R.id.winnerTypeText from its
    // assignment, and getResourceName would turn it into that view's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
