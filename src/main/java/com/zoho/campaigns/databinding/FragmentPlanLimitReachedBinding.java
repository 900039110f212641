/*
 * Wraps the plan-limit-reached layout. inflate builds the view tree from
 * R.layout.fragment_plan_limit_reached, may attach it to a parent, and passes the root to bind.
 * bind looks up each required child by ID in a fixed order, and only when every lookup succeeds
 * does it build an instance whose public fields expose those views directly. A missing child stops
 * the lookups and ends in a NullPointerException naming that ID, so callers never receive a partly
 * filled binding. The root must be a CoordinatorLayout, since it is cast to that type and held
 * both as the root and as a public field.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.AnimatingProgressBar;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentPlanLimitReachedBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as planLimitReachedCoordinatorLayout, because bind
   * hands the one cast root to both constructor parameters.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AnimatingProgressBar animatingProgressBar;

  @NonNull
  public final TextView contactsInFileTitle;

  /**
   * Typed as plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView freeSpaceSubscriber;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView planHeading;

  @NonNull
  public final ConstraintLayout planLimitContentLayout;

  @NonNull
  public final LiftingNestedScrollView planLimitLiftingNestedScrollView;

  @NonNull
  public final AppBarLayout planLimitReachedAppBarLayout;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout planLimitReachedCoordinatorLayout;

  @NonNull
  public final MaterialButton proceedAnyway;

  @NonNull
  public final TextView subscriptionCount;

  @NonNull
  public final MaterialButton upgradePlan;

  @NonNull
  public final EmptyStateView upgradeStateView;

  @NonNull
  public final TextView upgradeText;

  @NonNull
  public final Toolbar upgradeToolbar;

  @NonNull
  public final ConstraintLayout uploadConsId;

  @NonNull
  public final TextView uploadFileName;

  @NonNull
  public final TextView uploadFileSize;

  @NonNull
  public final ImageView uploadImage;

  private FragmentPlanLimitReachedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AnimatingProgressBar animatingProgressBar,
      @NonNull TextView contactsInFileTitle, @NonNull View dividerLine,
      @NonNull TextView freeSpaceSubscriber, @NonNull MaterialCardView materialCardView,
      @NonNull TextView planHeading, @NonNull ConstraintLayout planLimitContentLayout,
      @NonNull LiftingNestedScrollView planLimitLiftingNestedScrollView,
      @NonNull AppBarLayout planLimitReachedAppBarLayout,
      @NonNull CoordinatorLayout planLimitReachedCoordinatorLayout,
      @NonNull MaterialButton proceedAnyway, @NonNull TextView subscriptionCount,
      @NonNull MaterialButton upgradePlan, @NonNull EmptyStateView upgradeStateView,
      @NonNull TextView upgradeText, @NonNull Toolbar upgradeToolbar,
      @NonNull ConstraintLayout uploadConsId, @NonNull TextView uploadFileName,
      @NonNull TextView uploadFileSize, @NonNull ImageView uploadImage) {
    this.rootView = rootView;
    this.animatingProgressBar = animatingProgressBar;
    this.contactsInFileTitle = contactsInFileTitle;
    this.dividerLine = dividerLine;
    this.freeSpaceSubscriber = freeSpaceSubscriber;
    this.materialCardView = materialCardView;
    this.planHeading = planHeading;
    this.planLimitContentLayout = planLimitContentLayout;
    this.planLimitLiftingNestedScrollView = planLimitLiftingNestedScrollView;
    this.planLimitReachedAppBarLayout = planLimitReachedAppBarLayout;
    this.planLimitReachedCoordinatorLayout = planLimitReachedCoordinatorLayout;
    this.proceedAnyway = proceedAnyway;
    this.subscriptionCount = subscriptionCount;
    this.upgradePlan = upgradePlan;
    this.upgradeStateView = upgradeStateView;
    this.upgradeText = upgradeText;
    this.upgradeToolbar = upgradeToolbar;
    this.uploadConsId = uploadConsId;
    this.uploadFileName = uploadFileName;
    this.uploadFileSize = uploadFileSize;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanLimitReachedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes from XML are not applied and the tree comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanLimitReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, but the inflater returns the layout's own root instead of the parent, and
    // bind needs that root to find the children and to cast it.
    View root = inflater.inflate(R.layout.fragment_plan_limit_reached, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. The root itself must be a CoordinatorLayout and
   * must contain every required ID among its descendants; otherwise this method throws rather than
   * returning.
   */
  @NonNull
  public static FragmentPlanLimitReachedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.animatingProgressBar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. Each null breaks out of the block with id still set to the ID just
      // tried.
      AnimatingProgressBar animatingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (animatingProgressBar == null) {
        break missingId;
      }

      id = R.id.contactsInFileTitle;
      TextView contactsInFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactsInFileTitle == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.freeSpaceSubscriber;
      TextView freeSpaceSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceSubscriber == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.planHeading;
      TextView planHeading = ViewBindings.findChildViewById(rootView, id);
      if (planHeading == null) {
        break missingId;
      }

      id = R.id.planLimitContentLayout;
      ConstraintLayout planLimitContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLimitContentLayout == null) {
        break missingId;
      }

      id = R.id.planLimitLiftingNestedScrollView;
      LiftingNestedScrollView planLimitLiftingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (planLimitLiftingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.planLimitReachedAppBarLayout;
      AppBarLayout planLimitReachedAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLimitReachedAppBarLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is the layout root itself. This cast
      // runs only after the first nine lookups succeed, so a root that is not a CoordinatorLayout
      // but has those children fails here with a ClassCastException.
      CoordinatorLayout planLimitReachedCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.proceedAnyway;
      MaterialButton proceedAnyway = ViewBindings.findChildViewById(rootView, id);
      if (proceedAnyway == null) {
        break missingId;
      }

      id = R.id.subscriptionCount;
      TextView subscriptionCount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCount == null) {
        break missingId;
      }

      id = R.id.upgradePlan;
      MaterialButton upgradePlan = ViewBindings.findChildViewById(rootView, id);
      if (upgradePlan == null) {
        break missingId;
      }

      id = R.id.upgradeStateView;
      EmptyStateView upgradeStateView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeStateView == null) {
        break missingId;
      }

      id = R.id.upgradeText;
      TextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      id = R.id.upgradeToolbar;
      Toolbar upgradeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToolbar == null) {
        break missingId;
      }

      id = R.id.uploadConsId;
      ConstraintLayout uploadConsId = ViewBindings.findChildViewById(rootView, id);
      if (uploadConsId == null) {
        break missingId;
      }

      id = R.id.uploadFileName;
      TextView uploadFileName = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileName == null) {
        break missingId;
      }

      id = R.id.uploadFileSize;
      TextView uploadFileSize = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileSize == null) {
        break missingId;
      }

      id = R.id.uploadImage;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root is passed twice, once
      // as rootView and once as planLimitReachedCoordinatorLayout.
      return new FragmentPlanLimitReachedBinding((CoordinatorLayout) rootView,
          animatingProgressBar, contactsInFileTitle, dividerLine, freeSpaceSubscriber,
          materialCardView, planHeading, planLimitContentLayout,
          planLimitLiftingNestedScrollView, planLimitReachedAppBarLayout,
          planLimitReachedCoordinatorLayout, proceedAnyway, subscriptionCount, upgradePlan,
          upgradeStateView, upgradeText, upgradeToolbar, uploadConsId, uploadFileName,
          uploadFileSize, uploadImage);
    }
    // Reached only through a break. getResourceName turns the numeric ID into package:type/entry
    // form, so a missing uploadFileName gives a message ending in id/uploadFileName instead of a
    // raw integer. If the ID is unknown to the resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is the same whichever view is missing; only the message tells the cases
    // apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
