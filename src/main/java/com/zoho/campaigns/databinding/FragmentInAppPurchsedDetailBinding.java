/*
 * Binds the fragment_in_app_purchsed_detail layout, rooted at a CoordinatorLayout, to typed
 * references for nineteen required child views, including the app's EmptyStateView and
 * LiftingNestedScrollView types. Both inflate overloads produce the layout root and pass it to
 * bind. bind resolves every id in a fixed sequence and either builds the binding or throws, naming
 * the first id it could not find. No entry is wrapped in a nested binding; every field holds the
 * found view directly.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentInAppPurchsedDetailBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; getRoot hands back this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView count2;

  /**
   * The three dividers are typed as plain View, so bind accepts any view class under these ids.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView nextRenewalOn;

  @NonNull
  public final TextView nextRenewalOnLabel;

  @NonNull
  public final TextView noOfContactsOrEmailAvailableLabel;

  @NonNull
  public final TextView noOfContactsOrEmailLabel;

  @NonNull
  public final TextView paidPlanContactCountTextView;

  @NonNull
  public final TextView planLabel;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView subsActivatedDescription;

  @NonNull
  public final TextView subsActivatedLabel;

  @NonNull
  public final ImageView subsSuccessTrophy;

  @NonNull
  public final AppBarLayout subscriptionAppBarLayout;

  @NonNull
  public final ConstraintLayout subscriptionInfoContainer;

  /**
   * The generic lookup result is assigned to this type in bind, so a different view class under
   * this id throws ClassCastException at that assignment rather than the missing-view error.
   */
  @NonNull
  public final EmptyStateView subscriptionInfoEmptyView;

  @NonNull
  public final Toolbar subscriptionInfoToolbar;

  /**
   * The same typing rule applies here: the view under subscriptionScrollView must be a
   * LiftingNestedScrollView.
   */
  @NonNull
  public final LiftingNestedScrollView subscriptionScrollView;

  /**
   * Private; bind is the only caller and passes each view after its null check, so no field is
   * null.
   */
  private FragmentInAppPurchsedDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView count2, @NonNull View dividerOne, @NonNull View dividerThree,
      @NonNull View dividerTwo, @NonNull TextView nextRenewalOn,
      @NonNull TextView nextRenewalOnLabel, @NonNull TextView noOfContactsOrEmailAvailableLabel,
      @NonNull TextView noOfContactsOrEmailLabel,
      @NonNull TextView paidPlanContactCountTextView, @NonNull TextView planLabel,
      @NonNull TextView planName, @NonNull TextView subsActivatedDescription,
      @NonNull TextView subsActivatedLabel, @NonNull ImageView subsSuccessTrophy,
      @NonNull AppBarLayout subscriptionAppBarLayout,
      @NonNull ConstraintLayout subscriptionInfoContainer,
      @NonNull EmptyStateView subscriptionInfoEmptyView, @NonNull Toolbar subscriptionInfoToolbar,
      @NonNull LiftingNestedScrollView subscriptionScrollView) {
    this.rootView = rootView;
    this.count2 = count2;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.nextRenewalOn = nextRenewalOn;
    this.nextRenewalOnLabel = nextRenewalOnLabel;
    this.noOfContactsOrEmailAvailableLabel = noOfContactsOrEmailAvailableLabel;
    this.noOfContactsOrEmailLabel = noOfContactsOrEmailLabel;
    this.paidPlanContactCountTextView = paidPlanContactCountTextView;
    this.planLabel = planLabel;
    this.planName = planName;
    this.subsActivatedDescription = subsActivatedDescription;
    this.subsActivatedLabel = subsActivatedLabel;
    this.subsSuccessTrophy = subsSuccessTrophy;
    this.subscriptionAppBarLayout = subscriptionAppBarLayout;
    this.subscriptionInfoContainer = subscriptionInfoContainer;
    this.subscriptionInfoEmptyView = subscriptionInfoEmptyView;
    this.subscriptionInfoToolbar = subscriptionInfoToolbar;
    this.subscriptionScrollView = subscriptionScrollView;
  }

  /**
   * Returns the root stored at construction; for a binding made by inflate, this is the view the
   * inflater created.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent generates layout params for the root and nothing is
   * attached.
   */
  @NonNull
  public static FragmentInAppPurchsedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root. Attaching happens
   * afterwards only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentInAppPurchsedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_in_app_purchsed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. Lookups cover rootView's descendants but
   * never rootView itself, which must be a CoordinatorLayout.
   */
  @NonNull
  public static FragmentInAppPurchsedDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id ahead of each lookup keeps it pointing at the view being sought, so a break
      // leaves the failing id for the error path after the block.
      id = R.id.count2;
      TextView count2 = ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      // Lookups follow field order, which puts dividerThree before dividerTwo; when both are
      // absent, dividerThree is the one reported.
      id = R.id.dividerThree;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.nextRenewalOn;
      TextView nextRenewalOn = ViewBindings.findChildViewById(rootView, id);
      if (nextRenewalOn == null) {
        break missingId;
      }

      id = R.id.nextRenewalOnLabel;
      TextView nextRenewalOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextRenewalOnLabel == null) {
        break missingId;
      }

      id = R.id.noOfContactsOrEmailAvailableLabel;
      TextView noOfContactsOrEmailAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (noOfContactsOrEmailAvailableLabel == null) {
        break missingId;
      }

      id = R.id.noOfContactsOrEmailLabel;
      TextView noOfContactsOrEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (noOfContactsOrEmailLabel == null) {
        break missingId;
      }

      id = R.id.paidPlanContactCountTextView;
      TextView paidPlanContactCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (paidPlanContactCountTextView == null) {
        break missingId;
      }

      id = R.id.planLabel;
      TextView planLabel = ViewBindings.findChildViewById(rootView, id);
      if (planLabel == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.subsActivatedDescription;
      TextView subsActivatedDescription = ViewBindings.findChildViewById(rootView, id);
      if (subsActivatedDescription == null) {
        break missingId;
      }

      id = R.id.subsActivatedLabel;
      TextView subsActivatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (subsActivatedLabel == null) {
        break missingId;
      }

      id = R.id.subsSuccessTrophy;
      ImageView subsSuccessTrophy = ViewBindings.findChildViewById(rootView, id);
      if (subsSuccessTrophy == null) {
        break missingId;
      }

      // AppBarLayout and Toolbar are resolved separately, as independent descendants of rootView,
      // so each must carry its own id in the layout.
      id = R.id.subscriptionAppBarLayout;
      AppBarLayout subscriptionAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAppBarLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoContainer;
      ConstraintLayout subscriptionInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoEmptyView;
      EmptyStateView subscriptionInfoEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoEmptyView == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoToolbar;
      Toolbar subscriptionInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoToolbar == null) {
        break missingId;
      }

      // This is the last lookup; only when it succeeds does control reach the constructor call.
      id = R.id.subscriptionScrollView;
      LiftingNestedScrollView subscriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionScrollView == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned views. The root cast comes last, so any
      // absent child is reported before a wrong root type would be.
      return new FragmentInAppPurchsedDetailBinding((CoordinatorLayout) rootView, count2, dividerOne,
          dividerThree, dividerTwo, nextRenewalOn, nextRenewalOnLabel,
          noOfContactsOrEmailAvailableLabel, noOfContactsOrEmailLabel, paidPlanContactCountTextView,
          planLabel, planName, subsActivatedDescription, subsActivatedLabel, subsSuccessTrophy,
          subscriptionAppBarLayout, subscriptionInfoContainer, subscriptionInfoEmptyView,
          subscriptionInfoToolbar, subscriptionScrollView);
    }
    // getResourceName returns the package:type/entry form. For example, if count2 through
    // subsActivatedLabel were all found but subsSuccessTrophy was not, the message ends in
    // id/subsSuccessTrophy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
