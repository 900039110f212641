/*
 * Holds typed references to the views of the fragment_zoho_survey_detail layout: a FrameLayout
 * root and nine required descendants. Among them are stat cards, tabbed chart cards, a state view,
 * a barrier and an inner NestedScrollView. inflate builds the tree and passes it to bind, which
 * resolves every id before calling the private constructor. A built instance therefore has all
 * fields set, and a missing id ends in an exception naming it.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.DetailCountStatCardView;
import com.zoho.ma.component.SurveyStatCard;
import com.zoho.ma.component.chart.TabViewPagerCardView;


public final class FragmentZohoSurveyDetailBinding implements ViewBinding {
  /**
   * The root is a FrameLayout; the scrolling container is a descendant, held in
   * zohoSurveyStatLayout and found by id like the others.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetailCountStatCardView completedStatsCard;

  @NonNull
  public final EmptyStateViewV2 emptyStateView;

  @NonNull
  public final DetailCountStatCardView scoreStatsCard;

  @NonNull
  public final TabViewPagerCardView sourceStatsCard;

  @NonNull
  public final TabViewPagerCardView statsOverTimeCard;

  /**
   * A ConstraintLayout barrier, a helper that positions other views and draws nothing; it still
   * has to exist for bind to succeed.
   */
  @NonNull
  public final Barrier surveyStatBarrier;

  @NonNull
  public final SurveyStatCard surveyStatCard;

  @NonNull
  public final DetailCountStatCardView visitsStatsCard;

  @NonNull
  public final NestedScrollView zohoSurveyStatLayout;

  /**
   * Private; only bind calls it, after all nine lookups returned views.
   */
  private FragmentZohoSurveyDetailBinding(@NonNull FrameLayout rootView,
      @NonNull DetailCountStatCardView completedStatsCard,
      @NonNull EmptyStateViewV2 emptyStateView,
      @NonNull DetailCountStatCardView scoreStatsCard,
      @NonNull TabViewPagerCardView sourceStatsCard,
      @NonNull TabViewPagerCardView statsOverTimeCard, @NonNull Barrier surveyStatBarrier,
      @NonNull SurveyStatCard surveyStatCard, @NonNull DetailCountStatCardView visitsStatsCard,
      @NonNull NestedScrollView zohoSurveyStatLayout) {
    this.rootView = rootView;
    this.completedStatsCard = completedStatsCard;
    this.emptyStateView = emptyStateView;
    this.scoreStatsCard = scoreStatsCard;
    this.sourceStatsCard = sourceStatsCard;
    this.statsOverTimeCard = statsOverTimeCard;
    this.surveyStatBarrier = surveyStatBarrier;
    this.surveyStatCard = surveyStatCard;
    this.visitsStatsCard = visitsStatsCard;
    this.zohoSurveyStatLayout = zohoSurveyStatLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZohoSurveyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZohoSurveyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; the parent
    // only shapes the root's LayoutParams, and attaching happens with addView when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zoho_survey_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZohoSurveyDetailBinding bind(@NonNull View rootView) {
    // Resolve each required child view; break out with the id of the first one missing.
    int id;
    // id records the lookup in progress, so after a break it holds the missing one.
    missingId: {
      id = R.id.completed_stats_card;
      DetailCountStatCardView completedStatsCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (completedStatsCard == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateViewV2 emptyStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.score_stats_card;
      DetailCountStatCardView scoreStatsCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (scoreStatsCard == null) {
        break missingId;
      }

      id = R.id.source_stats_card;
      TabViewPagerCardView sourceStatsCard = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, id);
      if (sourceStatsCard == null) {
        break missingId;
      }

      id = R.id.stats_over_time_card;
      TabViewPagerCardView statsOverTimeCard = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, id);
      if (statsOverTimeCard == null) {
        break missingId;
      }

      id = R.id.survey_stat_barrier;
      Barrier surveyStatBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (surveyStatBarrier == null) {
        break missingId;
      }

      id = R.id.survey_stat_card;
      SurveyStatCard surveyStatCard = (SurveyStatCard) ViewBindings.findChildViewById(rootView, id);
      if (surveyStatCard == null) {
        break missingId;
      }

      id = R.id.visits_stats_card;
      DetailCountStatCardView visitsStatsCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (visitsStatsCard == null) {
        break missingId;
      }

      id = R.id.zoho_survey_stat_layout;
      NestedScrollView zohoSurveyStatLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (zohoSurveyStatLayout == null) {
        break missingId;
      }

      return new FragmentZohoSurveyDetailBinding((FrameLayout) rootView, completedStatsCard,
          emptyStateView, scoreStatsCard, sourceStatsCard, statsOverTimeCard, surveyStatBarrier,
          surveyStatCard, visitsStatsCard, zohoSurveyStatLayout);
    }
    // Example: a layout without score_stats_card passes the first two lookups, breaks at the third
    // with id set to R.id.score_stats_card, and the message ends in id/score_stats_card; later
    // views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
