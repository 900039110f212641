/*
 * Binds the view_summary_user_agent layout, whose root is a CampaignCardView, to typed references
 * for sixteen required children. These are two guidelines, a FrameLayout, three rows each made of
 * a StatusDotView and two TextViews, two plain Views, a PieChart and a title TextView. Both
 * inflate methods funnel into bind, which looks up the children in a fixed order and throws on the
 * first one that is absent. A binding is built only after every lookup succeeds, so none of its
 * fields is ever null.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.StatusDotView;

public final class ViewSummaryUserAgentBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CampaignCardView. bind casts the root to this class, so the
   * layout's root must be a CampaignCardView or a subclass of it.
   */
  @NonNull
  private final CampaignCardView rootView;

  /**
   * Guidelines are still required here: a layout without one fails bind exactly as a missing
   * visible view would.
   */
  @NonNull
  public final Guideline contentEndGuideline;

  @NonNull
  public final Guideline contentStartGuideline;

  @NonNull
  public final FrameLayout dataNotAvailableView;

  @NonNull
  public final StatusDotView firstDot;

  @NonNull
  public final TextView firstPercentView;

  @NonNull
  public final TextView firstText;

  /**
   * Typed only as View, so a view of any class carrying this id satisfies the lookup. The same
   * holds for line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final StatusDotView secondDot;

  @NonNull
  public final TextView secondPercentView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final StatusDotView thirdDot;

  @NonNull
  public final TextView thirdPercentView;

  @NonNull
  public final TextView thirdText;

  /**
   * Holds only the chart view reference. No data, styling or listeners are set on it in this
   * class.
   */
  @NonNull
  public final PieChart userAgentChart;

  @NonNull
  public final TextView userAgentTitle;

  /**
   * Private, and called only from bind after all sixteen references have passed their null checks.
   */
  private ViewSummaryUserAgentBinding(@NonNull CampaignCardView rootView,
      @NonNull Guideline contentEndGuideline, @NonNull Guideline contentStartGuideline,
      @NonNull FrameLayout dataNotAvailableView, @NonNull StatusDotView firstDot,
      @NonNull TextView firstPercentView, @NonNull TextView firstText, @NonNull View line1,
      @NonNull View line2, @NonNull StatusDotView secondDot, @NonNull TextView secondPercentView,
      @NonNull TextView secondText, @NonNull StatusDotView thirdDot,
      @NonNull TextView thirdPercentView, @NonNull TextView thirdText,
      @NonNull PieChart userAgentChart, @NonNull TextView userAgentTitle) {
    this.rootView = rootView;
    this.contentEndGuideline = contentEndGuideline;
    this.contentStartGuideline = contentStartGuideline;
    this.dataNotAvailableView = dataNotAvailableView;
    this.firstDot = firstDot;
    this.firstPercentView = firstPercentView;
    this.firstText = firstText;
    this.line1 = line1;
    this.line2 = line2;
    this.secondDot = secondDot;
    this.secondPercentView = secondPercentView;
    this.secondText = secondText;
    this.thirdDot = thirdDot;
    this.thirdPercentView = thirdPercentView;
    this.thirdText = thirdText;
    this.userAgentChart = userAgentChart;
    this.userAgentTitle = userAgentTitle;
  }

  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryUserAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it has no parent-derived layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryUserAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params. The attach flag is false so that the
    // call returns the inflated card rather than the parent.
    View root = inflater.inflate(R.layout.view_summary_user_agent, parent, false);
    // Attaching after inflation needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryUserAgentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so breaking out leaves id at the failing child. If the
    // two guidelines and dataNotAvailableView are found but firstDot is not, the error names
    // R.id.firstDot and no later child is searched.
    missingId: {
      id = R.id.contentEndGuideline;
      Guideline contentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentEndGuideline == null) {
        break missingId;
      }

      id = R.id.contentStartGuideline;
      Guideline contentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline == null) {
        break missingId;
      }

      id = R.id.dataNotAvailableView;
      FrameLayout dataNotAvailableView = ViewBindings.findChildViewById(rootView, id);
      if (dataNotAvailableView == null) {
        break missingId;
      }

      id = R.id.firstDot;
      StatusDotView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.firstPercentView;
      TextView firstPercentView = ViewBindings.findChildViewById(rootView, id);
      if (firstPercentView == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.secondDot;
      StatusDotView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.secondPercentView;
      TextView secondPercentView = ViewBindings.findChildViewById(rootView, id);
      if (secondPercentView == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdDot;
      StatusDotView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      id = R.id.thirdPercentView;
      TextView thirdPercentView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPercentView == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.userAgentChart;
      PieChart userAgentChart = ViewBindings.findChildViewById(rootView, id);
      if (userAgentChart == null) {
        break missingId;
      }

      id = R.id.userAgentTitle;
      TextView userAgentTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAgentTitle == null) {
        break missingId;
      }

      // The root is cast only after all sixteen children are found. A missing child therefore
      // produces the NullPointerException below, not a ClassCastException.
      return new ViewSummaryUserAgentBinding((CampaignCardView) rootView, contentEndGuideline,
          contentStartGuideline, dataNotAvailableView, firstDot, firstPercentView, firstText, line1,
          line2, secondDot, secondPercentView, secondText, thirdDot, thirdPercentView, thirdText,
          userAgentChart, userAgentTitle);
    }
    // The message is the fixed prefix plus the full resource name, for example a name ending in
    // id/userAgentChart when the chart is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
