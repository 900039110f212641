/*
 * Holds typed references to the twenty-four child views of the engagement_stats_reports layout,
 * whose root must be a ConstraintLayout. Callers get an instance either from an inflate overload
 * or from bind on a view that already holds the layout. Each inflate overload builds the layout
 * detached, optionally adds it to a parent and passes the new root to bind. bind looks up each
 * child by ID in field order, stops at the first one missing and throws with its resource name, so
 * a returned binding has every field set. The public final fields let callers read and update the
 * views directly.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.ReportStateView;
import com.zoho.ma.component.chart.BarChartView;


public final class EngagementStatsReportsBinding implements ViewBinding {
  /**
   * The layout's own top view, returned by getRoot; bind obtains it by casting whatever view the
   * caller passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseMaterialCardView cardView;

  @NonNull
  public final BarChartView chart;

  /**
   * Guideline views draw nothing and only serve as positions for other views in the
   * ConstraintLayout, so this field and startGuideline are bound like the visible views.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView engagementStats;

  @NonNull
  public final ReportStateView errorContainer;

  @NonNull
  public final TextView footerLabelFour;

  @NonNull
  public final TextView footerLabelOne;

  @NonNull
  public final TextView footerLabelThree;

  @NonNull
  public final TextView footerLabelTwo;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call on
   * this field can show or hide several footer views at once; which views those are is set in the
   * layout.
   */
  @NonNull
  public final Group footerThreeFourGroup;

  @NonNull
  public final TextView footerValueFour;

  /**
   * Each footer value from One to Four has its own percent TextView, so a value and its percentage
   * are separate views that must be set separately.
   */
  @NonNull
  public final TextView footerValueFourPercentText;

  @NonNull
  public final TextView footerValueOne;

  @NonNull
  public final TextView footerValueOnePercentText;

  @NonNull
  public final TextView footerValueThree;

  @NonNull
  public final TextView footerValueThreePercentText;

  @NonNull
  public final TextView footerValueTwo;

  @NonNull
  public final TextView footerValueTwoPercentText;

  /**
   * Bound from R.id.open_img, the only ID in this layout written in snake case, unlike the
   * camel-case IDs of the other views.
   */
  @NonNull
  public final ImageView openImg;

  @NonNull
  public final TextView sentCount;

  /**
   * Nothing in this class starts or stops the shimmer animation; that is left to whoever holds the
   * binding.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView smsDeliveredText;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Private; takes the root and then every child in the order bind finds them, so adding a view
   * means changing the fields, this signature and the call in bind together.
   */
  private EngagementStatsReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseMaterialCardView cardView, @NonNull BarChartView chart,
      @NonNull Guideline endGuideline, @NonNull TextView engagementStats,
      @NonNull ReportStateView errorContainer, @NonNull TextView footerLabelFour,
      @NonNull TextView footerLabelOne, @NonNull TextView footerLabelThree,
      @NonNull TextView footerLabelTwo, @NonNull ConstraintLayout footerLayout,
      @NonNull Group footerThreeFourGroup, @NonNull TextView footerValueFour,
      @NonNull TextView footerValueFourPercentText, @NonNull TextView footerValueOne,
      @NonNull TextView footerValueOnePercentText, @NonNull TextView footerValueThree,
      @NonNull TextView footerValueThreePercentText, @NonNull TextView footerValueTwo,
      @NonNull TextView footerValueTwoPercentText, @NonNull ImageView openImg,
      @NonNull TextView sentCount, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView smsDeliveredText, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.chart = chart;
    this.endGuideline = endGuideline;
    this.engagementStats = engagementStats;
    this.errorContainer = errorContainer;
    this.footerLabelFour = footerLabelFour;
    this.footerLabelOne = footerLabelOne;
    this.footerLabelThree = footerLabelThree;
    this.footerLabelTwo = footerLabelTwo;
    this.footerLayout = footerLayout;
    this.footerThreeFourGroup = footerThreeFourGroup;
    this.footerValueFour = footerValueFour;
    this.footerValueFourPercentText = footerValueFourPercentText;
    this.footerValueOne = footerValueOne;
    this.footerValueOnePercentText = footerValueOnePercentText;
    this.footerValueThree = footerValueThree;
    this.footerValueThreePercentText = footerValueThreePercentText;
    this.footerValueTwo = footerValueTwo;
    this.footerValueTwoPercentText = footerValueTwoPercentText;
    this.openImg = openImg;
    this.sentCount = sentCount;
    this.shimmer = shimmer;
    this.smsDeliveredText = smsDeliveredText;
    this.startGuideline = startGuideline;
  }

  /**
   * The return type is narrowed from ViewBinding's View to ConstraintLayout, which Java allows as
   * a covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, leaving the caller to add getRoot()
   * to a hierarchy.
   */
  @NonNull
  public static EngagementStatsReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngagementStatsReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout params for the root,
    // and any attaching is done by addView below. Inflating with attachToRoot true would return
    // parent instead, so root would not be the layout's own view that bind expects.
    View root = inflater.inflate(R.layout.engagement_stats_reports, parent, false);
    // Passing attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngagementStatsReportsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is assigned before each one so that the break leaves the
    // failing view's ID in it. For example, if both chart and sentCount were absent, the error
    // names chart, because the block exits at the second lookup.
    missingId: {
      id = R.id.cardView;
      BaseMaterialCardView cardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chart;
      BarChartView chart = (BarChartView) ViewBindings.findChildViewById(rootView, R.id.chart);
      if (chart == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.engagementStats;
      TextView engagementStats = (TextView) ViewBindings.findChildViewById(rootView, R.id.engagementStats);
      if (engagementStats == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      ReportStateView errorContainer = (ReportStateView) ViewBindings.findChildViewById(rootView, R.id.errorContainer);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.footerLabelFour;
      TextView footerLabelFour = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerLabelFour);
      if (footerLabelFour == null) {
        break missingId;
      }

      id = R.id.footerLabelOne;
      TextView footerLabelOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerLabelOne);
      if (footerLabelOne == null) {
        break missingId;
      }

      id = R.id.footerLabelThree;
      TextView footerLabelThree = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerLabelThree);
      if (footerLabelThree == null) {
        break missingId;
      }

      id = R.id.footerLabelTwo;
      TextView footerLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerLabelTwo);
      if (footerLabelTwo == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.footerLayout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footerThreeFourGroup;
      Group footerThreeFourGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.footerThreeFourGroup);
      if (footerThreeFourGroup == null) {
        break missingId;
      }

      id = R.id.footerValueFour;
      TextView footerValueFour = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerValueFour);
      if (footerValueFour == null) {
        break missingId;
      }

      id = R.id.footerValueFourPercentText;
      TextView footerValueFourPercentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerValueFourPercentText);
      if (footerValueFourPercentText == null) {
        break missingId;
      }

      id = R.id.footerValueOne;
      TextView footerValueOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerValueOne);
      if (footerValueOne == null) {
        break missingId;
      }

      id = R.id.footerValueOnePercentText;
      TextView footerValueOnePercentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerValueOnePercentText);
      if (footerValueOnePercentText == null) {
        break missingId;
      }

      id = R.id.footerValueThree;
      TextView footerValueThree = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerValueThree);
      if (footerValueThree == null) {
        break missingId;
      }

      id = R.id.footerValueThreePercentText;
      TextView footerValueThreePercentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerValueThreePercentText);
      if (footerValueThreePercentText == null) {
        break missingId;
      }

      id = R.id.footerValueTwo;
      TextView footerValueTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerValueTwo);
      if (footerValueTwo == null) {
        break missingId;
      }

      id = R.id.footerValueTwoPercentText;
      TextView footerValueTwoPercentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.footerValueTwoPercentText);
      if (footerValueTwoPercentText == null) {
        break missingId;
      }

      id = R.id.open_img;
      ImageView openImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.open_img);
      if (openImg == null) {
        break missingId;
      }

      id = R.id.sentCount;
      TextView sentCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.sentCount);
      if (sentCount == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.smsDeliveredText;
      TextView smsDeliveredText = (TextView) ViewBindings.findChildViewById(rootView, R.id.smsDeliveredText);
      if (smsDeliveredText == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-four children are found, so a root that holds
      // them but is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view exception.
      return new EngagementStatsReportsBinding((ConstraintLayout) rootView, cardView, chart,
          endGuideline, engagementStats, errorContainer, footerLabelFour, footerLabelOne,
          footerLabelThree, footerLabelTwo, footerLayout, footerThreeFourGroup, footerValueFour,
          footerValueFourPercentText, footerValueOne, footerValueOnePercentText, footerValueThree,
          footerValueThreePercentText, footerValueTwo, footerValueTwoPercentText, openImg, sentCount,
          shimmer, smsDeliveredText, startGuideline);
    }
    // Reached only through a break; the message carries the full resource name that
    // getResourceName builds from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
