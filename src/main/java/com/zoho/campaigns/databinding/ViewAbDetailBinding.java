/*
 * Binds the view_ab_detail layout: a ConstraintLayout root holding two ABTestReportView reports,
 * their CampaignCardView cards, a split-detail card, a linear container and an embedded bar chart.
 * The bar-chart child is not stored as a plain view. bind finds it and hands it to
 * ViewAbBarChartBinding.bind, so this binding owns a nested binding whose own checks run partway
 * through this one's. Every field except bReportCardView is non-null once construction succeeds.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.viewpresenter.campaign.detail.ABTestReportView;

public final class ViewAbDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ABTestReportView aReport;

  @NonNull
  public final CampaignCardView aReportCardView;

  /**
   * Nested binding; its getRoot() is the child view found under the abBarChart id.
   */
  @NonNull
  public final ViewAbBarChartBinding abBarChart;

  /**
   * The same object as rootView, exposed a second time under the layout's root id.
   */
  @NonNull
  public final ConstraintLayout abDetailContainer;

  @NonNull
  public final LinearLayout abDetailContainerLinearLayout;

  @NonNull
  public final CampaignCardView abSplitDetailCard;

  @NonNull
  public final ABTestReportView bReport;

  /**
   * The only nullable field. bind looks it up without a null check, so callers must test it before
   * use.
   */
  @Nullable
  public final CampaignCardView bReportCardView;

  private ViewAbDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ABTestReportView aReport,
      @NonNull CampaignCardView aReportCardView, @NonNull ViewAbBarChartBinding abBarChart,
      @NonNull ConstraintLayout abDetailContainer,
      @NonNull LinearLayout abDetailContainerLinearLayout,
      @NonNull CampaignCardView abSplitDetailCard, @NonNull ABTestReportView bReport,
      @Nullable CampaignCardView bReportCardView) {
    this.rootView = rootView;
    this.aReport = aReport;
    this.aReportCardView = aReportCardView;
    this.abBarChart = abBarChart;
    this.abDetailContainer = abDetailContainer;
    this.abDetailContainerLinearLayout = abDetailContainerLinearLayout;
    this.abSplitDetailCard = abSplitDetailCard;
    this.bReport = bReport;
    this.bReportCardView = bReportCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAbDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same inflation rule as the other bindings: the parent only supplies layout params, and
   * attachment happens through addView.
   */
  @NonNull
  public static ViewAbDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ab_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAbDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aReport;
      ABTestReportView aReport = ViewBindings.findChildViewById(rootView, id);
      if (aReport == null) {
        break missingId;
      }

      id = R.id.aReportCardView;
      CampaignCardView aReportCardView = ViewBindings.findChildViewById(rootView, id);
      if (aReportCardView == null) {
        break missingId;
      }

      id = R.id.abBarChart;
      View abBarChart = ViewBindings.findChildViewById(rootView, id);
      if (abBarChart == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the missing inner view. Nothing
      // here catches it, so a broken chart fails before the remaining lookups below run.
      ViewAbBarChartBinding binding_abBarChart = ViewAbBarChartBinding.bind(abBarChart);

      // The root is taken directly rather than looked up, because findChildViewById searches only
      // beneath rootView and never matches the root itself.
      ConstraintLayout abDetailContainer = (ConstraintLayout) rootView;

      id = R.id.abDetailContainerLinearLayout;
      LinearLayout abDetailContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (abDetailContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.abSplitDetailCard;
      CampaignCardView abSplitDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (abSplitDetailCard == null) {
        break missingId;
      }

      id = R.id.bReport;
      ABTestReportView bReport = ViewBindings.findChildViewById(rootView, id);
      if (bReport == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      CampaignCardView bReportCardView = ViewBindings.findChildViewById(rootView,
          R.id.bReportCardView);

      // bReportCardView may be null here. id still holds bReport's value, but no break follows, so
      // that value is never reported.
      return new ViewAbDetailBinding((ConstraintLayout) rootView, aReport, aReportCardView,
          binding_abBarChart, abDetailContainer, abDetailContainerLinearLayout, abSplitDetailCard,
          bReport, bReportCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
