/*
 * Binds the bar_chart_view layout: a ConstraintLayout root with a CampaignBarChart, an inner
 * ConstraintLayout and eight text views named firstCount and firstText through fourthCount and
 * fourthText. Both inflate overloads end in bind, which resolves the ten children in a fixed
 * order. It constructs the binding only if every lookup succeeds. The first missing child ends the
 * search, and its resource name goes into a NullPointerException message.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;
import com.zoho.ma.components.charts.CampaignBarChart;


public final class BarChartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampaignBarChart chart;

  /**
   * An inner layout, distinct from rootView, found by id like the other children.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView firstCount;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthCount;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondCount;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdCount;

  @NonNull
  public final TextView thirdText;

  /**
   * Eight of the parameters are TextViews, so a swapped pair in the call from bind would compile
   * and quietly bind the wrong view. Keep the argument order matching the field order.
   */
  private BarChartViewBinding(@NonNull ConstraintLayout rootView, @NonNull CampaignBarChart chart,
      @NonNull ConstraintLayout constraintLayout4, @NonNull TextView firstCount,
      @NonNull TextView firstText, @NonNull TextView fourthCount, @NonNull TextView fourthText,
      @NonNull TextView secondCount, @NonNull TextView secondText, @NonNull TextView thirdCount,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.chart = chart;
    this.constraintLayout4 = constraintLayout4;
    this.firstCount = firstCount;
    this.firstText = firstText;
    this.fourthCount = fourthCount;
    this.fourthText = fourthText;
    this.secondCount = secondCount;
    this.secondText = secondText;
    this.thirdCount = thirdCount;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is this layout's own root, because false is given to the inflater.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bar_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run chart, constraintLayout4, then the Count and Text views from first to fourth.
    // For example, if thirdCount and secondText are both absent, the message names secondText,
    // since it is checked earlier.
    missingId: {
      id = R.id.chart;
      // CampaignBarChart is cast directly, so the layout must declare that class or a subclass
      // under this id, or a ClassCastException is thrown.
      CampaignBarChart chart = (CampaignBarChart) ViewBindings.findChildViewById(rootView, R.id.chart);
      if (chart == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout4);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.firstCount;
      TextView firstCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.firstCount);
      if (firstCount == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.firstText);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourthCount;
      TextView fourthCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.fourthCount);
      if (fourthCount == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.fourthText);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.secondCount;
      TextView secondCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondCount);
      if (secondCount == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondText);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdCount;
      TextView thirdCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.thirdCount);
      if (thirdCount == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.thirdText);
      if (thirdText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BarChartViewBinding((ConstraintLayout) rootView, chart, constraintLayout4,
          firstCount, firstText, fourthCount, fourthText, secondCount, secondText, thirdCount,
          thirdText);
    }
    // Only reached through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
