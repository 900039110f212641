/*
 * Holds direct references to the views of the survey detail layout, so callers can fill its
 * charts, labels and rows without repeated lookups. Either inflate overload inflates
 * R.layout.view_zoho_survey_detail and passes the root to bind. bind finds each child by id and
 * builds the instance through the private constructor. The root must be a ConstraintLayout; it is
 * kept as rootView, which getRoot returns, and again as zohoSurveyDetailContainer. Only
 * logoContainer and surveyDetailLayout may be missing and stay null; any other missing child makes
 * bind throw an exception naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.ConcentricCircleChart;
import com.zoho.campaigns.components.charts.FunkyHorizontalBarChartV2;
import com.zoho.campaigns.viewpresenter.campaign.detail.DetailRowView;
import com.zoho.campaigns.viewpresenter.campaign.detail.URLRowView;

public final class ViewZohoSurveyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunkyHorizontalBarChartV2 campaignsChart;

  @NonNull
  public final FunkyHorizontalBarChartV2 facebookChart;

  @NonNull
  public final TextView facebookChartTextView;

  @NonNull
  public final FunkyHorizontalBarChartV2 linkedInChart;

  @NonNull
  public final TextView linkedInChartTextView;

  /**
   * Stays null when the inflated layout has no view with this id, because bind looks it up without
   * a null check; callers must test it before use.
   */
  @Nullable
  public final FrameLayout logoContainer;

  @NonNull
  public final FunkyHorizontalBarChartV2 othersChart;

  @NonNull
  public final TextView othersChartTextView;

  @NonNull
  public final FrameLayout surveyChartContainer;

  @NonNull
  public final CampaignCardView surveyDetailCardView;

  /**
   * Nullable for the same reason as logoContainer: bind accepts a layout without a
   * surveyDetailLayout view.
   */
  @Nullable
  public final LinearLayout surveyDetailLayout;

  /**
   * Declared as a plain View, so bind accepts whatever view class carries this id, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View surveyDetailLinearLayout;

  @NonNull
  public final DetailRowView surveyNameView;

  @NonNull
  public final URLRowView surveyURLView;

  @NonNull
  public final FunkyHorizontalBarChartV2 twitterChart;

  @NonNull
  public final TextView twitterChartTextView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root in for both.
   */
  @NonNull
  public final ConstraintLayout zohoSurveyDetailContainer;

  @NonNull
  public final LinearLayout zohoSurveyMultipleDataContainer;

  @NonNull
  public final ConcentricCircleChart zohoSurveySingleDataChart;

  /**
   * Private so that instances come only from bind, which has already checked every non-null
   * argument; the body just stores the references.
   */
  private ViewZohoSurveyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunkyHorizontalBarChartV2 campaignsChart,
      @NonNull FunkyHorizontalBarChartV2 facebookChart, @NonNull TextView facebookChartTextView,
      @NonNull FunkyHorizontalBarChartV2 linkedInChart, @NonNull TextView linkedInChartTextView,
      @Nullable FrameLayout logoContainer, @NonNull FunkyHorizontalBarChartV2 othersChart,
      @NonNull TextView othersChartTextView, @NonNull FrameLayout surveyChartContainer,
      @NonNull CampaignCardView surveyDetailCardView, @Nullable LinearLayout surveyDetailLayout,
      @NonNull View surveyDetailLinearLayout, @NonNull DetailRowView surveyNameView,
      @NonNull URLRowView surveyURLView, @NonNull FunkyHorizontalBarChartV2 twitterChart,
      @NonNull TextView twitterChartTextView,
      @NonNull ConstraintLayout zohoSurveyDetailContainer,
      @NonNull LinearLayout zohoSurveyMultipleDataContainer,
      @NonNull ConcentricCircleChart zohoSurveySingleDataChart) {
    this.rootView = rootView;
    this.campaignsChart = campaignsChart;
    this.facebookChart = facebookChart;
    this.facebookChartTextView = facebookChartTextView;
    this.linkedInChart = linkedInChart;
    this.linkedInChartTextView = linkedInChartTextView;
    this.logoContainer = logoContainer;
    this.othersChart = othersChart;
    this.othersChartTextView = othersChartTextView;
    this.surveyChartContainer = surveyChartContainer;
    this.surveyDetailCardView = surveyDetailCardView;
    this.surveyDetailLayout = surveyDetailLayout;
    this.surveyDetailLinearLayout = surveyDetailLinearLayout;
    this.surveyNameView = surveyNameView;
    this.surveyURLView = surveyURLView;
    this.twitterChart = twitterChart;
    this.twitterChartTextView = twitterChartTextView;
    this.zohoSurveyDetailContainer = zohoSurveyDetailContainer;
    this.zohoSurveyMultipleDataContainer = zohoSurveyMultipleDataContainer;
    this.zohoSurveySingleDataChart = zohoSurveySingleDataChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZohoSurveyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
    // layout parameters; the caller supplies them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZohoSurveyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching lets the parent generate layout parameters for the
    // root while the add happens explicitly below, so bind always receives the root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.view_zoho_survey_detail, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZohoSurveyDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception naming its id.
    int id;
    // Each lookup first stores its id in id, so after a break the variable names the view that was
    // not found; for example, if linkedInChart is absent, the block exits with id equal to
    // R.id.linkedInChart and the later views are never searched.
    missingId: {
      id = R.id.campaignsChart;
      FunkyHorizontalBarChartV2 campaignsChart = ViewBindings.findChildViewById(rootView, id);
      if (campaignsChart == null) {
        break missingId;
      }

      id = R.id.facebookChart;
      FunkyHorizontalBarChartV2 facebookChart = ViewBindings.findChildViewById(rootView, id);
      if (facebookChart == null) {
        break missingId;
      }

      id = R.id.facebookChartTextView;
      TextView facebookChartTextView = ViewBindings.findChildViewById(rootView, id);
      if (facebookChartTextView == null) {
        break missingId;
      }

      id = R.id.linkedInChart;
      FunkyHorizontalBarChartV2 linkedInChart = ViewBindings.findChildViewById(rootView, id);
      if (linkedInChart == null) {
        break missingId;
      }

      id = R.id.linkedInChartTextView;
      TextView linkedInChartTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkedInChartTextView == null) {
        break missingId;
      }

      // Looked up without updating id or checking for null, so an absent logo container is passed
      // on as null instead of ending the block.
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, R.id.logoContainer);

      id = R.id.othersChart;
      FunkyHorizontalBarChartV2 othersChart = ViewBindings.findChildViewById(rootView, id);
      if (othersChart == null) {
        break missingId;
      }

      id = R.id.othersChartTextView;
      TextView othersChartTextView = ViewBindings.findChildViewById(rootView, id);
      if (othersChartTextView == null) {
        break missingId;
      }

      id = R.id.surveyChartContainer;
      FrameLayout surveyChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyChartContainer == null) {
        break missingId;
      }

      id = R.id.surveyDetailCardView;
      CampaignCardView surveyDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (surveyDetailCardView == null) {
        break missingId;
      }

      // Optional like logoContainer: a null result is kept and bind continues.
      LinearLayout surveyDetailLayout = ViewBindings.findChildViewById(rootView, R.id.surveyDetailLayout);

      id = R.id.surveyDetailLinearLayout;
      View surveyDetailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (surveyDetailLinearLayout == null) {
        break missingId;
      }

      id = R.id.surveyNameView;
      DetailRowView surveyNameView = ViewBindings.findChildViewById(rootView, id);
      if (surveyNameView == null) {
        break missingId;
      }

      id = R.id.surveyURLView;
      URLRowView surveyURLView = ViewBindings.findChildViewById(rootView, id);
      if (surveyURLView == null) {
        break missingId;
      }

      id = R.id.twitterChart;
      FunkyHorizontalBarChartV2 twitterChart = ViewBindings.findChildViewById(rootView, id);
      if (twitterChart == null) {
        break missingId;
      }

      id = R.id.twitterChartTextView;
      TextView twitterChartTextView = ViewBindings.findChildViewById(rootView, id);
      if (twitterChartTextView == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched for; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      ConstraintLayout zohoSurveyDetailContainer = (ConstraintLayout) rootView;

      id = R.id.zohoSurveyMultipleDataContainer;
      LinearLayout zohoSurveyMultipleDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (zohoSurveyMultipleDataContainer == null) {
        break missingId;
      }

      id = R.id.zohoSurveySingleDataChart;
      ConcentricCircleChart zohoSurveySingleDataChart = ViewBindings.findChildViewById(rootView, id);
      if (zohoSurveySingleDataChart == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the two optional views may still be
      // null here.
      return new ViewZohoSurveyDetailBinding((ConstraintLayout) rootView, campaignsChart,
          facebookChart, facebookChartTextView, linkedInChart, linkedInChartTextView, logoContainer,
          othersChart, othersChartTextView, surveyChartContainer, surveyDetailCardView,
          surveyDetailLayout, surveyDetailLinearLayout, surveyNameView, surveyURLView, twitterChart,
          twitterChartTextView, zohoSurveyDetailContainer, zohoSurveyMultipleDataContainer,
          zohoSurveySingleDataChart);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
