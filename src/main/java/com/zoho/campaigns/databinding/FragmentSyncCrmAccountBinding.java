/*
 * Exposes the views of the fragment_sync_crm_account layout to its fragment: the account's mail id
 * and app icon, the active-sync counts and card, a new-sync button, an empty-state view, progress
 * indicators and the toolbar and scroll containers. inflate creates the tree and passes its root
 * to bind. bind looks up each required view in turn and throws on the first one that is absent. An
 * included loading layout is wrapped in its own LayoutProgressBarWithTextBinding, so that part of
 * the tree is reached through a nested binding rather than a plain view.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.AnimatingProgressBar;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentSyncCrmAccountBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and also stored as crmAccountCoordinatorLayout, since
   * bind uses the root for that field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is assigned once in the constructor and is non-null, because bind refuses
   * to build an instance with any view missing.
   */
  @NonNull
  public final TextView accountMailId;

  @NonNull
  public final TextView activeSyncCount;

  @NonNull
  public final TextView activeSyncText;

  @NonNull
  public final CampaignCardView activeSyncView;

  @NonNull
  public final AppBarLayout crmAccountAppBarLayout;

  @NonNull
  public final ConstraintLayout crmAccountContentLayout;

  @NonNull
  public final CoordinatorLayout crmAccountCoordinatorLayout;

  @NonNull
  public final LiftingNestedScrollView crmAccountLiftingNestedScrollView;

  @NonNull
  public final Toolbar crmAccountToolbar;

  @NonNull
  public final ImageView crmAppIcon;

  @NonNull
  public final LinearLayout decisionContainer;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final TextView heading;

  /**
   * Unlike the other fields, this holds a binding object for the included layout, not a View; its
   * views are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding loadingLayout;

  @NonNull
  public final AnimatingProgressBar locationProgressBar;

  @NonNull
  public final MaterialButton newSyncButton;

  @NonNull
  public final TextView remainingActiveSyncCount;

  @NonNull
  public final TextView remainingActiveSyncText;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Private, so bind is the only way to build an instance; the nineteen view and binding arguments
   * arrive in the order bind passes them.
   */
  private FragmentSyncCrmAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView accountMailId, @NonNull TextView activeSyncCount,
      @NonNull TextView activeSyncText, @NonNull CampaignCardView activeSyncView,
      @NonNull AppBarLayout crmAccountAppBarLayout,
      @NonNull ConstraintLayout crmAccountContentLayout,
      @NonNull CoordinatorLayout crmAccountCoordinatorLayout,
      @NonNull LiftingNestedScrollView crmAccountLiftingNestedScrollView,
      @NonNull Toolbar crmAccountToolbar, @NonNull ImageView crmAppIcon,
      @NonNull LinearLayout decisionContainer, @NonNull EmptyStateView emptyStateView,
      @NonNull TextView heading, @NonNull LayoutProgressBarWithTextBinding loadingLayout,
      @NonNull AnimatingProgressBar locationProgressBar, @NonNull MaterialButton newSyncButton,
      @NonNull TextView remainingActiveSyncCount, @NonNull TextView remainingActiveSyncText,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.accountMailId = accountMailId;
    this.activeSyncCount = activeSyncCount;
    this.activeSyncText = activeSyncText;
    this.activeSyncView = activeSyncView;
    this.crmAccountAppBarLayout = crmAccountAppBarLayout;
    this.crmAccountContentLayout = crmAccountContentLayout;
    this.crmAccountCoordinatorLayout = crmAccountCoordinatorLayout;
    this.crmAccountLiftingNestedScrollView = crmAccountLiftingNestedScrollView;
    this.crmAccountToolbar = crmAccountToolbar;
    this.crmAppIcon = crmAppIcon;
    this.decisionContainer = decisionContainer;
    this.emptyStateView = emptyStateView;
    this.heading = heading;
    this.loadingLayout = loadingLayout;
    this.locationProgressBar = locationProgressBar;
    this.newSyncButton = newSyncButton;
    this.remainingActiveSyncCount = remainingActiveSyncCount;
    this.remainingActiveSyncText = remainingActiveSyncText;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncCrmAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving the caller to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncCrmAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value even when a parent is given; the
    // parent is still used for the root's layout parameters, and attaching is handled separately.
    View root = inflater.inflate(R.layout.fragment_sync_crm_account, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call, so attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncCrmAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id holding the resource id
    // of the first view that was not found. With eighteen lookups in a fixed order, a layout
    // missing both heading and rightArrow reports heading, the earlier check.
    missingId: {
      id = R.id.accountMailId;
      // findChildViewById searches the descendants of rootView and returns null if no view has
      // this id.
      TextView accountMailId = ViewBindings.findChildViewById(rootView, id);
      if (accountMailId == null) {
        break missingId;
      }

      id = R.id.activeSyncCount;
      TextView activeSyncCount = ViewBindings.findChildViewById(rootView, id);
      if (activeSyncCount == null) {
        break missingId;
      }

      id = R.id.activeSyncText;
      TextView activeSyncText = ViewBindings.findChildViewById(rootView, id);
      if (activeSyncText == null) {
        break missingId;
      }

      id = R.id.activeSyncView;
      CampaignCardView activeSyncView = ViewBindings.findChildViewById(rootView, id);
      if (activeSyncView == null) {
        break missingId;
      }

      id = R.id.crmAccountAppBarLayout;
      AppBarLayout crmAccountAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (crmAccountAppBarLayout == null) {
        break missingId;
      }

      id = R.id.crmAccountContentLayout;
      ConstraintLayout crmAccountContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (crmAccountContentLayout == null) {
        break missingId;
      }

      // Needs no search because the root is this view; if the root is some other type, this cast
      // throws ClassCastException.
      CoordinatorLayout crmAccountCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.crmAccountLiftingNestedScrollView;
      LiftingNestedScrollView crmAccountLiftingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (crmAccountLiftingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.crmAccountToolbar;
      Toolbar crmAccountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (crmAccountToolbar == null) {
        break missingId;
      }

      id = R.id.crmAppIcon;
      ImageView crmAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (crmAppIcon == null) {
        break missingId;
      }

      id = R.id.decisionContainer;
      LinearLayout decisionContainer = ViewBindings.findChildViewById(rootView, id);
      if (decisionContainer == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // Looked up as a plain View first, so a missing include is reported through the same
      // missing-id path as the other views.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wraps the included subtree in its own binding; this happens before the remaining lookups,
      // so those views are searched only after the include has been bound.
      LayoutProgressBarWithTextBinding binding_loadingLayout = LayoutProgressBarWithTextBinding.bind(loadingLayout);

      id = R.id.locationProgressBar;
      AnimatingProgressBar locationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (locationProgressBar == null) {
        break missingId;
      }

      id = R.id.newSyncButton;
      MaterialButton newSyncButton = ViewBindings.findChildViewById(rootView, id);
      if (newSyncButton == null) {
        break missingId;
      }

      id = R.id.remainingActiveSyncCount;
      TextView remainingActiveSyncCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingActiveSyncCount == null) {
        break missingId;
      }

      id = R.id.remainingActiveSyncText;
      TextView remainingActiveSyncText = ViewBindings.findChildViewById(rootView, id);
      if (remainingActiveSyncText == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; binding_loadingLayout goes into the
      // loadingLayout field in place of the raw included view.
      return new FragmentSyncCrmAccountBinding((CoordinatorLayout) rootView, accountMailId,
          activeSyncCount, activeSyncText, activeSyncView, crmAccountAppBarLayout,
          crmAccountContentLayout, crmAccountCoordinatorLayout, crmAccountLiftingNestedScrollView,
          crmAccountToolbar, crmAppIcon, decisionContainer, emptyStateView, heading,
          binding_loadingLayout, locationProgressBar, newSyncButton, remainingActiveSyncCount,
          remainingActiveSyncText, rightArrow);
    }
    // Maps the failing id to its resource name, so a missing newSyncButton, for example, produces
    // a message ending in id/newSyncButton instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
