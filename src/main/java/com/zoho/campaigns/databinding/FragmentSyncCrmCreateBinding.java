/*
 * Binds the views of the CRM sync setup screen's layout to typed, non-null fields so that callers
 * avoid repeated id lookups and casts. The inflate overloads inflate
 * R.layout.fragment_sync_crm_create and pass the root to bind. bind looks up every required child
 * id in a fixed order and fails on the first one that is absent. Otherwise it hands all the views
 * to the private constructor, which stores them in final fields. getRoot then returns the
 * CoordinatorLayout that the caller shows. The loadingLayout child is wrapped in its own
 * LayoutProgressBarWithTextBinding rather than held as a bare view.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * Instances exist only through bind or the inflate overloads, because the constructor is private.
 * Every field is therefore filled once with a view that bind actually found, and no field is ever
 * reassigned.
 */
public final class FragmentSyncCrmCreateBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. It is the same object as
   * crmSyncSetupCoordinatorLayout, because bind casts the root for both rather than looking either
   * one up.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView consentStatusCardView;

  @NonNull
  public final TextView consentStatusLabelTextView;

  @NonNull
  public final ConstraintLayout consentStatusLayouts;

  @NonNull
  public final ImageView consentStatusRightArrow;

  @NonNull
  public final TextView consentStatusText;

  @NonNull
  public final EmptyStateView createSyncEmptyStateView;

  @NonNull
  public final AppBarLayout crmSyncSetupAppBarLayout;

  @NonNull
  public final ConstraintLayout crmSyncSetupContentLayout;

  /**
   * The root view itself under its layout id, not a separate child. Code holding this field and
   * code calling getRoot see one and the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout crmSyncSetupCoordinatorLayout;

  @NonNull
  public final LiftingNestedScrollView crmSyncSetupLiftingNestedScrollView;

  @NonNull
  public final Toolbar crmSyncToolbar;

  @NonNull
  public final MaterialCardView excludeEmailCardView;

  @NonNull
  public final TextView excludeEmailLabelTextView;

  @NonNull
  public final ConstraintLayout excludeEmailLayouts;

  @NonNull
  public final TextView excludeEmailText;

  @NonNull
  public final ImageView excludeEmailrightArrow;

  @NonNull
  public final MaterialCardView excludeLeadsCardView;

  @NonNull
  public final TextView excludeLeadsLabelTextView;

  @NonNull
  public final ConstraintLayout excludeLeadsLayouts;

  @NonNull
  public final ImageView excludeLeadsRightArrow;

  @NonNull
  public final TextView excludeLeadsText;

  /**
   * A nested binding over the included progress layout, not a View. Callers reach the progress
   * views through this object's own fields.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding loadingLayout;

  @NonNull
  public final MaterialCardView mailingListCardView;

  @NonNull
  public final TextView mailingListLabelTextView;

  @NonNull
  public final ConstraintLayout mailingListLayouts;

  @NonNull
  public final ImageView mailingListRightArrow;

  @NonNull
  public final TextView mailingListText;

  @NonNull
  public final MaterialCardView selectViewCardView;

  @NonNull
  public final TextView selectViewLabel;

  @NonNull
  public final ConstraintLayout selectViewLayouts;

  @NonNull
  public final ImageView selectViewRightArrow;

  @NonNull
  public final TextView selectViewText;

  @NonNull
  public final TextInputLayout syncName;

  @NonNull
  public final TextInputEditText syncNameText;

  /**
   * Assigns each argument to the field of the same name and does no checking. bind is the only
   * caller, and it passes only views it has already found.
   */
  private FragmentSyncCrmCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView consentStatusCardView,
      @NonNull TextView consentStatusLabelTextView,
      @NonNull ConstraintLayout consentStatusLayouts, @NonNull ImageView consentStatusRightArrow,
      @NonNull TextView consentStatusText, @NonNull EmptyStateView createSyncEmptyStateView,
      @NonNull AppBarLayout crmSyncSetupAppBarLayout,
      @NonNull ConstraintLayout crmSyncSetupContentLayout,
      @NonNull CoordinatorLayout crmSyncSetupCoordinatorLayout,
      @NonNull LiftingNestedScrollView crmSyncSetupLiftingNestedScrollView,
      @NonNull Toolbar crmSyncToolbar, @NonNull MaterialCardView excludeEmailCardView,
      @NonNull TextView excludeEmailLabelTextView, @NonNull ConstraintLayout excludeEmailLayouts,
      @NonNull TextView excludeEmailText, @NonNull ImageView excludeEmailrightArrow,
      @NonNull MaterialCardView excludeLeadsCardView,
      @NonNull TextView excludeLeadsLabelTextView, @NonNull ConstraintLayout excludeLeadsLayouts,
      @NonNull ImageView excludeLeadsRightArrow, @NonNull TextView excludeLeadsText,
      @NonNull LayoutProgressBarWithTextBinding loadingLayout,
      @NonNull MaterialCardView mailingListCardView, @NonNull TextView mailingListLabelTextView,
      @NonNull ConstraintLayout mailingListLayouts, @NonNull ImageView mailingListRightArrow,
      @NonNull TextView mailingListText, @NonNull MaterialCardView selectViewCardView,
      @NonNull TextView selectViewLabel, @NonNull ConstraintLayout selectViewLayouts,
      @NonNull ImageView selectViewRightArrow, @NonNull TextView selectViewText,
      @NonNull TextInputLayout syncName, @NonNull TextInputEditText syncNameText) {
    this.rootView = rootView;
    this.consentStatusCardView = consentStatusCardView;
    this.consentStatusLabelTextView = consentStatusLabelTextView;
    this.consentStatusLayouts = consentStatusLayouts;
    this.consentStatusRightArrow = consentStatusRightArrow;
    this.consentStatusText = consentStatusText;
    this.createSyncEmptyStateView = createSyncEmptyStateView;
    this.crmSyncSetupAppBarLayout = crmSyncSetupAppBarLayout;
    this.crmSyncSetupContentLayout = crmSyncSetupContentLayout;
    this.crmSyncSetupCoordinatorLayout = crmSyncSetupCoordinatorLayout;
    this.crmSyncSetupLiftingNestedScrollView = crmSyncSetupLiftingNestedScrollView;
    this.crmSyncToolbar = crmSyncToolbar;
    this.excludeEmailCardView = excludeEmailCardView;
    this.excludeEmailLabelTextView = excludeEmailLabelTextView;
    this.excludeEmailLayouts = excludeEmailLayouts;
    this.excludeEmailText = excludeEmailText;
    this.excludeEmailrightArrow = excludeEmailrightArrow;
    this.excludeLeadsCardView = excludeLeadsCardView;
    this.excludeLeadsLabelTextView = excludeLeadsLabelTextView;
    this.excludeLeadsLayouts = excludeLeadsLayouts;
    this.excludeLeadsRightArrow = excludeLeadsRightArrow;
    this.excludeLeadsText = excludeLeadsText;
    this.loadingLayout = loadingLayout;
    this.mailingListCardView = mailingListCardView;
    this.mailingListLabelTextView = mailingListLabelTextView;
    this.mailingListLayouts = mailingListLayouts;
    this.mailingListRightArrow = mailingListRightArrow;
    this.mailingListText = mailingListText;
    this.selectViewCardView = selectViewCardView;
    this.selectViewLabel = selectViewLabel;
    this.selectViewLayouts = selectViewLayouts;
    this.selectViewRightArrow = selectViewRightArrow;
    this.selectViewText = selectViewText;
    this.syncName = syncName;
    this.syncNameText = syncNameText;
  }

  /**
   * Returns the stored root unchanged on each call. The return type narrows ViewBinding's View to
   * CoordinatorLayout, so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root gets no layout params from a parent,
   * so the caller must add it somewhere, for example by returning it from a fragment's view
   * creation.
   */
  @NonNull
  public static FragmentSyncCrmCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers who need layout params from a container pass it as parent. attachToParent then decides
   * only whether the root is also added to that container. If attachToParent is true, parent must
   * be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentSyncCrmCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when a parent is given. The parent only supplies layout
    // params, and attaching is left to the explicit addView below. This way the inflated layout's
    // own root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_sync_crm_create, parent, false);
    // The view is added before bind runs. If bind then throws for a missing id, the root has
    // already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view from rootView and returns a binding holding all of them. rootView
   * must be a CoordinatorLayout, or the casts below throw ClassCastException. Any id that finds no
   * view ends the lookup at once with a NullPointerException that names that id. Views are never
   * partly bound.
   */
  @NonNull
  public static FragmentSyncCrmCreateBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // The lookups run in the order written, so only the first missing view in that order is
      // reported. If both consentStatusText and syncName are absent, for example, the message
      // names consentStatusText, and syncName is never searched for.
      id = R.id.consentStatusCardView;
      MaterialCardView consentStatusCardView = ViewBindings.findChildViewById(rootView, id);
      if (consentStatusCardView == null) {
        break missingId;
      }

      id = R.id.consentStatusLabelTextView;
      TextView consentStatusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentStatusLabelTextView == null) {
        break missingId;
      }

      id = R.id.consentStatusLayouts;
      ConstraintLayout consentStatusLayouts = ViewBindings.findChildViewById(rootView, id);
      if (consentStatusLayouts == null) {
        break missingId;
      }

      id = R.id.consentStatusRightArrow;
      ImageView consentStatusRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (consentStatusRightArrow == null) {
        break missingId;
      }

      id = R.id.consentStatusText;
      TextView consentStatusText = ViewBindings.findChildViewById(rootView, id);
      if (consentStatusText == null) {
        break missingId;
      }

      id = R.id.createSyncEmptyStateView;
      EmptyStateView createSyncEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (createSyncEmptyStateView == null) {
        break missingId;
      }

      id = R.id.crmSyncSetupAppBarLayout;
      AppBarLayout crmSyncSetupAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (crmSyncSetupAppBarLayout == null) {
        break missingId;
      }

      id = R.id.crmSyncSetupContentLayout;
      ConstraintLayout crmSyncSetupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (crmSyncSetupContentLayout == null) {
        break missingId;
      }

      // The root is not looked up by id. ViewBindings.findChildViewById searches only the root's
      // descendants, so it would not find the root itself. The cast is therefore the only way to
      // get this view, and id keeps the previous value, since no lookup can fail here.
      CoordinatorLayout crmSyncSetupCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.crmSyncSetupLiftingNestedScrollView;
      LiftingNestedScrollView crmSyncSetupLiftingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (crmSyncSetupLiftingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.crmSyncToolbar;
      Toolbar crmSyncToolbar = ViewBindings.findChildViewById(rootView, id);
      if (crmSyncToolbar == null) {
        break missingId;
      }

      id = R.id.excludeEmailCardView;
      MaterialCardView excludeEmailCardView = ViewBindings.findChildViewById(rootView, id);
      if (excludeEmailCardView == null) {
        break missingId;
      }

      id = R.id.excludeEmailLabelTextView;
      TextView excludeEmailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (excludeEmailLabelTextView == null) {
        break missingId;
      }

      id = R.id.excludeEmailLayouts;
      ConstraintLayout excludeEmailLayouts = ViewBindings.findChildViewById(rootView, id);
      if (excludeEmailLayouts == null) {
        break missingId;
      }

      id = R.id.excludeEmailText;
      TextView excludeEmailText = ViewBindings.findChildViewById(rootView, id);
      if (excludeEmailText == null) {
        break missingId;
      }

      id = R.id.excludeEmailrightArrow;
      ImageView excludeEmailrightArrow = ViewBindings.findChildViewById(rootView, id);
      if (excludeEmailrightArrow == null) {
        break missingId;
      }

      id = R.id.excludeLeadsCardView;
      MaterialCardView excludeLeadsCardView = ViewBindings.findChildViewById(rootView, id);
      if (excludeLeadsCardView == null) {
        break missingId;
      }

      id = R.id.excludeLeadsLabelTextView;
      TextView excludeLeadsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (excludeLeadsLabelTextView == null) {
        break missingId;
      }

      id = R.id.excludeLeadsLayouts;
      ConstraintLayout excludeLeadsLayouts = ViewBindings.findChildViewById(rootView, id);
      if (excludeLeadsLayouts == null) {
        break missingId;
      }

      id = R.id.excludeLeadsRightArrow;
      ImageView excludeLeadsRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (excludeLeadsRightArrow == null) {
        break missingId;
      }

      id = R.id.excludeLeadsText;
      TextView excludeLeadsText = ViewBindings.findChildViewById(rootView, id);
      if (excludeLeadsText == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // The included layout is found as a plain View, because only its root id matters at this
      // level. Its inner views are resolved by the nested binding below.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested bind only ever receives a view
      // that exists. Any failure it raises comes before the remaining ids below are searched.
      LayoutProgressBarWithTextBinding binding_loadingLayout = LayoutProgressBarWithTextBinding.bind(loadingLayout);

      id = R.id.mailingListCardView;
      MaterialCardView mailingListCardView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListCardView == null) {
        break missingId;
      }

      id = R.id.mailingListLabelTextView;
      TextView mailingListLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListLabelTextView == null) {
        break missingId;
      }

      id = R.id.mailingListLayouts;
      ConstraintLayout mailingListLayouts = ViewBindings.findChildViewById(rootView, id);
      if (mailingListLayouts == null) {
        break missingId;
      }

      id = R.id.mailingListRightArrow;
      ImageView mailingListRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (mailingListRightArrow == null) {
        break missingId;
      }

      id = R.id.mailingListText;
      TextView mailingListText = ViewBindings.findChildViewById(rootView, id);
      if (mailingListText == null) {
        break missingId;
      }

      id = R.id.selectViewCardView;
      MaterialCardView selectViewCardView = ViewBindings.findChildViewById(rootView, id);
      if (selectViewCardView == null) {
        break missingId;
      }

      id = R.id.selectViewLabel;
      TextView selectViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectViewLabel == null) {
        break missingId;
      }

      id = R.id.selectViewLayouts;
      ConstraintLayout selectViewLayouts = ViewBindings.findChildViewById(rootView, id);
      if (selectViewLayouts == null) {
        break missingId;
      }

      id = R.id.selectViewRightArrow;
      ImageView selectViewRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectViewRightArrow == null) {
        break missingId;
      }

      id = R.id.selectViewText;
      TextView selectViewText = ViewBindings.findChildViewById(rootView, id);
      if (selectViewText == null) {
        break missingId;
      }

      id = R.id.syncName;
      TextInputLayout syncName = ViewBindings.findChildViewById(rootView, id);
      if (syncName == null) {
        break missingId;
      }

      id = R.id.syncNameText;
      TextInputEditText syncNameText = ViewBindings.findChildViewById(rootView, id);
      if (syncNameText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as crmSyncSetupCoordinatorLayout. This
      // keeps both fields pointing at the same CoordinatorLayout.
      return new FragmentSyncCrmCreateBinding((CoordinatorLayout) rootView,
          consentStatusCardView, consentStatusLabelTextView, consentStatusLayouts,
          consentStatusRightArrow, consentStatusText, createSyncEmptyStateView,
          crmSyncSetupAppBarLayout, crmSyncSetupContentLayout, crmSyncSetupCoordinatorLayout,
          crmSyncSetupLiftingNestedScrollView, crmSyncToolbar, excludeEmailCardView,
          excludeEmailLabelTextView, excludeEmailLayouts, excludeEmailText, excludeEmailrightArrow,
          excludeLeadsCardView, excludeLeadsLabelTextView, excludeLeadsLayouts,
          excludeLeadsRightArrow, excludeLeadsText, binding_loadingLayout, mailingListCardView,
          mailingListLabelTextView, mailingListLayouts, mailingListRightArrow, mailingListText,
          selectViewCardView, selectViewLabel, selectViewLayouts, selectViewRightArrow,
          selectViewText, syncName, syncNameText);
    }
    // The label break reaches this point only with id holding the last value set, which is the one
    // that was not found. getResourceName turns that int into its package:type/entry name, so the
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a required view that is missing. The message is the fixed
    // prefix joined with the resource name, for example ending in id/syncName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
