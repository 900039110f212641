/*
 * Holds typed references to the views of the account information layout, including six nested
 * segment bindings for campaigns, dashboard, feedback, help, lists and settings. inflate creates
 * the view tree and passes its root to bind, which looks up each required child by id in a fixed
 * order, stops at the first one absent and throws a NullPointerException naming it. When all are
 * present, bind hands the references to the private constructor, which stores them in final
 * fields, so a binding never exists with a missing view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zoho.campaigns.R;

/**
 * View binding for the account information layout, including its bottom sheet segments.
 */
public final class AccountInformationLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts it to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountInfoErrorContainer;

  @NonNull
  public final TextView accountInfoMessage;

  @NonNull
  public final CircularProgressIndicator accountInfoProgressBar;

  @NonNull
  public final LinearProgressIndicator animatingProgressBar;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking it up as a child.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * Binding for an included segment layout; bind finds the include's root view by id and wraps it
   * with BottomSheetSegmentLayoutBinding.bind, and the other five segment fields are built the
   * same way.
   */
  @NonNull
  public final BottomSheetSegmentLayoutBinding campaignsBottomSheetSegmentLayout;

  @NonNull
  public final FrameLayout campaignsContainer;

  @NonNull
  public final BottomSheetSegmentLayoutBinding dashboardBottomSheetSegmentLayout;

  @NonNull
  public final FrameLayout dashboardContainer;

  @NonNull
  public final BottomSheetSegmentLayoutBinding feedbackBottomSheetSegmentLayout;

  @NonNull
  public final FrameLayout feedbackLabelAndImageContainer;

  @NonNull
  public final ConstraintLayout freePlanConstraintLayout;

  @NonNull
  public final TextView freePlanContactCountTextView;

  @NonNull
  public final FrameLayout helpAndSupportLabelAndImageContainer;

  @NonNull
  public final BottomSheetSegmentLayoutBinding helpBottomSheetSegmentLayout;

  @NonNull
  public final ConstraintLayout inAppPurchaseContainer;

  @NonNull
  public final BottomSheetSegmentLayoutBinding listsBottomSheetSegmentLayout;

  @NonNull
  public final FrameLayout listsContainer;

  @NonNull
  public final TextView paidPlanContactCountTextView;

  @NonNull
  public final TextView planTypeTextView;

  @NonNull
  public final TextView portalName;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final BottomSheetSegmentLayoutBinding settingsBottomSheetSegmentLayout;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final MaterialButton upgradeButton;

  @NonNull
  public final TextView userEmailId;

  @NonNull
  public final MaterialCardView userImageCardView;

  /**
   * A ConstraintLayout helper view, found by id like the widgets, so it must also exist in the
   * tree.
   */
  @NonNull
  public final Barrier userInfoBarrier;

  @NonNull
  public final ImageView userPicture;

  /**
   * Called only from bind once every lookup has succeeded, so each argument arrives non-null; it
   * assigns them unchanged with no further checks.
   */
  private AccountInformationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountInfoErrorContainer, @NonNull TextView accountInfoMessage,
      @NonNull CircularProgressIndicator accountInfoProgressBar,
      @NonNull LinearProgressIndicator animatingProgressBar,
      @NonNull ConstraintLayout bottomSheet,
      @NonNull BottomSheetSegmentLayoutBinding campaignsBottomSheetSegmentLayout,
      @NonNull FrameLayout campaignsContainer,
      @NonNull BottomSheetSegmentLayoutBinding dashboardBottomSheetSegmentLayout,
      @NonNull FrameLayout dashboardContainer,
      @NonNull BottomSheetSegmentLayoutBinding feedbackBottomSheetSegmentLayout,
      @NonNull FrameLayout feedbackLabelAndImageContainer,
      @NonNull ConstraintLayout freePlanConstraintLayout,
      @NonNull TextView freePlanContactCountTextView,
      @NonNull FrameLayout helpAndSupportLabelAndImageContainer,
      @NonNull BottomSheetSegmentLayoutBinding helpBottomSheetSegmentLayout,
      @NonNull ConstraintLayout inAppPurchaseContainer,
      @NonNull BottomSheetSegmentLayoutBinding listsBottomSheetSegmentLayout,
      @NonNull FrameLayout listsContainer, @NonNull TextView paidPlanContactCountTextView,
      @NonNull TextView planTypeTextView, @NonNull TextView portalName,
      @NonNull MaterialButton refreshButton,
      @NonNull BottomSheetSegmentLayoutBinding settingsBottomSheetSegmentLayout,
      @NonNull FrameLayout settingsContainer, @NonNull MaterialButton upgradeButton,
      @NonNull TextView userEmailId, @NonNull MaterialCardView userImageCardView,
      @NonNull Barrier userInfoBarrier, @NonNull ImageView userPicture) {
    this.rootView = rootView;
    this.accountInfoErrorContainer = accountInfoErrorContainer;
    this.accountInfoMessage = accountInfoMessage;
    this.accountInfoProgressBar = accountInfoProgressBar;
    this.animatingProgressBar = animatingProgressBar;
    this.bottomSheet = bottomSheet;
    this.campaignsBottomSheetSegmentLayout = campaignsBottomSheetSegmentLayout;
    this.campaignsContainer = campaignsContainer;
    this.dashboardBottomSheetSegmentLayout = dashboardBottomSheetSegmentLayout;
    this.dashboardContainer = dashboardContainer;
    this.feedbackBottomSheetSegmentLayout = feedbackBottomSheetSegmentLayout;
    this.feedbackLabelAndImageContainer = feedbackLabelAndImageContainer;
    this.freePlanConstraintLayout = freePlanConstraintLayout;
    this.freePlanContactCountTextView = freePlanContactCountTextView;
    this.helpAndSupportLabelAndImageContainer = helpAndSupportLabelAndImageContainer;
    this.helpBottomSheetSegmentLayout = helpBottomSheetSegmentLayout;
    this.inAppPurchaseContainer = inAppPurchaseContainer;
    this.listsBottomSheetSegmentLayout = listsBottomSheetSegmentLayout;
    this.listsContainer = listsContainer;
    this.paidPlanContactCountTextView = paidPlanContactCountTextView;
    this.planTypeTextView = planTypeTextView;
    this.portalName = portalName;
    this.refreshButton = refreshButton;
    this.settingsBottomSheetSegmentLayout = settingsBottomSheetSegmentLayout;
    this.settingsContainer = settingsContainer;
    this.upgradeButton = upgradeButton;
    this.userEmailId = userEmailId;
    this.userImageCardView = userImageCardView;
    this.userInfoBarrier = userInfoBarrier;
    this.userPicture = userPicture;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs; the view is added to the parent afterwards only when requested.
    View root = inflater.inflate(R.layout.account_information_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInformationLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any break leaves this block, skipping the return, and falls through to the exception below.
    missingId: {
      id = R.id.accountInfoErrorContainer;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id.
      ConstraintLayout accountInfoErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoErrorContainer == null) {
        break missingId;
      }

      id = R.id.accountInfoMessage;
      // The lookup's type comes from the target variable, so a view with this id but another class
      // throws ClassCastException at the assignment rather than breaking out.
      TextView accountInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoMessage == null) {
        break missingId;
      }

      id = R.id.accountInfoProgressBar;
      CircularProgressIndicator accountInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoProgressBar == null) {
        break missingId;
      }

      id = R.id.animatingProgressBar;
      LinearProgressIndicator animatingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (animatingProgressBar == null) {
        break missingId;
      }

      // The root itself doubles as bottomSheet; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.campaignsBottomSheetSegmentLayout;
      // Only the include's root is located here, as a plain View; its typed binding is created on
      // the next step.
      View campaignsBottomSheetSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignsBottomSheetSegmentLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so BottomSheetSegmentLayoutBinding.bind never
      // receives null here.
      BottomSheetSegmentLayoutBinding binding_campaignsBottomSheetSegmentLayout = BottomSheetSegmentLayoutBinding.bind(campaignsBottomSheetSegmentLayout);

      id = R.id.campaignsContainer;
      FrameLayout campaignsContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignsContainer == null) {
        break missingId;
      }

      // Each segment include is found and wrapped before its matching FrameLayout container is
      // looked up, and the same pairing repeats for the later segments.
      id = R.id.dashboardBottomSheetSegmentLayout;
      View dashboardBottomSheetSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBottomSheetSegmentLayout == null) {
        break missingId;
      }
      BottomSheetSegmentLayoutBinding binding_dashboardBottomSheetSegmentLayout = BottomSheetSegmentLayoutBinding.bind(dashboardBottomSheetSegmentLayout);

      id = R.id.dashboardContainer;
      FrameLayout dashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardContainer == null) {
        break missingId;
      }

      id = R.id.feedbackBottomSheetSegmentLayout;
      View feedbackBottomSheetSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBottomSheetSegmentLayout == null) {
        break missingId;
      }
      BottomSheetSegmentLayoutBinding binding_feedbackBottomSheetSegmentLayout = BottomSheetSegmentLayoutBinding.bind(feedbackBottomSheetSegmentLayout);

      id = R.id.feedbackLabelAndImageContainer;
      FrameLayout feedbackLabelAndImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLabelAndImageContainer == null) {
        break missingId;
      }

      id = R.id.freePlanConstraintLayout;
      ConstraintLayout freePlanConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (freePlanConstraintLayout == null) {
        break missingId;
      }

      id = R.id.freePlanContactCountTextView;
      TextView freePlanContactCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (freePlanContactCountTextView == null) {
        break missingId;
      }

      id = R.id.helpAndSupportLabelAndImageContainer;
      FrameLayout helpAndSupportLabelAndImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpAndSupportLabelAndImageContainer == null) {
        break missingId;
      }

      id = R.id.helpBottomSheetSegmentLayout;
      View helpBottomSheetSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomSheetSegmentLayout == null) {
        break missingId;
      }
      BottomSheetSegmentLayoutBinding binding_helpBottomSheetSegmentLayout = BottomSheetSegmentLayoutBinding.bind(helpBottomSheetSegmentLayout);

      // A missing view here aborts bind even when every earlier lookup worked; no partially filled
      // binding is ever returned.
      id = R.id.inAppPurchaseContainer;
      ConstraintLayout inAppPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseContainer == null) {
        break missingId;
      }

      id = R.id.listsBottomSheetSegmentLayout;
      View listsBottomSheetSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (listsBottomSheetSegmentLayout == null) {
        break missingId;
      }
      BottomSheetSegmentLayoutBinding binding_listsBottomSheetSegmentLayout = BottomSheetSegmentLayoutBinding.bind(listsBottomSheetSegmentLayout);

      id = R.id.listsContainer;
      FrameLayout listsContainer = ViewBindings.findChildViewById(rootView, id);
      if (listsContainer == null) {
        break missingId;
      }

      id = R.id.paidPlanContactCountTextView;
      TextView paidPlanContactCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (paidPlanContactCountTextView == null) {
        break missingId;
      }

      id = R.id.planTypeTextView;
      TextView planTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (planTypeTextView == null) {
        break missingId;
      }

      id = R.id.portalName;
      TextView portalName = ViewBindings.findChildViewById(rootView, id);
      if (portalName == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.settingsBottomSheetSegmentLayout;
      View settingsBottomSheetSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsBottomSheetSegmentLayout == null) {
        break missingId;
      }
      BottomSheetSegmentLayoutBinding binding_settingsBottomSheetSegmentLayout = BottomSheetSegmentLayoutBinding.bind(settingsBottomSheetSegmentLayout);

      id = R.id.settingsContainer;
      FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      MaterialButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.userEmailId;
      TextView userEmailId = ViewBindings.findChildViewById(rootView, id);
      if (userEmailId == null) {
        break missingId;
      }

      id = R.id.userImageCardView;
      MaterialCardView userImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (userImageCardView == null) {
        break missingId;
      }

      id = R.id.userInfoBarrier;
      Barrier userInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBarrier == null) {
        break missingId;
      }

      id = R.id.userPicture;
      // Last of the 28 id lookups; passing it means every reference the constructor needs is
      // ready.
      ImageView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field
      // and is the same object already passed as bottomSheet.
      return new AccountInformationLayoutBinding((ConstraintLayout) rootView,
          accountInfoErrorContainer, accountInfoMessage, accountInfoProgressBar,
          animatingProgressBar, bottomSheet, binding_campaignsBottomSheetSegmentLayout,
          campaignsContainer, binding_dashboardBottomSheetSegmentLayout, dashboardContainer,
          binding_feedbackBottomSheetSegmentLayout, feedbackLabelAndImageContainer,
          freePlanConstraintLayout, freePlanContactCountTextView,
          helpAndSupportLabelAndImageContainer, binding_helpBottomSheetSegmentLayout,
          inAppPurchaseContainer, binding_listsBottomSheetSegmentLayout, listsContainer,
          paidPlanContactCountTextView, planTypeTextView, portalName, refreshButton,
          binding_settingsBottomSheetSegmentLayout, settingsContainer, upgradeButton, userEmailId,
          userImageCardView, userInfoBarrier, userPicture);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // userPicture yields a message ending in id/userPicture.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException reports a layout that lacks a required view, so callers of
    // inflate see the same failure as callers of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
