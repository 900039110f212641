/*
 * Binds the contacts-by-source layout, a LinearLayout root, to its three required children: a
 * ConcentricCircleChart, a NoDataView and a ShimmerFrameLayout. inflate builds the layout and
 * calls bind. bind finds each child by id below the root, in order, and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.NoDataView;
import com.zoho.ma.components.ConcentricCircleChart;


/**
 * A view binding class for the {@link android.widget.LinearLayout} layout resource file {@code layout/layout_contacts_by_source.xml}.
 *
 * <p> This class implements {@link androidx.viewbinding.ViewBinding} and provides access
 * to the root view, as well as the ID'd views in the layout.
 */
public final class LayoutContactsBySourceBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConcentricCircleChart chart;

  @NonNull
  public final NoDataView errorLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private LayoutContactsBySourceBinding(@NonNull LinearLayout rootView,
      @NonNull ConcentricCircleChart chart, @NonNull NoDataView errorLayout,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.chart = chart;
    this.errorLayout = errorLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static LayoutContactsBySourceBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the id of the failed lookup is the one named in the thrown
    // message; for example, a missing chart reports R.id.chart.
    int id;
    missingId: {
      id = R.id.chart;
      // The search covers only views below rootView. A view with this id of another class fails
      // the cast with ClassCastException.
      ConcentricCircleChart chart = (ConcentricCircleChart) ViewBindings.findChildViewById(rootView, R.id.chart);
      if (chart == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      NoDataView errorLayout = (NoDataView) ViewBindings.findChildViewById(rootView, R.id.errorLayout);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null; the root cast to LinearLayout happens
      // here.
      return new LayoutContactsBySourceBinding((LinearLayout) rootView, chart, errorLayout,
          shimmerLayout);
    }
    // Only reached via break; the resource name makes the failure readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutContactsBySourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactsBySourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so this returns the layout's own root for
    // bind.
    View root = inflater.inflate(R.layout.layout_contacts_by_source, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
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
