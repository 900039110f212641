/*
 * Wraps the privacy and security screen so callers reach its three switches, toolbar, app bar and
 * anonymous-sending row through typed fields instead of repeated id lookups. Both inflate
 * overloads build the tree from R.layout.fragment_privacy_and_security and pass it to bind. bind
 * finds each required child, throws if any is absent, and only then calls the private constructor.
 * Every field is final and set once, so a binding stays tied to the tree it was bound to.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentPrivacyAndSecurityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final MaterialSwitch crashReport;

  @NonNull
  public final MaterialSwitch diagnosticsAndUsage;

  /**
   * Same object as rootView, because bind assigns it by casting the root rather than searching for
   * a child.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final AppBarLayout privacyAppBarLayout;

  @NonNull
  public final ConstraintLayout sendAnonymousConstraint;

  @NonNull
  public final MaterialSwitch sendAnonymously;

  @NonNull
  public final TextView sendAnonymouslyDescTextView;

  @NonNull
  public final TextView sendAnonymouslyLabelTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topOfAnonymous;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after it
   * has been found.
   */
  private FragmentPrivacyAndSecurityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier contentBarrier, @NonNull MaterialSwitch crashReport,
      @NonNull MaterialSwitch diagnosticsAndUsage, @NonNull CoordinatorLayout parent,
      @NonNull AppBarLayout privacyAppBarLayout,
      @NonNull ConstraintLayout sendAnonymousConstraint, @NonNull MaterialSwitch sendAnonymously,
      @NonNull TextView sendAnonymouslyDescTextView,
      @NonNull TextView sendAnonymouslyLabelTextView, @NonNull Toolbar toolbar,
      @NonNull View topOfAnonymous) {
    this.rootView = rootView;
    this.contentBarrier = contentBarrier;
    this.crashReport = crashReport;
    this.diagnosticsAndUsage = diagnosticsAndUsage;
    this.parent = parent;
    this.privacyAppBarLayout = privacyAppBarLayout;
    this.sendAnonymousConstraint = sendAnonymousConstraint;
    this.sendAnonymously = sendAnonymously;
    this.sendAnonymouslyDescTextView = sendAnonymouslyDescTextView;
    this.sendAnonymouslyLabelTextView = sendAnonymouslyLabelTextView;
    this.toolbar = toolbar;
    this.topOfAnonymous = topOfAnonymous;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no container layout params and is not attached, so the
   * caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentPrivacyAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyAndSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so the inflater returns the layout's own root rather than the
    // parent, while still using a non-null parent for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_privacy_and_security, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the casts throw ClassCastException. Lookups run in
   * field order and stop at the first absent child, so with crashReport and toolbar both missing
   * the message names only crashReport.
   */
  @NonNull
  public static FragmentPrivacyAndSecurityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found.
      id = R.id.contentBarrier;
      Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.crashReport;
      MaterialSwitch crashReport = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (crashReport == null) {
        break missingId;
      }

      id = R.id.diagnosticsAndUsage;
      MaterialSwitch diagnosticsAndUsage = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (diagnosticsAndUsage == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this step can never break out.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.privacyAppBarLayout;
      AppBarLayout privacyAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyAppBarLayout == null) {
        break missingId;
      }

      id = R.id.sendAnonymousConstraint;
      ConstraintLayout sendAnonymousConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymousConstraint == null) {
        break missingId;
      }

      id = R.id.sendAnonymously;
      MaterialSwitch sendAnonymously = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymously == null) {
        break missingId;
      }

      id = R.id.sendAnonymouslyDescTextView;
      TextView sendAnonymouslyDescTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymouslyDescTextView == null) {
        break missingId;
      }

      id = R.id.sendAnonymouslyLabelTextView;
      TextView sendAnonymouslyLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymouslyLabelTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topOfAnonymous;
      // No cast, so any view class carrying this id is accepted.
      View topOfAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (topOfAnonymous == null) {
        break missingId;
      }

      return new FragmentPrivacyAndSecurityBinding((CoordinatorLayout) rootView, contentBarrier,
          crashReport, diagnosticsAndUsage, parent, privacyAppBarLayout, sendAnonymousConstraint,
          sendAnonymously, sendAnonymouslyDescTextView, sendAnonymouslyLabelTextView, toolbar,
          topOfAnonymous);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported here, when bind runs, rather than later when a null field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
