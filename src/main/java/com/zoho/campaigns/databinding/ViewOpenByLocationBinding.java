/*
 * Binds a layout with a ConstraintLayout root, also exposed as contactLocationConstraintLayout,
 * that holds a required pie chart, a required linear layout and three guidelines that may be
 * missing. bind looks them up in a fixed order, passes nulls through for the guidelines and throws
 * for the first required view that is absent. Both inflate overloads end in that same bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.charts.CampaignPieChart;

public final class ViewOpenByLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this id, so callers must check it before use,
   * as with endGuideline and startGuideline.
   */
  @Nullable
  public final Guideline chartStartGuideline;

  @NonNull
  public final CampaignPieChart contactChart;

  @NonNull
  public final ConstraintLayout contactLocationConstraintLayout;

  @NonNull
  public final LinearLayout contactLocationLinearLayout;

  @Nullable
  public final Guideline endGuideline;

  @Nullable
  public final Guideline startGuideline;

  private ViewOpenByLocationBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline chartStartGuideline, @NonNull CampaignPieChart contactChart,
      @NonNull ConstraintLayout contactLocationConstraintLayout,
      @NonNull LinearLayout contactLocationLinearLayout, @Nullable Guideline endGuideline,
      @Nullable Guideline startGuideline) {
    this.rootView = rootView;
    this.chartStartGuideline = chartStartGuideline;
    this.contactChart = contactChart;
    this.contactLocationConstraintLayout = contactLocationConstraintLayout;
    this.contactLocationLinearLayout = contactLocationLinearLayout;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenByLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenByLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_open_by_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenByLocationBinding bind(@NonNull View rootView) {
    int id;
    // Optional lookups pass the id constant directly without assigning id, so id always names the
    // last required lookup and a missing guideline never reaches the throw.
    missingId: {
      // Guidelines may be absent in some layout variants, so they are not required.
      Guideline chartStartGuideline = ViewBindings.findChildViewById(rootView, R.id.chartStartGuideline);

      id = R.id.contactChart;
      CampaignPieChart contactChart = ViewBindings.findChildViewById(rootView, id);
      if (contactChart == null) {
        break missingId;
      }

      // This is the same object as the root, taken by a cast rather than a child search, so a root
      // that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout contactLocationConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.contactLocationLinearLayout;
      LinearLayout contactLocationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLocationLinearLayout == null) {
        break missingId;
      }

      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      return new ViewOpenByLocationBinding((ConstraintLayout) rootView, chartStartGuideline,
          contactChart, contactLocationConstraintLayout, contactLocationLinearLayout, endGuideline,
          startGuideline);
    }
    // For example, if the linear layout is missing, the chart lookup has already passed and id was
    // last set to contactLocationLinearLayout, so that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
