/*
 * Binds a layout of count and label text views for delivered mails, opens, clicks and unopened
 * mails, together with a bar chart, two guidelines, an optional barrier and a nested percent-text
 * block. bind checks every required view in a fixed order and throws for the first one missing, so
 * a returned binding holds no nulls except deliveredCtorBarrier. The nested block is bound by
 * delegating to ViewPercentTextBinding.bind, so its two inner text views are checked as part of
 * this bind. Both inflate overloads inflate the layout and then run the same bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.charts.CampaignBarChart;

public final class ViewOpenClickUnopenedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clickCount;

  @NonNull
  public final TextView clicksText;

  /**
   * This field is a nested binding rather than a view: its root is the view found under
   * ctorPercentView, and its percentText and percentValue fields are resolved when this binding is
   * created.
   */
  @NonNull
  public final ViewPercentTextBinding ctorPercentView;

  @NonNull
  public final TextView ctorText;

  /**
   * This is the only nullable field here, so code that adjusts it has to allow for layouts that
   * lack it.
   */
  @Nullable
  public final Barrier deliveredCtorBarrier;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView mailsDeliveredCount;

  @NonNull
  public final TextView mailsDeliveredSeparator;

  @NonNull
  public final TextView mailsDeliveredText;

  @NonNull
  public final TextView mailsDeliveredTotalCount;

  @NonNull
  public final CampaignBarChart openClickUnOpenedChart;

  @NonNull
  public final TextView openCount;

  @NonNull
  public final TextView opensText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView unOpenedCount;

  @NonNull
  public final TextView unOpenedText;

  /**
   * The constructor is private, so instances come only from bind, after every non-null argument
   * has passed its check.
   */
  private ViewOpenClickUnopenedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickCount, @NonNull TextView clicksText,
      @NonNull ViewPercentTextBinding ctorPercentView, @NonNull TextView ctorText,
      @Nullable Barrier deliveredCtorBarrier, @NonNull Guideline endGuideline,
      @NonNull TextView mailsDeliveredCount, @NonNull TextView mailsDeliveredSeparator,
      @NonNull TextView mailsDeliveredText, @NonNull TextView mailsDeliveredTotalCount,
      @NonNull CampaignBarChart openClickUnOpenedChart, @NonNull TextView openCount,
      @NonNull TextView opensText, @NonNull Guideline startGuideline,
      @NonNull TextView unOpenedCount, @NonNull TextView unOpenedText) {
    this.rootView = rootView;
    this.clickCount = clickCount;
    this.clicksText = clicksText;
    this.ctorPercentView = ctorPercentView;
    this.ctorText = ctorText;
    this.deliveredCtorBarrier = deliveredCtorBarrier;
    this.endGuideline = endGuideline;
    this.mailsDeliveredCount = mailsDeliveredCount;
    this.mailsDeliveredSeparator = mailsDeliveredSeparator;
    this.mailsDeliveredText = mailsDeliveredText;
    this.mailsDeliveredTotalCount = mailsDeliveredTotalCount;
    this.openClickUnOpenedChart = openClickUnOpenedChart;
    this.openCount = openCount;
    this.opensText = opensText;
    this.startGuideline = startGuideline;
    this.unOpenedCount = unOpenedCount;
    this.unOpenedText = unOpenedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenClickUnopenedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenClickUnopenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added with addView, so bind always receives this
    // layout's own root; passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_open_click_unopened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenClickUnopenedBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each required lookup, so any break leaves it naming the view that was
    // not found.
    missingId: {
      id = R.id.clickCount;
      TextView clickCount = ViewBindings.findChildViewById(rootView, id);
      if (clickCount == null) {
        break missingId;
      }

      id = R.id.clicksText;
      TextView clicksText = ViewBindings.findChildViewById(rootView, id);
      if (clicksText == null) {
        break missingId;
      }

      id = R.id.ctorPercentView;
      // Looked up as a plain View because its concrete type is settled by the nested binding:
      // ViewPercentTextBinding.bind casts it to ConstraintLayout and searches it for its own
      // children.
      View ctorPercentView = ViewBindings.findChildViewById(rootView, id);
      if (ctorPercentView == null) {
        break missingId;
      }
      // If the nested block lacks one of its text views, this call throws its own missing-view
      // exception naming that inner id, before any later lookup in this method runs.
      ViewPercentTextBinding binding_ctorPercentView = ViewPercentTextBinding.bind(ctorPercentView);

      id = R.id.ctorText;
      TextView ctorText = ViewBindings.findChildViewById(rootView, id);
      if (ctorText == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      Barrier deliveredCtorBarrier = ViewBindings.findChildViewById(rootView, R.id.deliveredCtorBarrier);

      // Unlike the optional barrier just above, both guidelines are required here, so a layout
      // without them fails bind.
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.mailsDeliveredCount;
      TextView mailsDeliveredCount = ViewBindings.findChildViewById(rootView, id);
      if (mailsDeliveredCount == null) {
        break missingId;
      }

      id = R.id.mailsDeliveredSeparator;
      TextView mailsDeliveredSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mailsDeliveredSeparator == null) {
        break missingId;
      }

      id = R.id.mailsDeliveredText;
      TextView mailsDeliveredText = ViewBindings.findChildViewById(rootView, id);
      if (mailsDeliveredText == null) {
        break missingId;
      }

      id = R.id.mailsDeliveredTotalCount;
      TextView mailsDeliveredTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (mailsDeliveredTotalCount == null) {
        break missingId;
      }

      id = R.id.openClickUnOpenedChart;
      CampaignBarChart openClickUnOpenedChart = ViewBindings.findChildViewById(rootView, id);
      if (openClickUnOpenedChart == null) {
        break missingId;
      }

      id = R.id.openCount;
      TextView openCount = ViewBindings.findChildViewById(rootView, id);
      if (openCount == null) {
        break missingId;
      }

      id = R.id.opensText;
      TextView opensText = ViewBindings.findChildViewById(rootView, id);
      if (opensText == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.unOpenedCount;
      TextView unOpenedCount = ViewBindings.findChildViewById(rootView, id);
      if (unOpenedCount == null) {
        break missingId;
      }

      id = R.id.unOpenedText;
      TextView unOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (unOpenedText == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout. The arguments must follow the constructor's
      // parameter order, which is alphabetical by field name; since most arguments are TextViews,
      // a reordering would still compile but put the wrong view in a field.
      return new ViewOpenClickUnopenedBinding((ConstraintLayout) rootView, clickCount, clicksText,
          binding_ctorPercentView, ctorText, deliveredCtorBarrier, endGuideline,
          mailsDeliveredCount, mailsDeliveredSeparator, mailsDeliveredText,
          mailsDeliveredTotalCount, openClickUnOpenedChart, openCount, opensText, startGuideline,
          unOpenedCount, unOpenedText);
    }
    // Reached only by a break; failures in the nested bind never get here because they throw from
    // inside ViewPercentTextBinding.bind.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
