/*
 * Wraps the privacy-and-security layout. inflate builds the tree from
 * R.layout.fragment_privacy_and_security and passes its root to bind, which looks up each required
 * child by ID in a fixed order. Only when every lookup succeeds does bind build an instance that
 * exposes those views as public fields; the first missing child ends in a NullPointerException
 * naming its ID. The root is cast to CoordinatorLayout and also stored as the parent field. One
 * child, topOfAnonymous, is exposed as a nested ViewDividerBinding rather than as a raw view.
 */
package com.zoho.campaigns.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentPrivacyAndSecurityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final SwitchMaterial crashReport;

  @NonNull
  public final SwitchMaterial diagnosticsAndUsage;

  /**
   * Holds the root view itself, not a looked-up child, so it is the same object getRoot returns.
   * It is unrelated to the parent argument of inflate, which is the container the root may be
   * attached to.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final AppBarLayout privacyAppBarLayout;

  @NonNull
  public final ConstraintLayout privacyNestedScrollView;

  @NonNull
  public final CampaignCardView privacyOptionsConstraintLayout;

  @NonNull
  public final ConstraintLayout sendAnonymousConstraint;

  @NonNull
  public final SwitchMaterial sendAnonymously;

  @NonNull
  public final TextView sendAnonymouslyDescTextView;

  @NonNull
  public final TextView sendAnonymouslyLabelTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the ViewDividerBinding built from the topOfAnonymous view, not the View itself.
   */
  @NonNull
  public final ViewDividerBinding topOfAnonymous;

  /**
   * Private and called only from bind, once every lookup and the nested divider binding have
   * succeeded.
   */
  private FragmentPrivacyAndSecurityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier contentBarrier, @NonNull SwitchMaterial crashReport,
      @NonNull SwitchMaterial diagnosticsAndUsage, @NonNull CoordinatorLayout parent,
      @NonNull AppBarLayout privacyAppBarLayout,
      @NonNull ConstraintLayout privacyNestedScrollView,
      @NonNull CampaignCardView privacyOptionsConstraintLayout,
      @NonNull ConstraintLayout sendAnonymousConstraint, @NonNull SwitchMaterial sendAnonymously,
      @NonNull TextView sendAnonymouslyDescTextView, @NonNull TextView sendAnonymouslyLabelTextView,
      @NonNull Toolbar toolbar, @NonNull ViewDividerBinding topOfAnonymous) {
    this.rootView = rootView;
    this.contentBarrier = contentBarrier;
    this.crashReport = crashReport;
    this.diagnosticsAndUsage = diagnosticsAndUsage;
    this.parent = parent;
    this.privacyAppBarLayout = privacyAppBarLayout;
    this.privacyNestedScrollView = privacyNestedScrollView;
    this.privacyOptionsConstraintLayout = privacyOptionsConstraintLayout;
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

  @NonNull
  public static FragmentPrivacyAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyAndSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root for bind to use,
    // while a non-null parent still supplies layout params. If an attach is requested, it is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_privacy_and_security, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first missing ID. Once the first three lookups
   * pass, it fails instead with a ClassCastException if the root is not a CoordinatorLayout.
   */
  @NonNull
  public static FragmentPrivacyAndSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.crashReport;
      SwitchMaterial crashReport = ViewBindings.findChildViewById(rootView, id);
      if (crashReport == null) {
        break missingId;
      }

      id = R.id.diagnosticsAndUsage;
      SwitchMaterial diagnosticsAndUsage = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticsAndUsage == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below the root. The
      // same reference is passed again as rootView in the constructor call.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.privacyAppBarLayout;
      AppBarLayout privacyAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyAppBarLayout == null) {
        break missingId;
      }

      id = R.id.privacyNestedScrollView;
      ConstraintLayout privacyNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (privacyNestedScrollView == null) {
        break missingId;
      }

      id = R.id.privacyOptionsConstraintLayout;
      CampaignCardView privacyOptionsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyOptionsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.sendAnonymousConstraint;
      ConstraintLayout sendAnonymousConstraint = ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymousConstraint == null) {
        break missingId;
      }

      id = R.id.sendAnonymously;
      SwitchMaterial sendAnonymously = ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymously == null) {
        break missingId;
      }

      id = R.id.sendAnonymouslyDescTextView;
      TextView sendAnonymouslyDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymouslyDescTextView == null) {
        break missingId;
      }

      id = R.id.sendAnonymouslyLabelTextView;
      TextView sendAnonymouslyLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymouslyLabelTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topOfAnonymous;
      // Looked up as a plain View because it is wrapped by ViewDividerBinding below. This null
      // check covers only that view, not anything beneath it.
      View topOfAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (topOfAnonymous == null) {
        break missingId;
      }
      // The divider view is handed to ViewDividerBinding.bind and only the resulting binding is
      // kept. Any exception from that call propagates out of this bind uncaught.
      ViewDividerBinding binding_topOfAnonymous = ViewDividerBinding.bind(topOfAnonymous);

      return new FragmentPrivacyAndSecurityBinding((CoordinatorLayout) rootView, contentBarrier,
          crashReport, diagnosticsAndUsage, parent, privacyAppBarLayout,
          privacyNestedScrollView, privacyOptionsConstraintLayout, sendAnonymousConstraint,
          sendAnonymously, sendAnonymouslyDescTextView, sendAnonymouslyLabelTextView, toolbar,
          binding_topOfAnonymous);
    }
    // A missing topOfAnonymous, for example, gives a message ending in id/topOfAnonymous,
    // following getResourceName's package:type/entry format.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
