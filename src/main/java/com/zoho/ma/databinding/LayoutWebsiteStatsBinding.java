/*
 * Binds the layout_website_stats layout. Under its LinearLayout root it holds four nested entity
 * sections, two dividers, two text views, a data layout, an error NoDataView, a Barrier and a
 * ShimmerFrameLayout. bind finds twelve children by id in field order. For each of the four entity
 * sections it passes the found view to LayoutEntityBinding.bind and keeps that nested binding
 * instead of the raw view. The first missing id ends the lookups with a NullPointerException that
 * names it, and inflate always goes through bind.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.NoDataView;


public final class LayoutWebsiteStatsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This field is built by passing the view found under anonymous_avg_page_per_session to
   * LayoutEntityBinding.bind; the three other LayoutEntityBinding fields are built the same way
   * from their own ids.
   */
  public final LayoutEntityBinding anonymousAvgPagePerSession;

  public final LayoutEntityBinding anonymousAvgSessionDuration;

  public final View anonymousAvgSessionDurationDivider;

  public final TextView anonymousVisitersTextView;

  public final LayoutEntityBinding avgPagePerSession;

  public final LayoutEntityBinding avgSessionDuration;

  public final View avgSessionDurationDivider;

  public final ConstraintLayout dataLayout;

  public final NoDataView errorLayout;

  /**
   * The Barrier is looked up like any other child, so the layout must give it the
   * first_row_barrier id or bind throws.
   */
  public final Barrier firstRowBarrier;

  public final TextView knownContactsTextView;

  public final ShimmerFrameLayout shimmerLayout;

  private LayoutWebsiteStatsBinding(LinearLayout rootView,
      LayoutEntityBinding anonymousAvgPagePerSession,
      LayoutEntityBinding anonymousAvgSessionDuration, View anonymousAvgSessionDurationDivider,
      TextView anonymousVisitersTextView, LayoutEntityBinding avgPagePerSession,
      LayoutEntityBinding avgSessionDuration, View avgSessionDurationDivider,
      ConstraintLayout dataLayout, NoDataView errorLayout, Barrier firstRowBarrier,
      TextView knownContactsTextView, ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.anonymousAvgPagePerSession = anonymousAvgPagePerSession;
    this.anonymousAvgSessionDuration = anonymousAvgSessionDuration;
    this.anonymousAvgSessionDurationDivider = anonymousAvgSessionDurationDivider;
    this.anonymousVisitersTextView = anonymousVisitersTextView;
    this.avgPagePerSession = avgPagePerSession;
    this.avgSessionDuration = avgSessionDuration;
    this.avgSessionDurationDivider = avgSessionDurationDivider;
    this.dataLayout = dataLayout;
    this.errorLayout = errorLayout;
    this.firstRowBarrier = firstRowBarrier;
    this.knownContactsTextView = knownContactsTextView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutWebsiteStatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutWebsiteStatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToRoot false and added to parent only when asked, which
    // keeps the returned root equal to the inflated LinearLayout. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_website_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutWebsiteStatsBinding bind(View rootView) {
    int id;
    // Each of the four entity sections takes two steps. First comes the presence check, which sets
    // id for the error message, then the nested bind. Nothing here catches an exception from the
    // nested bind, so it leaves this method as it is rather than being turned into the
    // missing-view message.
    missingId: {
      id = R.id.anonymous_avg_page_per_session;
      View anonymousAvgPagePerSessionView = ViewBindings.findChildViewById(rootView, id);
      if (anonymousAvgPagePerSessionView == null) {
        break missingId;
      }
      // This call runs only after the null check above, so LayoutEntityBinding.bind never receives
      // null from here.
      LayoutEntityBinding anonymousAvgPagePerSession = LayoutEntityBinding.bind(anonymousAvgPagePerSessionView);

      id = R.id.anonymous_avg_session_duration;
      View anonymousAvgSessionDurationView = ViewBindings.findChildViewById(rootView, id);
      if (anonymousAvgSessionDurationView == null) {
        break missingId;
      }
      LayoutEntityBinding anonymousAvgSessionDuration = LayoutEntityBinding.bind(anonymousAvgSessionDurationView);

      id = R.id.anonymous_avg_session_duration_divider;
      View anonymousAvgSessionDurationDivider = ViewBindings.findChildViewById(rootView, id);
      if (anonymousAvgSessionDurationDivider == null) {
        break missingId;
      }

      id = R.id.anonymous_visiters_text_view;
      TextView anonymousVisitersTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anonymousVisitersTextView == null) {
        break missingId;
      }

      id = R.id.avg_page_per_session;
      View avgPagePerSessionView = ViewBindings.findChildViewById(rootView, id);
      if (avgPagePerSessionView == null) {
        break missingId;
      }
      LayoutEntityBinding avgPagePerSession = LayoutEntityBinding.bind(avgPagePerSessionView);

      id = R.id.avg_session_duration;
      View avgSessionDurationView = ViewBindings.findChildViewById(rootView, id);
      if (avgSessionDurationView == null) {
        break missingId;
      }
      LayoutEntityBinding avgSessionDuration = LayoutEntityBinding.bind(avgSessionDurationView);

      id = R.id.avg_session_duration_divider;
      View avgSessionDurationDivider = ViewBindings.findChildViewById(rootView, id);
      if (avgSessionDurationDivider == null) {
        break missingId;
      }

      id = R.id.data_layout;
      ConstraintLayout dataLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // Unlike the snake_case ids around it, this one is errorLayout, and the lookup fails unless
      // the layout uses that exact name.
      id = R.id.errorLayout;
      NoDataView errorLayout = (NoDataView) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.first_row_barrier;
      Barrier firstRowBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (firstRowBarrier == null) {
        break missingId;
      }

      id = R.id.known_contacts_text_view;
      TextView knownContactsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (knownContactsTextView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeeded, so every field, including the
      // four nested bindings, is non-null.
      return new LayoutWebsiteStatsBinding((LinearLayout) rootView, anonymousAvgPagePerSession,
          anonymousAvgSessionDuration, anonymousAvgSessionDurationDivider, anonymousVisitersTextView,
          avgPagePerSession, avgSessionDuration, avgSessionDurationDivider, dataLayout, errorLayout,
          firstRowBarrier, knownContactsTextView, shimmerLayout);
    }
    // id still holds the first missing view's id. For example, if data_layout is missing, the
    // message ends with id/data_layout, and the lookups for errorLayout, first_row_barrier,
    // known_contacts_text_view and shimmer_layout never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
