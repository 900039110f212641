/*
 * Holds typed references to the views of the fragment_whatsapp_report_summary layout: a
 * NestedScrollView root and seventeen required descendants. These are stat cards, chart cards, a
 * state view, a ConstraintLayout, and the guidelines and barriers inside it. Callers either
 * inflate the layout through inflate, which hands the new tree to bind, or pass an already
 * inflated tree to bind directly. bind looks up every id and calls the private constructor only
 * when all are present, so an instance never exists with a missing view. Otherwise it throws,
 * naming the first absent id.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.DetailCountStatCardView;
import com.zoho.ma.component.chart.BarChartCardView;
import com.zoho.ma.component.chart.TabViewPagerCardView;


/**
 * Each instance belongs to one inflated tree; inflating again yields new views and a new binding,
 * while an older binding keeps pointing at its own views. The fields are final and set only in the
 * constructor.
 */
public final class FragmentWhatsappReportSummaryBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the passed root to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DetailCountStatCardView clickedStatCard;

  @NonNull
  public final TabViewPagerCardView clicksByTimeLayout;

  @NonNull
  public final DetailCountStatCardView deliveredStatCard;

  /**
   * Guidelines and barriers are ConstraintLayout helpers that position other views and draw
   * nothing themselves; they are required like every other field, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final BarChartCardView engagementCardView;

  @NonNull
  public final DetailCountStatCardView failedStatCard;

  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final TabViewPagerCardView opensByLocationCardView;

  @NonNull
  public final DetailCountStatCardView readStatCard;

  @NonNull
  public final DetailCountStatCardView repliedStatCard;

  @NonNull
  public final ConstraintLayout reportConstraintLayout;

  @NonNull
  public final EmptyStateViewV2 reportStateView;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final DetailCountStatCardView sentStatCard;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Barrier thirdBarrier;

  @NonNull
  public final DetailCountStatCardView unsubscribedStatCard;

  private FragmentWhatsappReportSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull DetailCountStatCardView clickedStatCard,
      @NonNull TabViewPagerCardView clicksByTimeLayout,
      @NonNull DetailCountStatCardView deliveredStatCard, @NonNull Guideline endGuideline,
      @NonNull BarChartCardView engagementCardView, @NonNull DetailCountStatCardView failedStatCard,
      @NonNull Barrier firstBarrier, @NonNull TabViewPagerCardView opensByLocationCardView,
      @NonNull DetailCountStatCardView readStatCard,
      @NonNull DetailCountStatCardView repliedStatCard,
      @NonNull ConstraintLayout reportConstraintLayout,
      @NonNull EmptyStateViewV2 reportStateView, @NonNull Barrier secondBarrier,
      @NonNull DetailCountStatCardView sentStatCard, @NonNull Guideline startGuideline,
      @NonNull Barrier thirdBarrier, @NonNull DetailCountStatCardView unsubscribedStatCard) {
    this.rootView = rootView;
    this.clickedStatCard = clickedStatCard;
    this.clicksByTimeLayout = clicksByTimeLayout;
    this.deliveredStatCard = deliveredStatCard;
    this.endGuideline = endGuideline;
    this.engagementCardView = engagementCardView;
    this.failedStatCard = failedStatCard;
    this.firstBarrier = firstBarrier;
    this.opensByLocationCardView = opensByLocationCardView;
    this.readStatCard = readStatCard;
    this.repliedStatCard = repliedStatCard;
    this.reportConstraintLayout = reportConstraintLayout;
    this.reportStateView = reportStateView;
    this.secondBarrier = secondBarrier;
    this.sentStatCard = sentStatCard;
    this.startGuideline = startGuideline;
    this.thirdBarrier = thirdBarrier;
    this.unsubscribedStatCard = unsubscribedStatCard;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, so callers can use
   * scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no LayoutParams from a container and is not attached;
   * the caller must place getRoot() into the hierarchy itself.
   */
  @NonNull
  public static FragmentWhatsappReportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsappReportSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent, when given, only supplies LayoutParams for the
    // root, and attaching is done below so bind receives the layout root rather than the parent,
    // which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_whatsapp_report_summary, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView. A view found under the right id but of
   * another class fails its cast with ClassCastException instead of giving the missing-id message,
   * and a root that is not a NestedScrollView fails the cast at construction.
   */
  @NonNull
  public static FragmentWhatsappReportSummaryBinding bind(@NonNull View rootView) {
    // Resolve each required child view; break out with the id of the first one missing.
    int id;
    // The labelled block lets each failed lookup leave with break; id keeps the id last tried, so
    // the code after the block knows which one was absent.
    missingId: {
      id = R.id.clicked_stat_card;
      DetailCountStatCardView clickedStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (clickedStatCard == null) {
        break missingId;
      }

      id = R.id.clicksByTimeLayout;
      TabViewPagerCardView clicksByTimeLayout = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, id);
      if (clicksByTimeLayout == null) {
        break missingId;
      }

      id = R.id.delivered_stat_card;
      DetailCountStatCardView deliveredStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (deliveredStatCard == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.engagementCardView;
      BarChartCardView engagementCardView = (BarChartCardView) ViewBindings.findChildViewById(rootView, id);
      if (engagementCardView == null) {
        break missingId;
      }

      id = R.id.failed_stat_card;
      DetailCountStatCardView failedStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (failedStatCard == null) {
        break missingId;
      }

      id = R.id.first_barrier;
      Barrier firstBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = R.id.opensByLocationCardView;
      TabViewPagerCardView opensByLocationCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, id);
      if (opensByLocationCardView == null) {
        break missingId;
      }

      id = R.id.read_stat_card;
      DetailCountStatCardView readStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (readStatCard == null) {
        break missingId;
      }

      id = R.id.replied_stat_card;
      DetailCountStatCardView repliedStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (repliedStatCard == null) {
        break missingId;
      }

      id = R.id.report_constraint_layout;
      ConstraintLayout reportConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportConstraintLayout == null) {
        break missingId;
      }

      id = R.id.reportStateView;
      EmptyStateViewV2 reportStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (reportStateView == null) {
        break missingId;
      }

      id = R.id.second_barrier;
      Barrier secondBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = R.id.sent_stat_card;
      DetailCountStatCardView sentStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (sentStatCard == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.third_barrier;
      Barrier thirdBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (thirdBarrier == null) {
        break missingId;
      }

      id = R.id.unsubscribed_stat_card;
      DetailCountStatCardView unsubscribedStatCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedStatCard == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast is the last check
      // performed.
      return new FragmentWhatsappReportSummaryBinding((NestedScrollView) rootView, clickedStatCard,
          clicksByTimeLayout, deliveredStatCard, endGuideline, engagementCardView, failedStatCard,
          firstBarrier, opensByLocationCardView, readStatCard, repliedStatCard,
          reportConstraintLayout, reportStateView, secondBarrier, sentStatCard, startGuideline,
          thirdBarrier, unsubscribedStatCard);
    }
    // Turns the numeric id into its resource name for the message. For example, if the layout
    // lacks delivered_stat_card, the clicked and clicksByTime lookups succeed, id is set to
    // R.id.delivered_stat_card, the lookup returns null, and the name comes back in
    // package:id/delivered_stat_card form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; later ids are never checked, so a layout missing several
    // views reports only the first in this order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
