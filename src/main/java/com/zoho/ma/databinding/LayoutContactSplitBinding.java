/*
 * Binds the contact split layout, whose root is a LinearLayout, to five typed child fields: two
 * containers, a NoDataView, a CampaignPieChart and a ShimmerFrameLayout. The inflate overloads
 * create the views and pass the root to bind, which resolves each child by id below the root. bind
 * constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.NoDataView;
import com.zoho.ma.components.charts.CampaignPieChart;


/**
 * A view binding class for the {@link android.widget.LinearLayout} layout resource file {@code layout/layout_contact_split.xml}.
 *
 * <p> This class implements {@link androidx.viewbinding.ViewBinding} and provides access
 * to the root view, as well as the ID'd views in the layout.
 */
public final class LayoutContactSplitBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout distinct from the root; it is found by id, not taken from rootView.
   */
  @NonNull
  public final LinearLayout contactSplitDataLinearLayout;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final NoDataView errorLayout;

  @NonNull
  public final CampaignPieChart pieChart;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private LayoutContactSplitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactSplitDataLinearLayout, @NonNull ConstraintLayout dataLayout,
      @NonNull NoDataView errorLayout, @NonNull CampaignPieChart pieChart,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.contactSplitDataLinearLayout = contactSplitDataLinearLayout;
    this.dataLayout = dataLayout;
    this.errorLayout = errorLayout;
    this.pieChart = pieChart;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static LayoutContactSplitBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so a break carries the failing id to the error message below.
    // For example, if pieChart is the only missing view, the message names pieChart.
    int id;
    missingId: {
      id = R.id.contact_split_data_linear_layout;
      // findChildViewById does not match the root itself, so only descendants with this id
      // qualify. A match of the wrong class throws ClassCastException at the cast.
      LinearLayout contactSplitDataLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contact_split_data_linear_layout);
      if (contactSplitDataLinearLayout == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      ConstraintLayout dataLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.dataLayout);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      NoDataView errorLayout = (NoDataView) ViewBindings.findChildViewById(rootView, R.id.errorLayout);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.pieChart;
      CampaignPieChart pieChart = (CampaignPieChart) ViewBindings.findChildViewById(rootView, R.id.pieChart);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found.
      return new LayoutContactSplitBinding((LinearLayout) rootView, contactSplitDataLinearLayout,
          dataLayout, errorLayout, pieChart, shimmerLayout);
    }
    // Runs only after a break; getResourceName converts the id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutContactSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the result is the layout root bind expects; the parent,
    // if any, only informs the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_contact_split, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
