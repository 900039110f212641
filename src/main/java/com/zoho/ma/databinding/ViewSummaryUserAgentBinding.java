/*
 * Binds the view_summary_user_agent layout, whose root is a CampaignCardView, to a holder for a
 * PieChart, two text views, a FrameLayout, two guidelines, two line views and three sets of status
 * dot, percent text and label text. bind resolves the seventeen children one by one in a fixed
 * order and throws on the first that is missing, so a returned binding has every field non-null.
 * The inflate overloads inflate the layout, optionally add it to a parent, then call bind.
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
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.PieChart;
import com.zoho.ma.R;
import com.zoho.ma.components.CampaignCardView;
import com.zoho.ma.components.StatusDotView;

import androidx.viewbinding.ViewBinding;


public final class ViewSummaryUserAgentBinding implements ViewBinding {
  /**
   * The root type is CampaignCardView rather than a ConstraintLayout, so getRoot returns that type
   * and bind casts to it.
   */
  @NonNull
  private final CampaignCardView rootView;

  /**
   * Guideline is a ConstraintLayout helper that positions other children. It must still be present
   * under its ID for bind to succeed.
   */
  @NonNull
  public final Guideline contentEndGuideline;

  @NonNull
  public final Guideline contentStartGuideline;

  @NonNull
  public final FrameLayout dataNotAvailableView;

  /**
   * The dot, percent and text fields come in first, second and third sets, nine views in all, each
   * looked up separately.
   */
  @NonNull
  public final StatusDotView firstDot;

  @NonNull
  public final TextView firstPercentView;

  @NonNull
  public final TextView firstText;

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

  @NonNull
  public final TextView tvUserAgent;

  /**
   * The MPAndroidChart pie chart view. It is found like any other child, and a view of another
   * class under its ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PieChart userAgentChart;

  @NonNull
  public final TextView userAgentTitle;

  private ViewSummaryUserAgentBinding(@NonNull CampaignCardView rootView,
      @NonNull Guideline contentEndGuideline, @NonNull Guideline contentStartGuideline,
      @NonNull FrameLayout dataNotAvailableView, @NonNull StatusDotView firstDot,
      @NonNull TextView firstPercentView, @NonNull TextView firstText, @NonNull View line1,
      @NonNull View line2, @NonNull StatusDotView secondDot, @NonNull TextView secondPercentView,
      @NonNull TextView secondText, @NonNull StatusDotView thirdDot,
      @NonNull TextView thirdPercentView, @NonNull TextView thirdText,
      @NonNull TextView tvUserAgent, @NonNull PieChart userAgentChart,
      @NonNull TextView userAgentTitle) {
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
    this.tvUserAgent = tvUserAgent;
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
    // Calls the three-argument overload with no parent, so the root is returned unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryUserAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params, and the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_summary_user_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryUserAgentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that is reported.
    int id;
    missingId: {
      id = R.id.contentEndGuideline;
      // Checks run in this fixed order and stop at the first null. A layout missing both
      // contentEndGuideline and userAgentChart reports only contentEndGuideline.
      Guideline contentEndGuideline = ViewBindings.findChildViewById(rootView, R.id.contentEndGuideline);
      if (contentEndGuideline == null) {
        break missingId;
      }

      id = R.id.contentStartGuideline;
      Guideline contentStartGuideline = ViewBindings.findChildViewById(rootView, R.id.contentStartGuideline);
      if (contentStartGuideline == null) {
        break missingId;
      }

      id = R.id.dataNotAvailableView;
      FrameLayout dataNotAvailableView = ViewBindings.findChildViewById(rootView, R.id.dataNotAvailableView);
      if (dataNotAvailableView == null) {
        break missingId;
      }

      id = R.id.firstDot;
      StatusDotView firstDot = ViewBindings.findChildViewById(rootView, R.id.firstDot);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.firstPercentView;
      TextView firstPercentView = ViewBindings.findChildViewById(rootView, R.id.firstPercentView);
      if (firstPercentView == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.firstText);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.secondDot;
      StatusDotView secondDot = ViewBindings.findChildViewById(rootView, R.id.secondDot);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.secondPercentView;
      TextView secondPercentView = ViewBindings.findChildViewById(rootView, R.id.secondPercentView);
      if (secondPercentView == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.secondText);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdDot;
      StatusDotView thirdDot = ViewBindings.findChildViewById(rootView, R.id.thirdDot);
      if (thirdDot == null) {
        break missingId;
      }

      id = R.id.thirdPercentView;
      TextView thirdPercentView = ViewBindings.findChildViewById(rootView, R.id.thirdPercentView);
      if (thirdPercentView == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, R.id.thirdText);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv_user_agent;
      // The ID is tv_user_agent while the field is tvUserAgent. The message reports the resource
      // name, not the field name.
      TextView tvUserAgent = ViewBindings.findChildViewById(rootView, R.id.tv_user_agent);
      if (tvUserAgent == null) {
        break missingId;
      }

      id = R.id.userAgentChart;
      PieChart userAgentChart = ViewBindings.findChildViewById(rootView, R.id.userAgentChart);
      if (userAgentChart == null) {
        break missingId;
      }

      id = R.id.userAgentTitle;
      TextView userAgentTitle = ViewBindings.findChildViewById(rootView, R.id.userAgentTitle);
      if (userAgentTitle == null) {
        break missingId;
      }

      // All seventeen lookups passed. The cast to CampaignCardView throws ClassCastException if
      // bind is handed a root of another type.
      return new ViewSummaryUserAgentBinding((CampaignCardView) rootView, contentEndGuideline,
          contentStartGuideline, dataNotAvailableView, firstDot, firstPercentView, firstText, line1,
          line2, secondDot, secondPercentView, secondText, thirdDot, thirdPercentView, thirdText,
          tvUserAgent, userAgentChart, userAgentTitle);
    }
    // getResourceName turns the recorded id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
