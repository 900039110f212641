/*
 * Binds the subscription screen layout, a ConstraintLayout holding an app bar, an error state
 * view, a progress container, a ComposeView and a toolbar, to typed fields. inflate builds the
 * view tree and hands the root to bind. bind finds each child in order and builds the binding only
 * when all five exist; otherwise it throws, naming the first id it could not find.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;


public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout contactDetailAppBarLayout;

  @NonNull
  public final EmptyStateViewV2 errorStateView;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy; its content is set by
   * the caller, not by this binding.
   */
  @NonNull
  public final ComposeView subscriptionComposeView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout contactDetailAppBarLayout, @NonNull EmptyStateViewV2 errorStateView,
      @NonNull FrameLayout progressLayout, @NonNull ComposeView subscriptionComposeView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contactDetailAppBarLayout = contactDetailAppBarLayout;
    this.errorStateView = errorStateView;
    this.progressLayout = progressLayout;
    this.subscriptionComposeView = subscriptionComposeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach, so it returns the layout root that bind casts; attaching is done
   * afterwards by addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the single error path after the block can report which
    // one failed; if progressLayout and toolbar are both absent, progressLayout is named because
    // it is checked earlier.
    int id;
    missingId: {
      id = R.id.contactDetailAppBarLayout;
      AppBarLayout contactDetailAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.contactDetailAppBarLayout);
      if (contactDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.errorStateView;
      EmptyStateViewV2 errorStateView = ViewBindings.findChildViewById(rootView, R.id.errorStateView);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, R.id.progressLayout);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionComposeView;
      ComposeView subscriptionComposeView = ViewBindings.findChildViewById(rootView, R.id.subscriptionComposeView);
      if (subscriptionComposeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The id here is toolbar and the field shares that name; the lookup still fails the bind if
      // the layout lacks it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView,
          contactDetailAppBarLayout, errorStateView, progressLayout, subscriptionComposeView,
          toolbar);
    }
    // A break from any lookup lands here, and getResourceName makes the exception show the
    // resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
