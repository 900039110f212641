/*
 * Gives typed access to the views of the journey detail layout: a content container, four count
 * stat cards and one tabbed chart card. inflate builds R.layout.layout_journey_detail and hands it
 * to bind, which looks up each child by id in a fixed order and fails on the first one absent. The
 * constructor then only stores the views found. Callers read the public final fields, and getRoot
 * returns the top ConstraintLayout for adding to a screen.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;
import com.zoho.ma.component.DetailCountStatCardView;
import com.zoho.ma.component.chart.TabViewPagerCardView;

import androidx.viewbinding.ViewBinding;


public final class LayoutJourneyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind casts the root itself to fill this, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DetailCountStatCardView enteredStatCard;

  @NonNull
  public final DetailCountStatCardView exitedStatCard;

  @NonNull
  public final DetailCountStatCardView goalAchievedStatCard;

  @NonNull
  public final TabViewPagerCardView journeyMetricsAcrossLineCard;

  @NonNull
  public final DetailCountStatCardView reEnteredStatCard;

  private LayoutJourneyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull DetailCountStatCardView enteredStatCard,
      @NonNull DetailCountStatCardView exitedStatCard,
      @NonNull DetailCountStatCardView goalAchievedStatCard,
      @NonNull TabViewPagerCardView journeyMetricsAcrossLineCard,
      @NonNull DetailCountStatCardView reEnteredStatCard) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.enteredStatCard = enteredStatCard;
    this.exitedStatCard = exitedStatCard;
    this.goalAchievedStatCard = goalAchievedStatCard;
    this.journeyMetricsAcrossLineCard = journeyMetricsAcrossLineCard;
    this.reEnteredStatCard = reEnteredStatCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJourneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJourneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, with attach false; attaching
    // is done below so bind receives the new root, never the parent.
    View root = inflater.inflate(R.layout.layout_journey_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJourneyDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a failed lookup breaks out with it still set, so the error
    // below names the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.entered_stat_card;
      // Searches beneath the root for the id; a null result ends binding, and a view of another
      // type throws ClassCastException at the cast.
      DetailCountStatCardView enteredStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, R.id.entered_stat_card);
      if (enteredStatCard == null) {
        break missingId;
      }

      id = R.id.exited_stat_card;
      DetailCountStatCardView exitedStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, R.id.exited_stat_card);
      if (exitedStatCard == null) {
        break missingId;
      }

      id = R.id.goal_achieved_stat_card;
      DetailCountStatCardView goalAchievedStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, R.id.goal_achieved_stat_card);
      if (goalAchievedStatCard == null) {
        break missingId;
      }

      id = R.id.journey_metrics_across_line_card;
      TabViewPagerCardView journeyMetricsAcrossLineCard = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, R.id.journey_metrics_across_line_card);
      if (journeyMetricsAcrossLineCard == null) {
        break missingId;
      }

      id = R.id.reEntered_stat_card;
      DetailCountStatCardView reEnteredStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, R.id.reEntered_stat_card);
      if (reEnteredStatCard == null) {
        break missingId;
      }

      return new LayoutJourneyDetailBinding((ConstraintLayout) rootView, contentLayout,
          enteredStatCard, exitedStatCard, goalAchievedStatCard, journeyMetricsAcrossLineCard,
          reEnteredStatCard);
    }
    // Example: if exited_stat_card is absent, id still equals R.id.exited_stat_card, and the
    // message ends with that id's full resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
