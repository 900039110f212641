/*
 * Binds a FrameLayout-rooted layout that holds a ConstraintLayout with a Flow helper, an inner
 * FrameLayout, a LinearLayout, a ReportStateView and a ShimmerFrameLayout. The inflate overloads
 * build the view tree and pass its root to bind, which looks up all six children in a fixed order.
 * The first missing id aborts the bind with an exception, so callers either get every field
 * non-null or no binding at all.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.ReportStateView;


public final class FragmentStatsByDayViewPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout flowConstraintLayout;

  /**
   * Flow is a ConstraintLayout virtual layout that positions the views it references; it is still
   * looked up and required like any other child.
   */
  @NonNull
  public final Flow flowLayout;

  /**
   * Has the same type as the root but is found through an id lookup, whereas the root is cast
   * directly into rootView.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final ReportStateView reportView;

  @NonNull
  public final ShimmerFrameLayout statsShimmmerLayout;

  private FragmentStatsByDayViewPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flowConstraintLayout, @NonNull Flow flowLayout,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout linearLayoutContainer,
      @NonNull ReportStateView reportView, @NonNull ShimmerFrameLayout statsShimmmerLayout) {
    this.rootView = rootView;
    this.flowConstraintLayout = flowConstraintLayout;
    this.flowLayout = flowLayout;
    this.frameContainer = frameContainer;
    this.linearLayoutContainer = linearLayoutContainer;
    this.reportView = reportView;
    this.statsShimmmerLayout = statsShimmmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsByDayViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsByDayViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflater returns the FrameLayout root needed by bind; any
    // attaching is done afterwards with addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_stats_by_day_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsByDayViewPagerBinding bind(@NonNull View rootView) {
    // id carries the id of the current lookup out of the labelled block; with frame_container and
    // report_view both absent, the message names frame_container because it is checked third,
    // before report_view.
    int id;
    missingId: {
      id = R.id.flow_constraint_layout;
      ConstraintLayout flowConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.flow_constraint_layout);
      if (flowConstraintLayout == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      Flow flowLayout = ViewBindings.findChildViewById(rootView, R.id.flow_layout);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.frame_container);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.linear_layout_container;
      LinearLayout linearLayoutContainer = ViewBindings.findChildViewById(rootView, R.id.linear_layout_container);
      if (linearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.report_view;
      ReportStateView reportView = ViewBindings.findChildViewById(rootView, R.id.report_view);
      if (reportView == null) {
        break missingId;
      }

      id = R.id.stats_shimmmer_layout;
      // Last of the six checks; only after it passes does the constructor run.
      ShimmerFrameLayout statsShimmmerLayout = ViewBindings.findChildViewById(rootView, R.id.stats_shimmmer_layout);
      if (statsShimmmerLayout == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a FrameLayout fails with
      // ClassCastException after the child lookups have all succeeded.
      return new FragmentStatsByDayViewPagerBinding((FrameLayout) rootView, flowConstraintLayout,
          flowLayout, frameContainer, linearLayoutContainer, reportView, statsShimmmerLayout);
    }
    // Resolves the failing numeric id into its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
