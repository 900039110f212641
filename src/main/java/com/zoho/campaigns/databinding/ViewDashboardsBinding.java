/*
 * Holds typed references to a layout whose ConstraintLayout root carries a title TextView,
 * dashboardsTitle, and a RecyclerView, statCardRecyclerView. Callers inflate the layout or pass an
 * existing root to bind. bind looks up the title first and then the list, and the first missing
 * one is reported in the thrown exception.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewDashboardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dashboardsTitle;

  @NonNull
  public final RecyclerView statCardRecyclerView;

  private ViewDashboardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dashboardsTitle, @NonNull RecyclerView statCardRecyclerView) {
    this.rootView = rootView;
    this.dashboardsTitle = dashboardsTitle;
    this.statCardRecyclerView = statCardRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater compute the root's layout params from it; attaching is still
    // left to the check below.
    View root = inflater.inflate(R.layout.view_dashboards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dashboardsTitle;
      // The title is looked up before the list, so if both are missing only the title's id appears
      // in the message.
      TextView dashboardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardsTitle == null) {
        break missingId;
      }

      id = R.id.statCardRecyclerView;
      // id is overwritten just before this lookup, so a failure here reports the list's id, not
      // the title's.
      RecyclerView statCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statCardRecyclerView == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException here instead
      // of reporting a missing id.
      return new ViewDashboardsBinding((ConstraintLayout) rootView, dashboardsTitle,
          statCardRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
