/*
 * Binds the view_test_variation layout to a holder for thirteen children: a name text, a badge
 * frame, sent and ctor text and percent views, three OpensByLocationView stat cards, two
 * guidelines, a barrier and a flow. bind looks each one up in a fixed order and keeps the current
 * ID in id, so the thrown message names the first one missing. Both inflate overloads route
 * through bind, which also serves views inflated elsewhere.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zoho.ma.R;
import com.zoho.ma.components.PercentTextView;
import com.zoho.ma.viewpresenter.campaignV3.ui.OpensByLocationView;

import androidx.viewbinding.ViewBinding;


public final class ViewTestVariationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeLayout;

  /**
   * Barrier, Flow and Guideline are ConstraintLayout helper views. bind requires each of them to
   * be present, like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * clickStatCard, deliveredStatCard and openStatCard share the OpensByLocationView type; only
   * their IDs tell them apart.
   */
  @NonNull
  public final OpensByLocationView clickStatCard;

  /**
   * If the view found under ctor_percentage_view is not a PercentTextView, the assignment in bind
   * throws ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final PercentTextView ctorPercentageView;

  @NonNull
  public final TextView ctorTextView;

  @NonNull
  public final OpensByLocationView deliveredStatCard;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final OpensByLocationView openStatCard;

  @NonNull
  public final PercentTextView sentPercentageView;

  @NonNull
  public final TextView sentTextView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Flow statsFlow;

  @NonNull
  public final TextView variationNameTextView;

  private ViewTestVariationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeLayout, @NonNull Barrier barrier,
      @NonNull OpensByLocationView clickStatCard, @NonNull PercentTextView ctorPercentageView,
      @NonNull TextView ctorTextView, @NonNull OpensByLocationView deliveredStatCard,
      @NonNull Guideline endGuideline, @NonNull OpensByLocationView openStatCard,
      @NonNull PercentTextView sentPercentageView, @NonNull TextView sentTextView,
      @NonNull Guideline startGuideline, @NonNull Flow statsFlow,
      @NonNull TextView variationNameTextView) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.barrier = barrier;
    this.clickStatCard = clickStatCard;
    this.ctorPercentageView = ctorPercentageView;
    this.ctorTextView = ctorTextView;
    this.deliveredStatCard = deliveredStatCard;
    this.endGuideline = endGuideline;
    this.openStatCard = openStatCard;
    this.sentPercentageView = sentPercentageView;
    this.sentTextView = sentTextView;
    this.startGuideline = startGuideline;
    this.statsFlow = statsFlow;
    this.variationNameTextView = variationNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTestVariationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTestVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params, and the addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_test_variation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTestVariationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that is reported.
    int id;
    missingId: {
      id = R.id.badge_layout;
      // IDs here use snake_case while fields use camelCase; for example, R.id.badge_layout fills
      // badgeLayout. The error message reports the resource name.
      FrameLayout badgeLayout = ViewBindings.findChildViewById(rootView, R.id.badge_layout);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.click_stat_card;
      OpensByLocationView clickStatCard = ViewBindings.findChildViewById(rootView, R.id.click_stat_card);
      if (clickStatCard == null) {
        break missingId;
      }

      id = R.id.ctor_percentage_view;
      PercentTextView ctorPercentageView = ViewBindings.findChildViewById(rootView, R.id.ctor_percentage_view);
      if (ctorPercentageView == null) {
        break missingId;
      }

      id = R.id.ctor_text_view;
      TextView ctorTextView = ViewBindings.findChildViewById(rootView, R.id.ctor_text_view);
      if (ctorTextView == null) {
        break missingId;
      }

      id = R.id.delivered_stat_card;
      OpensByLocationView deliveredStatCard = ViewBindings.findChildViewById(rootView, R.id.delivered_stat_card);
      if (deliveredStatCard == null) {
        break missingId;
      }

      // endGuideline and startGuideline keep camelCase IDs, unlike the snake_case IDs around them.
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.open_stat_card;
      OpensByLocationView openStatCard = ViewBindings.findChildViewById(rootView, R.id.open_stat_card);
      if (openStatCard == null) {
        break missingId;
      }

      id = R.id.sent_percentage_view;
      PercentTextView sentPercentageView = ViewBindings.findChildViewById(rootView, R.id.sent_percentage_view);
      if (sentPercentageView == null) {
        break missingId;
      }

      id = R.id.sent_text_view;
      TextView sentTextView = ViewBindings.findChildViewById(rootView, R.id.sent_text_view);
      if (sentTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.stats_flow;
      // Flow arranges other children but is itself a child here, so it is found and checked like
      // them.
      Flow statsFlow = ViewBindings.findChildViewById(rootView, R.id.stats_flow);
      if (statsFlow == null) {
        break missingId;
      }

      id = R.id.variation_name_text_view;
      TextView variationNameTextView = ViewBindings.findChildViewById(rootView, R.id.variation_name_text_view);
      if (variationNameTextView == null) {
        break missingId;
      }

      // All thirteen lookups passed. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ViewTestVariationBinding((ConstraintLayout) rootView, badgeLayout, barrier,
          clickStatCard, ctorPercentageView, ctorTextView, deliveredStatCard, endGuideline,
          openStatCard, sentPercentageView, sentTextView, startGuideline, statsFlow,
          variationNameTextView);
    }
    // id holds the last ID assigned before the break. With badge_layout and barrier present but
    // click_stat_card absent, the message ends with that card's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
