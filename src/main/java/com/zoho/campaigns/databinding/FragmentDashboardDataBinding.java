/*
 * Holds typed references to the eight child views of the fragment_dashboard_data layout and to its
 * CoordinatorLayout root. inflate builds the tree and passes the root to bind, which looks up each
 * id in field order and feeds the private constructor. Unlike the dashboard binding, every view
 * here is required, so an instance that bind returns has no null fields.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;

public final class FragmentDashboardDataBinding implements ViewBinding {
  /**
   * Root passed to bind; it is cast to CoordinatorLayout only in the final return, so a root of
   * another type fails with ClassCastException after all eight lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView allDataImageView;

  @NonNull
  public final TextView allDataTextView;

  @NonNull
  public final DialogFragmentAppBarLayout appBarLayout;

  @NonNull
  public final CampaignCardView dashboardDataCardView;

  /**
   * Declared as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View dataDivider;

  @NonNull
  public final ImageView myDataImageView;

  @NonNull
  public final TextView myDataTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind; it stores the references without checking them.
   */
  private FragmentDashboardDataBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView allDataImageView, @NonNull TextView allDataTextView,
      @NonNull DialogFragmentAppBarLayout appBarLayout,
      @NonNull CampaignCardView dashboardDataCardView, @NonNull View dataDivider,
      @NonNull ImageView myDataImageView, @NonNull TextView myDataTextView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.allDataImageView = allDataImageView;
    this.allDataTextView = allDataTextView;
    this.appBarLayout = appBarLayout;
    this.dashboardDataCardView = dashboardDataCardView;
    this.dataDivider = dataDivider;
    this.myDataImageView = myDataImageView;
    this.myDataTextView = myDataTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attaching happens
    // through addView below, before bind runs.
    View root = inflater.inflate(R.layout.fragment_dashboard_data, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eight lookups in field order, and the first null breaks out. For example, a missing
   * toolbar is reported only after the seven earlier views were found.
   */
  @NonNull
  public static FragmentDashboardDataBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // Labelled block: a break skips the return, leaving id set to the view that was not found.
    missingId: {
      id = R.id.allDataImageView;
      ImageView allDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (allDataImageView == null) {
        break missingId;
      }

      id = R.id.allDataTextView;
      TextView allDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (allDataTextView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      DialogFragmentAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.dashboardDataCardView;
      CampaignCardView dashboardDataCardView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDataCardView == null) {
        break missingId;
      }

      id = R.id.dataDivider;
      View dataDivider = ViewBindings.findChildViewById(rootView, id);
      if (dataDivider == null) {
        break missingId;
      }

      id = R.id.myDataImageView;
      ImageView myDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (myDataImageView == null) {
        break missingId;
      }

      id = R.id.myDataTextView;
      TextView myDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (myDataTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight views exist; this is the only place the root is cast.
      return new FragmentDashboardDataBinding((CoordinatorLayout) rootView, allDataImageView,
          allDataTextView, appBarLayout, dashboardDataCardView, dataDivider, myDataImageView,
          myDataTextView, toolbar);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
