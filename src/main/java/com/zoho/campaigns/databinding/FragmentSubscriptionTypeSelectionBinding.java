/*
 * Gives typed access to the fragment_subscription_type_selection layout: two radio groups, ten
 * radio buttons, an empty-state view, a dialog app bar, a toolbar and a linear selection
 * container. bind looks up sixteen children by id, in alphabetical order of field name rather than
 * layout order. It takes the root itself as subscriptionTypeListCoordinatorLayout. The holder is
 * built only when every lookup succeeds; the first missing id ends the search with an exception
 * naming it. The root must be a CoordinatorLayout, since it is cast without a check.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;

public final class FragmentSubscriptionTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RadioGroup communicationTypeRadioGroup;

  @NonNull
  public final RadioButton consent;

  @NonNull
  public final RadioButton contract;

  @NonNull
  public final RadioButton legalObligation;

  @NonNull
  public final RadioButton legitimateInterest;

  @NonNull
  public final EmptyStateView mailingListEmptyStateView;

  @NonNull
  public final RadioButton marketing;

  @NonNull
  public final RadioButton nonMarketing;

  @NonNull
  public final RadioButton notApplicable;

  @NonNull
  public final RadioButton publicTask;

  @NonNull
  public final DialogFragmentAppBarLayout subscriptionTypeListAppBarLayout;

  /**
   * The same object as rootView and getRoot; bind fills it from the root, not by a lookup.
   */
  @NonNull
  public final CoordinatorLayout subscriptionTypeListCoordinatorLayout;

  @NonNull
  public final LinearLayout subscriptionTypeListSelectionContainer;

  @NonNull
  public final Toolbar subscriptionTypeListToolbar;

  @NonNull
  public final RadioGroup subscriptionTypeRadioGroup;

  @NonNull
  public final RadioButton unsubscribed;

  @NonNull
  public final RadioButton vitalInterest;

  /**
   * Private and called only from bind, so every argument has passed a null check. Parameters
   * follow field order, so adding a view means adding a parameter, a field and a lookup in
   * matching positions.
   */
  private FragmentSubscriptionTypeSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioGroup communicationTypeRadioGroup, @NonNull RadioButton consent,
      @NonNull RadioButton contract, @NonNull RadioButton legalObligation,
      @NonNull RadioButton legitimateInterest, @NonNull EmptyStateView mailingListEmptyStateView,
      @NonNull RadioButton marketing, @NonNull RadioButton nonMarketing,
      @NonNull RadioButton notApplicable, @NonNull RadioButton publicTask,
      @NonNull DialogFragmentAppBarLayout subscriptionTypeListAppBarLayout,
      @NonNull CoordinatorLayout subscriptionTypeListCoordinatorLayout,
      @NonNull LinearLayout subscriptionTypeListSelectionContainer,
      @NonNull Toolbar subscriptionTypeListToolbar, @NonNull RadioGroup subscriptionTypeRadioGroup,
      @NonNull RadioButton unsubscribed, @NonNull RadioButton vitalInterest) {
    this.rootView = rootView;
    this.communicationTypeRadioGroup = communicationTypeRadioGroup;
    this.consent = consent;
    this.contract = contract;
    this.legalObligation = legalObligation;
    this.legitimateInterest = legitimateInterest;
    this.mailingListEmptyStateView = mailingListEmptyStateView;
    this.marketing = marketing;
    this.nonMarketing = nonMarketing;
    this.notApplicable = notApplicable;
    this.publicTask = publicTask;
    this.subscriptionTypeListAppBarLayout = subscriptionTypeListAppBarLayout;
    this.subscriptionTypeListCoordinatorLayout = subscriptionTypeListCoordinatorLayout;
    this.subscriptionTypeListSelectionContainer = subscriptionTypeListSelectionContainer;
    this.subscriptionTypeListToolbar = subscriptionTypeListToolbar;
    this.subscriptionTypeRadioGroup = subscriptionTypeRadioGroup;
    this.unsubscribed = unsubscribed;
    this.vitalInterest = vitalInterest;
  }

  /**
   * Returns the root typed as CoordinatorLayout, narrower than the View the ViewBinding interface
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false stops the inflater from attaching; the step
    // below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_subscription_type_selection, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View but needs a CoordinatorLayout with all sixteen ids beneath it. It does not
   * inflate, so it also works on a view tree that already exists.
   */
  @NonNull
  public static FragmentSubscriptionTypeSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides the message. If both consent and vitalInterest are missing,
      // the search stops at consent and the exception names only it; the second gap shows up only
      // once consent is present.
      id = R.id.communicationTypeRadioGroup;
      RadioGroup communicationTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (communicationTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.consent;
      RadioButton consent = ViewBindings.findChildViewById(rootView, id);
      if (consent == null) {
        break missingId;
      }

      id = R.id.contract;
      RadioButton contract = ViewBindings.findChildViewById(rootView, id);
      if (contract == null) {
        break missingId;
      }

      id = R.id.legalObligation;
      RadioButton legalObligation = ViewBindings.findChildViewById(rootView, id);
      if (legalObligation == null) {
        break missingId;
      }

      id = R.id.legitimateInterest;
      RadioButton legitimateInterest = ViewBindings.findChildViewById(rootView, id);
      if (legitimateInterest == null) {
        break missingId;
      }

      id = R.id.mailingListEmptyStateView;
      EmptyStateView mailingListEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListEmptyStateView == null) {
        break missingId;
      }

      id = R.id.marketing;
      RadioButton marketing = ViewBindings.findChildViewById(rootView, id);
      if (marketing == null) {
        break missingId;
      }

      id = R.id.nonMarketing;
      RadioButton nonMarketing = ViewBindings.findChildViewById(rootView, id);
      if (nonMarketing == null) {
        break missingId;
      }

      id = R.id.notApplicable;
      RadioButton notApplicable = ViewBindings.findChildViewById(rootView, id);
      if (notApplicable == null) {
        break missingId;
      }

      id = R.id.publicTask;
      RadioButton publicTask = ViewBindings.findChildViewById(rootView, id);
      if (publicTask == null) {
        break missingId;
      }

      id = R.id.subscriptionTypeListAppBarLayout;
      DialogFragmentAppBarLayout subscriptionTypeListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeListAppBarLayout == null) {
        break missingId;
      }

      // No lookup: the root fills this field, so it can never be the reported missing id. This
      // unchecked cast is where a root of any other type fails with ClassCastException, after
      // eleven lookups have passed.
      CoordinatorLayout subscriptionTypeListCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.subscriptionTypeListSelectionContainer;
      LinearLayout subscriptionTypeListSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeListSelectionContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionTypeListToolbar;
      Toolbar subscriptionTypeListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeListToolbar == null) {
        break missingId;
      }

      id = R.id.subscriptionTypeRadioGroup;
      RadioGroup subscriptionTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.unsubscribed;
      RadioButton unsubscribed = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribed == null) {
        break missingId;
      }

      id = R.id.vitalInterest;
      RadioButton vitalInterest = ViewBindings.findChildViewById(rootView, id);
      if (vitalInterest == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups; rootView and subscriptionTypeListCoordinatorLayout
      // get the same instance.
      return new FragmentSubscriptionTypeSelectionBinding((CoordinatorLayout) rootView,
          communicationTypeRadioGroup, consent, contract, legalObligation, legitimateInterest,
          mailingListEmptyStateView, marketing, nonMarketing, notApplicable, publicTask,
          subscriptionTypeListAppBarLayout, subscriptionTypeListCoordinatorLayout,
          subscriptionTypeListSelectionContainer, subscriptionTypeListToolbar,
          subscriptionTypeRadioGroup, unsubscribed, vitalInterest);
    }
    // id holds the lookup that failed, so a missing vitalInterest, the last one checked, yields a
    // message ending in package:id/vitalInterest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
