/*
 * Binds the SMS report layout, a NestedScrollView holding stat cards, chart cards, tab cards, a
 * state view and several ConstraintLayout helpers, to fifteen typed fields. The inflate overloads
 * build the view tree and pass the root to bind. bind checks every field's id in alphabetical
 * order of field name and stops at the first one not found, so one missing view anywhere prevents
 * the whole binding from being built.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.DetailCountStatCardView;
import com.zoho.ma.component.chart.BarChartCardView;
import com.zoho.ma.component.chart.HalfPieChartCardView;
import com.zoho.ma.component.chart.TabViewPagerCardView;


public final class FragmentSmsReportsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the scroll view that callers place on
   * screen.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DetailCountStatCardView bouncedStatCard;

  @NonNull
  public final DetailCountStatCardView clickedStatCard;

  @NonNull
  public final DetailCountStatCardView deliveredStatCard;

  @NonNull
  public final HalfPieChartCardView deliveryStatCardview;

  /**
   * Guidelines, barriers and the group below are layout helpers, but bind requires them exactly
   * like the visible cards: if one of these ids is absent, bind throws.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final BarChartCardView engagementCardView;

  @NonNull
  public final Barrier firstBarrier;

  /**
   * Both this field and opensByTimeCard have the type TabViewPagerCardView, so they are told apart
   * only by the id each lookup uses.
   */
  @NonNull
  public final TabViewPagerCardView opensByLocationCardView;

  @NonNull
  public final TabViewPagerCardView opensByTimeCard;

  @NonNull
  public final EmptyStateViewV2 reportStateView;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final DetailCountStatCardView sentStatCard;

  @NonNull
  public final Guideline startGuideline;

  /**
   * A ConstraintLayout Group; a visibility change on it is applied to every view it references,
   * and those references are set in the layout, not here.
   */
  @NonNull
  public final Group stats;

  @NonNull
  public final DetailCountStatCardView unSubscribedStatCard;

  private FragmentSmsReportsBinding(@NonNull NestedScrollView rootView,
      @NonNull DetailCountStatCardView bouncedStatCard,
      @NonNull DetailCountStatCardView clickedStatCard,
      @NonNull DetailCountStatCardView deliveredStatCard,
      @NonNull HalfPieChartCardView deliveryStatCardview, @NonNull Guideline endGuideline,
      @NonNull BarChartCardView engagementCardView, @NonNull Barrier firstBarrier,
      @NonNull TabViewPagerCardView opensByLocationCardView,
      @NonNull TabViewPagerCardView opensByTimeCard, @NonNull EmptyStateViewV2 reportStateView,
      @NonNull Barrier secondBarrier, @NonNull DetailCountStatCardView sentStatCard,
      @NonNull Guideline startGuideline, @NonNull Group stats,
      @NonNull DetailCountStatCardView unSubscribedStatCard) {
    this.rootView = rootView;
    this.bouncedStatCard = bouncedStatCard;
    this.clickedStatCard = clickedStatCard;
    this.deliveredStatCard = deliveredStatCard;
    this.deliveryStatCardview = deliveryStatCardview;
    this.endGuideline = endGuideline;
    this.engagementCardView = engagementCardView;
    this.firstBarrier = firstBarrier;
    this.opensByLocationCardView = opensByLocationCardView;
    this.opensByTimeCard = opensByTimeCard;
    this.reportStateView = reportStateView;
    this.secondBarrier = secondBarrier;
    this.sentStatCard = sentStatCard;
    this.startGuideline = startGuideline;
    this.stats = stats;
    this.unSubscribedStatCard = unSubscribedStatCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout attributes are not applied; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentSmsReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false makes the inflater return the layout root, which bind
   * casts; a caller asking to attach must pass a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentSmsReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sms_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsReportsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, because the labelled block shares one exit
    // for all fifteen checks; with delivered_stat_card and stats both absent, the message names
    // delivered_stat_card because it comes earlier.
    int id;
    missingId: {
      id = R.id.bounced_stat_card;
      // findChildViewById searches beneath rootView, and the result is assigned to the declared
      // type with no check, so a view with the right id but a different class fails with
      // ClassCastException rather than null.
      DetailCountStatCardView bouncedStatCard = ViewBindings.findChildViewById(rootView, R.id.bounced_stat_card);
      if (bouncedStatCard == null) {
        break missingId;
      }

      id = R.id.clicked_stat_card;
      DetailCountStatCardView clickedStatCard = ViewBindings.findChildViewById(rootView, R.id.clicked_stat_card);
      if (clickedStatCard == null) {
        break missingId;
      }

      id = R.id.delivered_stat_card;
      DetailCountStatCardView deliveredStatCard = ViewBindings.findChildViewById(rootView, R.id.delivered_stat_card);
      if (deliveredStatCard == null) {
        break missingId;
      }

      id = R.id.deliveryStatCardview;
      HalfPieChartCardView deliveryStatCardview = ViewBindings.findChildViewById(rootView, R.id.deliveryStatCardview);
      if (deliveryStatCardview == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.engagementCardView;
      BarChartCardView engagementCardView = ViewBindings.findChildViewById(rootView, R.id.engagementCardView);
      if (engagementCardView == null) {
        break missingId;
      }

      id = R.id.first_barrier;
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, R.id.first_barrier);
      if (firstBarrier == null) {
        break missingId;
      }

      id = R.id.opensByLocationCardView;
      TabViewPagerCardView opensByLocationCardView = ViewBindings.findChildViewById(rootView, R.id.opensByLocationCardView);
      if (opensByLocationCardView == null) {
        break missingId;
      }

      id = R.id.opensByTimeCard;
      TabViewPagerCardView opensByTimeCard = ViewBindings.findChildViewById(rootView, R.id.opensByTimeCard);
      if (opensByTimeCard == null) {
        break missingId;
      }

      id = R.id.reportStateView;
      EmptyStateViewV2 reportStateView = ViewBindings.findChildViewById(rootView, R.id.reportStateView);
      if (reportStateView == null) {
        break missingId;
      }

      id = R.id.second_barrier;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, R.id.second_barrier);
      if (secondBarrier == null) {
        break missingId;
      }

      id = R.id.sent_stat_card;
      DetailCountStatCardView sentStatCard = ViewBindings.findChildViewById(rootView, R.id.sent_stat_card);
      if (sentStatCard == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.stats;
      Group stats = ViewBindings.findChildViewById(rootView, R.id.stats);
      if (stats == null) {
        break missingId;
      }

      id = R.id.unSubscribed_stat_card;
      DetailCountStatCardView unSubscribedStatCard = ViewBindings.findChildViewById(rootView, R.id.unSubscribed_stat_card);
      if (unSubscribedStatCard == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentSmsReportsBinding((NestedScrollView) rootView, bouncedStatCard,
          clickedStatCard, deliveredStatCard, deliveryStatCardview, endGuideline,
          engagementCardView, firstBarrier, opensByLocationCardView, opensByTimeCard,
          reportStateView, secondBarrier, sentStatCard, startGuideline, stats,
          unSubscribedStatCard);
    }
    // Runs only after a break; the numeric id in id is resolved to its resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
