/*
 * Binds the campaign report widget configuration screen: a CoordinatorLayout root with a toolbar,
 * three card views, labels, an opacity seek bar with its percentage text, an empty-state view, a
 * fragment container and an included widget layout. inflate builds the tree and passes it to bind.
 * bind walks the required ids in a fixed order and stops at the first missing one with a
 * NullPointerException naming it; otherwise it builds the instance through the private
 * constructor. The included layout is bound by CampaignReportWidget53LayoutBinding, so callers
 * reach its views through a nested binding object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.CampaignCardView;

public final class ActivityCampaignReportWidgetConfigurationBinding implements ViewBinding {
  /**
   * Same object as singleCampaignConfigurationRootView, because bind fills both from casts of the
   * one view it is given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CampaignCardView bgOpacityContainer;

  @NonNull
  public final TextView bgOpacityLabel;

  @NonNull
  public final TextView bgOpacityProgressPercentage;

  @NonNull
  public final AppCompatSeekBar bgOpacitySeekBar;

  /**
   * Holds a binding for the included layout rather than a View. bind gets it by passing the view
   * found under R.id.campaignReportWidgetLayout to CampaignReportWidget53LayoutBinding.bind.
   */
  @NonNull
  public final CampaignReportWidget53LayoutBinding campaignReportWidgetLayout;

  @NonNull
  public final CampaignCardView chooseCampaignContainer;

  @NonNull
  public final EmptyStateView chooseCampaignEmptyView;

  @NonNull
  public final TextView chooseCampaignLabel;

  @NonNull
  public final TextView chosenCampaignName;

  @NonNull
  public final TextView chosenCampaignSentDate;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final TextView doneActionLabel;

  @NonNull
  public final ImageView rightChevron;

  /**
   * Not looked up by id. It is the root view cast, so it is always the object getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout singleCampaignConfigurationRootView;

  @NonNull
  public final ConstraintLayout singleCampaignConfigurationView;

  @NonNull
  public final FrameLayout singleCampaignWidgetPreviewContainer;

  @NonNull
  public final TextView themeColorName;

  @NonNull
  public final CampaignCardView themeContainer;

  @NonNull
  public final TextView themeLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and called only from bind, after every child has been found, the root cast and the
   * nested binding built. Every field is final and set once.
   */
  private ActivityCampaignReportWidgetConfigurationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CampaignCardView bgOpacityContainer, @NonNull TextView bgOpacityLabel,
      @NonNull TextView bgOpacityProgressPercentage, @NonNull AppCompatSeekBar bgOpacitySeekBar,
      @NonNull CampaignReportWidget53LayoutBinding campaignReportWidgetLayout,
      @NonNull CampaignCardView chooseCampaignContainer,
      @NonNull EmptyStateView chooseCampaignEmptyView, @NonNull TextView chooseCampaignLabel,
      @NonNull TextView chosenCampaignName, @NonNull TextView chosenCampaignSentDate,
      @NonNull FragmentContainerView container, @NonNull TextView doneActionLabel,
      @NonNull ImageView rightChevron,
      @NonNull CoordinatorLayout singleCampaignConfigurationRootView,
      @NonNull ConstraintLayout singleCampaignConfigurationView,
      @NonNull FrameLayout singleCampaignWidgetPreviewContainer, @NonNull TextView themeColorName,
      @NonNull CampaignCardView themeContainer, @NonNull TextView themeLabel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bgOpacityContainer = bgOpacityContainer;
    this.bgOpacityLabel = bgOpacityLabel;
    this.bgOpacityProgressPercentage = bgOpacityProgressPercentage;
    this.bgOpacitySeekBar = bgOpacitySeekBar;
    this.campaignReportWidgetLayout = campaignReportWidgetLayout;
    this.chooseCampaignContainer = chooseCampaignContainer;
    this.chooseCampaignEmptyView = chooseCampaignEmptyView;
    this.chooseCampaignLabel = chooseCampaignLabel;
    this.chosenCampaignName = chosenCampaignName;
    this.chosenCampaignSentDate = chosenCampaignSentDate;
    this.container = container;
    this.doneActionLabel = doneActionLabel;
    this.rightChevron = rightChevron;
    this.singleCampaignConfigurationRootView = singleCampaignConfigurationRootView;
    this.singleCampaignConfigurationView = singleCampaignConfigurationView;
    this.singleCampaignWidgetPreviewContainer = singleCampaignWidgetPreviewContainer;
    this.themeColorName = themeColorName;
    this.themeContainer = themeContainer;
    this.themeLabel = themeLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignReportWidgetConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and the view tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignReportWidgetConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflation never attaches. The parent is only used for layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_campaign_report_widget_configuration, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignReportWidgetConfigurationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found. The nested bind
    // call and the root cast leave it unchanged.
    int id;
    // Labeled block: a break skips the return and falls through to the error path. Running through
    // all checks returns the built instance.
    missingId: {
      id = R.id.bgOpacityContainer;
      CampaignCardView bgOpacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgOpacityContainer == null) {
        break missingId;
      }

      id = R.id.bgOpacityLabel;
      TextView bgOpacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (bgOpacityLabel == null) {
        break missingId;
      }

      id = R.id.bgOpacityProgressPercentage;
      TextView bgOpacityProgressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (bgOpacityProgressPercentage == null) {
        break missingId;
      }

      id = R.id.bgOpacitySeekBar;
      AppCompatSeekBar bgOpacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bgOpacitySeekBar == null) {
        break missingId;
      }

      id = R.id.campaignReportWidgetLayout;
      // Found as a plain View and checked for null before the nested bind, so a missing include is
      // reported under the campaignReportWidgetLayout name.
      View campaignReportWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignReportWidgetLayout == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind on the included view. Any exception there is raised
      // inside that call, not through this block's error path.
      CampaignReportWidget53LayoutBinding binding_campaignReportWidgetLayout = CampaignReportWidget53LayoutBinding.bind(campaignReportWidgetLayout);

      id = R.id.chooseCampaignContainer;
      CampaignCardView chooseCampaignContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseCampaignContainer == null) {
        break missingId;
      }

      id = R.id.chooseCampaignEmptyView;
      EmptyStateView chooseCampaignEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (chooseCampaignEmptyView == null) {
        break missingId;
      }

      id = R.id.chooseCampaignLabel;
      TextView chooseCampaignLabel = ViewBindings.findChildViewById(rootView, id);
      if (chooseCampaignLabel == null) {
        break missingId;
      }

      id = R.id.chosenCampaignName;
      TextView chosenCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (chosenCampaignName == null) {
        break missingId;
      }

      id = R.id.chosenCampaignSentDate;
      TextView chosenCampaignSentDate = ViewBindings.findChildViewById(rootView, id);
      if (chosenCampaignSentDate == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.doneActionLabel;
      TextView doneActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (doneActionLabel == null) {
        break missingId;
      }

      id = R.id.rightChevron;
      ImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      // The root itself, taken by cast instead of lookup, so it needs no null check and id is not
      // changed.
      CoordinatorLayout singleCampaignConfigurationRootView = (CoordinatorLayout) rootView;

      id = R.id.singleCampaignConfigurationView;
      ConstraintLayout singleCampaignConfigurationView = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignConfigurationView == null) {
        break missingId;
      }

      id = R.id.singleCampaignWidgetPreviewContainer;
      FrameLayout singleCampaignWidgetPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignWidgetPreviewContainer == null) {
        break missingId;
      }

      id = R.id.themeColorName;
      TextView themeColorName = ViewBindings.findChildViewById(rootView, id);
      if (themeColorName == null) {
        break missingId;
      }

      id = R.id.themeContainer;
      CampaignCardView themeContainer = ViewBindings.findChildViewById(rootView, id);
      if (themeContainer == null) {
        break missingId;
      }

      id = R.id.themeLabel;
      TextView themeLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the type TextView
      // or CampaignCardView, so a swap would still compile.
      return new ActivityCampaignReportWidgetConfigurationBinding((CoordinatorLayout) rootView,
          bgOpacityContainer, bgOpacityLabel, bgOpacityProgressPercentage, bgOpacitySeekBar,
          binding_campaignReportWidgetLayout, chooseCampaignContainer, chooseCampaignEmptyView,
          chooseCampaignLabel, chosenCampaignName, chosenCampaignSentDate, container,
          doneActionLabel, rightChevron, singleCampaignConfigurationRootView,
          singleCampaignConfigurationView, singleCampaignWidgetPreviewContainer, themeColorName,
          themeContainer, themeLabel, toolbar);
    }
    // With several views missing, only the first in lookup order is named, e.g. bgOpacityContainer
    // before toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
