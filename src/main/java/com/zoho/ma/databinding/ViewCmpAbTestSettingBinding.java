/*
 * Binds the view_cmp_ab_test_setting resource, whose root is a LinearLayout, to twelve typed
 * fields: two card views with their text views, a content layout, a shimmer container, two
 * guidelines, three InfoRowView rows, and a nested binding for an included layout. The inflate
 * overloads end in bind, which checks each id in a fixed order and throws at the first one
 * missing. The included layout is found like any other view and then handed to
 * ViewCmpCardNoDataBinding.bind, so its own children are resolved there. The result is one holder
 * whose fields, including the nested binding, all come from the same root view.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;
import com.zoho.ma.viewpresenter.campaignV3.detail.InfoRowView;


public final class ViewCmpAbTestSettingBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView aCardView;

  @NonNull
  public final TextView aTextView;

  @NonNull
  public final ConstraintLayout abTestSettingContentRootLayout;

  /**
   * Holds the binding object for the included layout rather than a View; its views are reached
   * through this field's own members.
   */
  @NonNull
  public final ViewCmpCardNoDataBinding abTestSettingNoReportView;

  @NonNull
  public final ShimmerFrameLayout abTestSettingShimmerLayout;

  @NonNull
  public final MaterialCardView bCardView;

  @NonNull
  public final TextView bTextView;

  /**
   * Guidelines are View subclasses in ConstraintLayout, so they are looked up and required like
   * any other view.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final InfoRowView inconclusiveResultInfoView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final InfoRowView testDurationInfoView;

  @NonNull
  public final InfoRowView winnerInfoView;

  /**
   * Private, so instances come only from bind, which has checked every argument, including the
   * nested binding, before calling it.
   */
  private ViewCmpAbTestSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView aCardView, @NonNull TextView aTextView,
      @NonNull ConstraintLayout abTestSettingContentRootLayout,
      @NonNull ViewCmpCardNoDataBinding abTestSettingNoReportView,
      @NonNull ShimmerFrameLayout abTestSettingShimmerLayout,
      @NonNull MaterialCardView bCardView, @NonNull TextView bTextView,
      @NonNull Guideline endGuideline, @NonNull InfoRowView inconclusiveResultInfoView,
      @NonNull Guideline startGuideline, @NonNull InfoRowView testDurationInfoView,
      @NonNull InfoRowView winnerInfoView) {
    this.rootView = rootView;
    this.aCardView = aCardView;
    this.aTextView = aTextView;
    this.abTestSettingContentRootLayout = abTestSettingContentRootLayout;
    this.abTestSettingNoReportView = abTestSettingNoReportView;
    this.abTestSettingShimmerLayout = abTestSettingShimmerLayout;
    this.bCardView = bCardView;
    this.bTextView = bTextView;
    this.endGuideline = endGuideline;
    this.inconclusiveResultInfoView = inconclusiveResultInfoView;
    this.startGuideline = startGuideline;
    this.testDurationInfoView = testDurationInfoView;
    this.winnerInfoView = winnerInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCmpAbTestSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCmpAbTestSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only gives layout params, and addView below is the
    // sole attach step.
    View root = inflater.inflate(R.layout.view_cmp_ab_test_setting, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCmpAbTestSettingBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so that a break leaves it naming the view that was not found.
    int id;
    // Only a break from this labeled block reaches the throw; a complete pass returns from inside
    // it.
    missingId: {
      id = R.id.a_card_view;
      MaterialCardView aCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.a_card_view);
      if (aCardView == null) {
        break missingId;
      }

      id = R.id.a_text_view;
      TextView aTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a_text_view);
      if (aTextView == null) {
        break missingId;
      }

      id = R.id.ab_test_setting_content_root_layout;
      ConstraintLayout abTestSettingContentRootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ab_test_setting_content_root_layout);
      if (abTestSettingContentRootLayout == null) {
        break missingId;
      }

      id = R.id.ab_test_setting_no_report_view;
      // Looked up as a plain View because it is handed on to the nested binding, not cast to a
      // widget type.
      View abTestSettingNoReportView = ViewBindings.findChildViewById(rootView, R.id.ab_test_setting_no_report_view);
      if (abTestSettingNoReportView == null) {
        break missingId;
      }
      // This method checks only that the included root exists; the included layout's own children
      // are left to ViewCmpCardNoDataBinding.bind.
      ViewCmpCardNoDataBinding abTestSettingNoReportViewBinding = ViewCmpCardNoDataBinding.bind(abTestSettingNoReportView);

      // Reset here, after the nested bind, so a later failure is not reported under the included
      // layout's id.
      id = R.id.ab_test_setting_shimmer_layout;
      ShimmerFrameLayout abTestSettingShimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.ab_test_setting_shimmer_layout);
      if (abTestSettingShimmerLayout == null) {
        break missingId;
      }

      id = R.id.b_card_view;
      MaterialCardView bCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.b_card_view);
      if (bCardView == null) {
        break missingId;
      }

      id = R.id.b_text_view;
      TextView bTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.b_text_view);
      if (bTextView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      // Both guideline ids are required even though guidelines draw nothing; a missing one aborts
      // the bind like any other view.
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.inconclusive_result_info_view;
      // Each InfoRowView lookup casts to that class; a view of another type with this id throws
      // ClassCastException.
      InfoRowView inconclusiveResultInfoView = (InfoRowView) ViewBindings.findChildViewById(rootView, R.id.inconclusive_result_info_view);
      if (inconclusiveResultInfoView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.test_duration_info_view;
      InfoRowView testDurationInfoView = (InfoRowView) ViewBindings.findChildViewById(rootView, R.id.test_duration_info_view);
      if (testDurationInfoView == null) {
        break missingId;
      }

      id = R.id.winner_info_view;
      InfoRowView winnerInfoView = (InfoRowView) ViewBindings.findChildViewById(rootView, R.id.winner_info_view);
      if (winnerInfoView == null) {
        break missingId;
      }

      // All lookups passed; the root cast then requires the layout root to be a LinearLayout.
      return new ViewCmpAbTestSettingBinding((LinearLayout) rootView, aCardView, aTextView,
          abTestSettingContentRootLayout, abTestSettingNoReportViewBinding,
          abTestSettingShimmerLayout, bCardView, bTextView, endGuideline,
          inconclusiveResultInfoView, startGuideline, testDurationInfoView, winnerInfoView);
    }
    // Example: if b_card_view is missing, the lookups before it pass, including the nested bind,
    // id stays at R.id.b_card_view, and the message ends in the package name followed by
    // ":id/b_card_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
