/*
 * Gives typed, final references to the views of the login layout, from its heading and description
 * text to the sign-in button and progress indicator. The inflate methods inflate the layout and
 * hand its root to bind, which may also be called on a root inflated elsewhere. bind finds each
 * required child by ID in a fixed order and throws with the resource name of the first one
 * missing. Otherwise every view is passed to the private constructor.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.ma.R;


public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingProgress;

  /**
   * A nested ConstraintLayout found by ID, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout loginContainerLayout;

  @NonNull
  public final TextView loginDescriptionTextView;

  @NonNull
  public final TextView loginHeadingTextView;

  @NonNull
  public final ImageView lottieView;

  /**
   * A ConstraintLayout Barrier, which is still a View, so bind requires it just like the visible
   * views.
   */
  @NonNull
  public final Barrier signInBarrier;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final TextView versionInfoTextView;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loadingProgress,
      @NonNull ConstraintLayout loginContainerLayout,
      @NonNull TextView loginDescriptionTextView, @NonNull TextView loginHeadingTextView,
      @NonNull ImageView lottieView, @NonNull Barrier signInBarrier,
      @NonNull MaterialButton signInButton, @NonNull TextView versionInfoTextView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loginContainerLayout = loginContainerLayout;
    this.loginDescriptionTextView = loginDescriptionTextView;
    this.loginHeadingTextView = loginHeadingTextView;
    this.lottieView = lottieView;
    this.signInBarrier = signInBarrier;
    this.signInButton = signInButton;
    this.versionInfoTextView = versionInfoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout's own root for bind; when
    // attachToParent is true it is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Each step sets id before searching, so a break leaves id naming the missing view; with both
    // signInButton and versionInfoTextView absent, signInButton is reported since it is checked
    // first.
    missingId: {
      id = R.id.loadingProgress;
      // Assigning the generic result casts it here, so a view with this ID but another class
      // throws ClassCastException instead of counting as missing.
      CircularProgressIndicator loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loginContainerLayout;
      ConstraintLayout loginContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginContainerLayout == null) {
        break missingId;
      }

      id = R.id.loginDescriptionTextView;
      TextView loginDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.loginHeadingTextView;
      TextView loginHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginHeadingTextView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      ImageView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.signInBarrier;
      Barrier signInBarrier = ViewBindings.findChildViewById(rootView, id);
      if (signInBarrier == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.versionInfoTextView;
      TextView versionInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, loadingProgress,
          loginContainerLayout, loginDescriptionTextView, loginHeadingTextView, lottieView,
          signInBarrier, signInButton, versionInfoTextView);
    }
    // getResourceName gives the package:type/entry name, for example "<package>:id/lottieView"
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
