/*
 * Exposes the login error layout as typed fields. These are a coordinator layout root, an app bar
 * and toolbar, an error image and text, two material buttons, a constraint layout and a Flow
 * helper. Both inflate overloads hand the inflated root to bind, which looks up eight children in
 * a fixed order and breaks out on the first null. It then throws a NullPointerException naming
 * that id. On success the private constructor stores every view in a final field, with
 * coordinatorLayout pointing at the same object as the root.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;

public final class FragmentLoginErrorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Flow is a ConstraintLayout helper and a View subclass, so it is found by id like the other
   * children.
   */
  @NonNull
  public final Flow buttonFlow;

  @NonNull
  public final MaterialButton contactUsButton;

  /**
   * The same instance as rootView and getRoot, exposed under its own field name.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only through bind, which supplies all ten references already checked for null.
   */
  private FragmentLoginErrorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Flow buttonFlow,
      @NonNull MaterialButton contactUsButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView errorImageView, @NonNull TextView errorTextView,
      @NonNull MaterialButton refreshButton, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonFlow = buttonFlow;
    this.contactUsButton = contactUsButton;
    this.coordinatorLayout = coordinatorLayout;
    this.errorImageView = errorImageView;
    this.errorTextView = errorTextView;
    this.refreshButton = refreshButton;
    this.rootConstraintLayout = rootConstraintLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the caller must add getRoot to a hierarchy itself if it
   * needs one.
   */
  @NonNull
  public static FragmentLoginErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginErrorBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonFlow;
      Flow buttonFlow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlow == null) {
        break missingId;
      }

      id = R.id.contactUsButton;
      MaterialButton contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. A root of another type throws
      // ClassCastException only after appBarLayout, buttonFlow and contactUsButton were found, and
      // a miss among those three is reported first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorImageView;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // rootConstraintLayout is a descendant found by id, not the binding's root; getRoot still
      // returns the coordinator layout.
      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLoginErrorBinding((CoordinatorLayout) rootView, appBarLayout, buttonFlow,
          contactUsButton, coordinatorLayout, errorImageView, errorTextView, refreshButton,
          rootConstraintLayout, toolbar);
    }
    // id still holds the value set just before the failed lookup. For example, if every view
    // except refreshButton exists, the message ends with the full resource name of refreshButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
