/*
 * Inflates or wraps the sign-in screen's layout and returns typed references to its buttons,
 * toolbar, app bar, empty-state view, feedback views and fragment container. Both inflate
 * overloads hand the root to bind, which searches for ten required children in a fixed order and
 * throws, naming the first one absent, before any binding object exists. The root itself is kept
 * both as rootView for getRoot() and as loginRootView, so those two fields are the same view.
 * Either every field is non-null or no binding is returned.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

/**
 * Binds activity_login: the sign-in page (sign in, sign up, demo), its error view with the feedback link, and the container of the portal screens.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final MaterialButton demo;

  /**
   * Typed only as View, so callers get View methods without a cast.
   */
  @NonNull
  public final View feedbackContainer;

  @NonNull
  public final AppBarLayout loginAppBarLayout;

  @NonNull
  public final EmptyStateView loginEmptyView;

  @NonNull
  public final ConstraintLayout loginPageConstraintLayout;

  @NonNull
  public final CoordinatorLayout loginRootView;

  @NonNull
  public final Toolbar loginToolbar;

  /**
   * Typed only as View, like feedbackContainer.
   */
  @NonNull
  public final View sendFeedback;

  @NonNull
  public final MaterialButton signIn;

  @NonNull
  public final MaterialButton signUp;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull FragmentContainerView container, @NonNull MaterialButton demo, @NonNull View feedbackContainer, @NonNull AppBarLayout loginAppBarLayout, @NonNull EmptyStateView loginEmptyView, @NonNull ConstraintLayout loginPageConstraintLayout, @NonNull CoordinatorLayout loginRootView, @NonNull Toolbar loginToolbar, @NonNull View sendFeedback, @NonNull MaterialButton signIn, @NonNull MaterialButton signUp) {
    this.rootView = rootView;
    this.container = container;
    this.demo = demo;
    this.feedbackContainer = feedbackContainer;
    this.loginAppBarLayout = loginAppBarLayout;
    this.loginEmptyView = loginEmptyView;
    this.loginPageConstraintLayout = loginPageConstraintLayout;
    this.loginRootView = loginRootView;
    this.loginToolbar = loginToolbar;
    this.sendFeedback = sendFeedback;
    this.signIn = signIn;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach so it returns the layout root itself; the root is
    // then added manually, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and the first failure wins: if container and demo are found but
    // feedbackContainer is not, id is R.id.feedbackContainer when the block is left, and later
    // views are never searched.
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.demo;
      MaterialButton demo = ViewBindings.findChildViewById(rootView, id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.feedbackContainer;
      View feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.loginAppBarLayout;
      AppBarLayout loginAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginAppBarLayout == null) {
        break missingId;
      }

      id = R.id.loginEmptyView;
      EmptyStateView loginEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (loginEmptyView == null) {
        break missingId;
      }

      id = R.id.loginPageConstraintLayout;
      ConstraintLayout loginPageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPageConstraintLayout == null) {
        break missingId;
      }

      id = R.id.loginToolbar;
      Toolbar loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.sendFeedback;
      View sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.signIn;
      MaterialButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.signUp;
      MaterialButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // The root carries this id itself, so it is cast rather than looked up; a root that is not a
      // CoordinatorLayout throws ClassCastException.
      CoordinatorLayout loginRootView = (CoordinatorLayout) rootView;

      return new ActivityLoginBinding((CoordinatorLayout) rootView, container, demo, feedbackContainer, loginAppBarLayout, loginEmptyView, loginPageConstraintLayout, loginRootView, loginToolbar, sendFeedback, signIn, signUp);
    }
    // id holds whichever lookup failed last set, and getResourceName turns it into the name shown
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
