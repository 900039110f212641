/*
 * Wraps campaign_report_widget_5_3_layout in a typed holder whose public final fields give direct
 * access to its child views. Both inflate overloads lead to bind, the only caller of the private
 * constructor. bind looks up every required child by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Two children are included layouts
 * stored as bindings: campaignEmptyView goes through CampaignReportWidgetErrorLayoutBinding.bind
 * and campaignReportCommonLayout through CampaignReportCommonLayoutBinding.bind, each as soon as
 * its view is found. Unlike the 3_4 holder, the root here is a FrameLayout and
 * campaignProgressDetailContainer is a RelativeLayout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * Every field is non-null for the object's lifetime, because the constructor is reached only after
 * each of the 23 lookups in bind has succeeded.
 */
@SuppressWarnings("all")
public final class CampaignReportWidget53LayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as FrameLayout so callers can use
   * it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView CTORLabel;

  @NonNull
  public final TextView CTORPercentValue;

  @NonNull
  public final ImageView backgroundColor;

  @NonNull
  public final LinearLayout bouncedDrawableContainer;

  @NonNull
  public final ImageView bouncedImage;

  @NonNull
  public final TextView bouncedPercentLabel;

  @NonNull
  public final ProgressBar bouncedProgressbar;

  /**
   * Stores the bound error layout rather than its view; the included view itself is available
   * through campaignEmptyView.getRoot().
   */
  @NonNull
  public final CampaignReportWidgetErrorLayoutBinding campaignEmptyView;

  @NonNull
  public final RelativeLayout campaignProgressDetailContainer;

  /**
   * Also a nested binding. It holds whatever CampaignReportCommonLayoutBinding.bind returned for
   * the view found under this ID.
   */
  @NonNull
  public final CampaignReportCommonLayoutBinding campaignReportCommonLayout;

  @NonNull
  public final LinearLayout campaignReportLinearLayout;

  @NonNull
  public final LinearLayout clickedDrawableContainer;

  @NonNull
  public final ImageView clickedImage;

  @NonNull
  public final TextView clickedPercentLabel;

  @NonNull
  public final ProgressBar clickedProgressbar;

  /**
   * Declared as a FrameLayout, so bind accepts only a FrameLayout, or a subclass of it, under this
   * ID.
   */
  @NonNull
  public final FrameLayout ctorImage;

  @NonNull
  public final LinearLayout openedDrawableContainer;

  @NonNull
  public final ImageView openedImage;

  @NonNull
  public final TextView openedPercentLabel;

  @NonNull
  public final ProgressBar openedProgressbar;

  @NonNull
  public final ImageView sentImage;

  @NonNull
  public final TextView sentPercentLabel;

  @NonNull
  public final ProgressBar sentProgressbar;

  /**
   * Copies the arguments into the fields without checking them; bind has already ruled out nulls.
   */
  private CampaignReportWidget53LayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView CTORLabel, @NonNull TextView CTORPercentValue,
      @NonNull ImageView backgroundColor, @NonNull LinearLayout bouncedDrawableContainer,
      @NonNull ImageView bouncedImage, @NonNull TextView bouncedPercentLabel,
      @NonNull ProgressBar bouncedProgressbar,
      @NonNull CampaignReportWidgetErrorLayoutBinding campaignEmptyView,
      @NonNull RelativeLayout campaignProgressDetailContainer,
      @NonNull CampaignReportCommonLayoutBinding campaignReportCommonLayout,
      @NonNull LinearLayout campaignReportLinearLayout,
      @NonNull LinearLayout clickedDrawableContainer, @NonNull ImageView clickedImage,
      @NonNull TextView clickedPercentLabel, @NonNull ProgressBar clickedProgressbar,
      @NonNull FrameLayout ctorImage, @NonNull LinearLayout openedDrawableContainer,
      @NonNull ImageView openedImage, @NonNull TextView openedPercentLabel,
      @NonNull ProgressBar openedProgressbar, @NonNull ImageView sentImage,
      @NonNull TextView sentPercentLabel, @NonNull ProgressBar sentProgressbar) {
    this.rootView = rootView;
    this.CTORLabel = CTORLabel;
    this.CTORPercentValue = CTORPercentValue;
    this.backgroundColor = backgroundColor;
    this.bouncedDrawableContainer = bouncedDrawableContainer;
    this.bouncedImage = bouncedImage;
    this.bouncedPercentLabel = bouncedPercentLabel;
    this.bouncedProgressbar = bouncedProgressbar;
    this.campaignEmptyView = campaignEmptyView;
    this.campaignProgressDetailContainer = campaignProgressDetailContainer;
    this.campaignReportCommonLayout = campaignReportCommonLayout;
    this.campaignReportLinearLayout = campaignReportLinearLayout;
    this.clickedDrawableContainer = clickedDrawableContainer;
    this.clickedImage = clickedImage;
    this.clickedPercentLabel = clickedPercentLabel;
    this.clickedProgressbar = clickedProgressbar;
    this.ctorImage = ctorImage;
    this.openedDrawableContainer = openedDrawableContainer;
    this.openedImage = openedImage;
    this.openedPercentLabel = openedPercentLabel;
    this.openedProgressbar = openedProgressbar;
    this.sentImage = sentImage;
    this.sentPercentLabel = sentPercentLabel;
    this.sentProgressbar = sentProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout parameters from the XML are not resolved against any
   * container and the result is detached.
   */
  @NonNull
  public static CampaignReportWidget53LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout parameters during inflation; attachment
   * happens afterwards through addView. Passing attachToParent true with a null parent throws at
   * that addView call.
   */
  @NonNull
  public static CampaignReportWidget53LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here, because with it on the inflater would return the parent rather
    // than the new root that bind must receive.
    View root = inflater.inflate(R.layout.campaign_report_widget_5_3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failing bind leaves the new root already attached to the
    // parent.
    return bind(root);
  }

  /**
   * Lookups run in the order written below, with the uppercase names first, so only the earliest
   * missing view is reported. For example, if CTORLabel and sentImage are both absent, id holds
   * R.id.CTORLabel when the block is left, and sentImage is never searched for.
   */
  @NonNull
  public static CampaignReportWidget53LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.CTORLabel;
      // The search covers rootView's descendants, not rootView itself. The generic result is cast
      // on assignment, so a view of another class under this ID throws ClassCastException here
      // rather than the missing-view error.
      TextView CTORLabel = ViewBindings.findChildViewById(rootView, id);
      if (CTORLabel == null) {
        break missingId;
      }

      id = R.id.CTORPercentValue;
      TextView CTORPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (CTORPercentValue == null) {
        break missingId;
      }

      id = R.id.backgroundColor;
      ImageView backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.bouncedDrawableContainer;
      LinearLayout bouncedDrawableContainer = ViewBindings.findChildViewById(rootView, id);
      if (bouncedDrawableContainer == null) {
        break missingId;
      }

      id = R.id.bouncedImage;
      ImageView bouncedImage = ViewBindings.findChildViewById(rootView, id);
      if (bouncedImage == null) {
        break missingId;
      }

      id = R.id.bouncedPercentLabel;
      TextView bouncedPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (bouncedPercentLabel == null) {
        break missingId;
      }

      id = R.id.bouncedProgressbar;
      ProgressBar bouncedProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bouncedProgressbar == null) {
        break missingId;
      }

      id = R.id.campaignEmptyView;
      View campaignEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (campaignEmptyView == null) {
        break missingId;
      }
      // Binding the included error layout happens immediately, so a child missing inside it is
      // reported before any lookup that follows, such as campaignProgressDetailContainer.
      CampaignReportWidgetErrorLayoutBinding binding_campaignEmptyView = CampaignReportWidgetErrorLayoutBinding.bind(campaignEmptyView);

      id = R.id.campaignProgressDetailContainer;
      RelativeLayout campaignProgressDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignProgressDetailContainer == null) {
        break missingId;
      }

      id = R.id.campaignReportCommonLayout;
      View campaignReportCommonLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignReportCommonLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups; anything this call throws ends bind at this point,
      // ahead of the checks for campaignReportLinearLayout and the views after it.
      CampaignReportCommonLayoutBinding binding_campaignReportCommonLayout = CampaignReportCommonLayoutBinding.bind(campaignReportCommonLayout);

      id = R.id.campaignReportLinearLayout;
      LinearLayout campaignReportLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignReportLinearLayout == null) {
        break missingId;
      }

      id = R.id.clickedDrawableContainer;
      LinearLayout clickedDrawableContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickedDrawableContainer == null) {
        break missingId;
      }

      id = R.id.clickedImage;
      ImageView clickedImage = ViewBindings.findChildViewById(rootView, id);
      if (clickedImage == null) {
        break missingId;
      }

      id = R.id.clickedPercentLabel;
      TextView clickedPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (clickedPercentLabel == null) {
        break missingId;
      }

      id = R.id.clickedProgressbar;
      ProgressBar clickedProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (clickedProgressbar == null) {
        break missingId;
      }

      id = R.id.ctorImage;
      FrameLayout ctorImage = ViewBindings.findChildViewById(rootView, id);
      if (ctorImage == null) {
        break missingId;
      }

      id = R.id.openedDrawableContainer;
      LinearLayout openedDrawableContainer = ViewBindings.findChildViewById(rootView, id);
      if (openedDrawableContainer == null) {
        break missingId;
      }

      id = R.id.openedImage;
      ImageView openedImage = ViewBindings.findChildViewById(rootView, id);
      if (openedImage == null) {
        break missingId;
      }

      id = R.id.openedPercentLabel;
      TextView openedPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (openedPercentLabel == null) {
        break missingId;
      }

      id = R.id.openedProgressbar;
      ProgressBar openedProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (openedProgressbar == null) {
        break missingId;
      }

      id = R.id.sentImage;
      ImageView sentImage = ViewBindings.findChildViewById(rootView, id);
      if (sentImage == null) {
        break missingId;
      }

      id = R.id.sentPercentLabel;
      TextView sentPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (sentPercentLabel == null) {
        break missingId;
      }

      id = R.id.sentProgressbar;
      ProgressBar sentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (sentProgressbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException here, only after
      // all 23 children were found.
      return new CampaignReportWidget53LayoutBinding((FrameLayout) rootView, CTORLabel,
          CTORPercentValue, backgroundColor, bouncedDrawableContainer, bouncedImage,
          bouncedPercentLabel, bouncedProgressbar, binding_campaignEmptyView,
          campaignProgressDetailContainer, binding_campaignReportCommonLayout,
          campaignReportLinearLayout, clickedDrawableContainer, clickedImage, clickedPercentLabel,
          clickedProgressbar, ctorImage, openedDrawableContainer, openedImage, openedPercentLabel,
          openedProgressbar, sentImage, sentPercentLabel, sentProgressbar);
    }
    // Reached only when a check breaks out of the block, so id names the absent view. The message
    // is the fixed prefix followed by its full resource name, which ends in id/ and the view's
    // name, for example id/CTORLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
