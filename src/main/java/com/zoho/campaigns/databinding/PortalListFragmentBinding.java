/*
 * Binds the portal list screen's layout to typed references to its fifteen required child views
 * plus its CoordinatorLayout root. Both inflate overloads inflate the portal_list_fragment layout,
 * optionally attach it to a parent, and hand the root to bind. bind looks each child up by id in a
 * fixed order and either builds the binding or throws on the first id it cannot find. Once built,
 * the binding holds only final references, so the views it exposes are the ones present at bind
 * time.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

/**
 * Instances come only from bind, which rejects any missing view, so every public field of a
 * constructed binding is non-null.
 */
public final class PortalListFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the same object is also exposed as portalCoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox consentCheck;

  @NonNull
  public final ImageView createOrgBackButton;

  @NonNull
  public final ConstraintLayout createOrgConsent;

  @NonNull
  public final MaterialButton createOrgConsentButton;

  @NonNull
  public final TextView createOrgContent;

  @NonNull
  public final MaterialButton createOrgSendFeedbackButton;

  @NonNull
  public final ImageView createOrgSignOut;

  @NonNull
  public final ConstraintLayout feedbackContainer;

  @NonNull
  public final AppBarLayout portalAppBarLayout;

  /**
   * Holds the root itself rather than a child, so bind casts it instead of looking it up by id.
   */
  @NonNull
  public final CoordinatorLayout portalCoordinatorLayout;

  @NonNull
  public final EmptyStateView portalEmptyView;

  @NonNull
  public final RecyclerView portalRecyclerView;

  @NonNull
  public final Toolbar portalToolbar;

  @NonNull
  public final MaterialButton sendFeedback;

  @NonNull
  public final TextView termsOfServiceLabel;

  @NonNull
  public final ImageView zohoCampaignsLogo;

  /**
   * Private so that bind's null checks are the only way to construct the binding; the arguments
   * are stored without further checks.
   */
  private PortalListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox consentCheck, @NonNull ImageView createOrgBackButton,
      @NonNull ConstraintLayout createOrgConsent, @NonNull MaterialButton createOrgConsentButton,
      @NonNull TextView createOrgContent, @NonNull MaterialButton createOrgSendFeedbackButton,
      @NonNull ImageView createOrgSignOut, @NonNull ConstraintLayout feedbackContainer,
      @NonNull AppBarLayout portalAppBarLayout,
      @NonNull CoordinatorLayout portalCoordinatorLayout, @NonNull EmptyStateView portalEmptyView,
      @NonNull RecyclerView portalRecyclerView, @NonNull Toolbar portalToolbar,
      @NonNull MaterialButton sendFeedback, @NonNull TextView termsOfServiceLabel,
      @NonNull ImageView zohoCampaignsLogo) {
    this.rootView = rootView;
    this.consentCheck = consentCheck;
    this.createOrgBackButton = createOrgBackButton;
    this.createOrgConsent = createOrgConsent;
    this.createOrgConsentButton = createOrgConsentButton;
    this.createOrgContent = createOrgContent;
    this.createOrgSendFeedbackButton = createOrgSendFeedbackButton;
    this.createOrgSignOut = createOrgSignOut;
    this.feedbackContainer = feedbackContainer;
    this.portalAppBarLayout = portalAppBarLayout;
    this.portalCoordinatorLayout = portalCoordinatorLayout;
    this.portalEmptyView = portalEmptyView;
    this.portalRecyclerView = portalRecyclerView;
    this.portalToolbar = portalToolbar;
    this.sendFeedback = sendFeedback;
    this.termsOfServiceLabel = termsOfServiceLabel;
    this.zohoCampaignsLogo = zohoCampaignsLogo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static PortalListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always left to the addView call below.
    View root = inflater.inflate(R.layout.portal_list_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the root stays added to parent when the
    // exception propagates.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view: each lookup searches rootView's descendants for one id, in
   * the order below, and stops at the first that is absent.
   */
  @NonNull
  public static PortalListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.consentCheck;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      AppCompatCheckBox consentCheck = ViewBindings.findChildViewById(rootView, id);
      if (consentCheck == null) {
        break missingId;
      }

      id = R.id.createOrgBackButton;
      ImageView createOrgBackButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrgBackButton == null) {
        break missingId;
      }

      id = R.id.createOrgConsent;
      ConstraintLayout createOrgConsent = ViewBindings.findChildViewById(rootView, id);
      if (createOrgConsent == null) {
        break missingId;
      }

      id = R.id.createOrgConsentButton;
      MaterialButton createOrgConsentButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrgConsentButton == null) {
        break missingId;
      }

      id = R.id.createOrgContent;
      TextView createOrgContent = ViewBindings.findChildViewById(rootView, id);
      if (createOrgContent == null) {
        break missingId;
      }

      id = R.id.createOrgSendFeedbackButton;
      MaterialButton createOrgSendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrgSendFeedbackButton == null) {
        break missingId;
      }

      id = R.id.createOrgSignOut;
      ImageView createOrgSignOut = ViewBindings.findChildViewById(rootView, id);
      if (createOrgSignOut == null) {
        break missingId;
      }

      id = R.id.feedbackContainer;
      ConstraintLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.portalAppBarLayout;
      AppBarLayout portalAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (portalAppBarLayout == null) {
        break missingId;
      }

      // Comes after the first nine lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException only once those views are found.
      CoordinatorLayout portalCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.portalEmptyView;
      EmptyStateView portalEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (portalEmptyView == null) {
        break missingId;
      }

      id = R.id.portalRecyclerView;
      RecyclerView portalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (portalRecyclerView == null) {
        break missingId;
      }

      id = R.id.portalToolbar;
      Toolbar portalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (portalToolbar == null) {
        break missingId;
      }

      id = R.id.sendFeedback;
      MaterialButton sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.termsOfServiceLabel;
      TextView termsOfServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceLabel == null) {
        break missingId;
      }

      id = R.id.zohoCampaignsLogo;
      ImageView zohoCampaignsLogo = ViewBindings.findChildViewById(rootView, id);
      if (zohoCampaignsLogo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the second cast yields the same object that
      // is stored as portalCoordinatorLayout.
      return new PortalListFragmentBinding((CoordinatorLayout) rootView, consentCheck,
          createOrgBackButton, createOrgConsent, createOrgConsentButton, createOrgContent,
          createOrgSendFeedbackButton, createOrgSignOut, feedbackContainer, portalAppBarLayout,
          portalCoordinatorLayout, portalEmptyView, portalRecyclerView, portalToolbar, sendFeedback,
          termsOfServiceLabel, zohoCampaignsLogo);
    }
    // Example: if portalToolbar is absent, id equals R.id.portalToolbar, getResourceName returns a
    // name of the form package:id/portalToolbar, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
