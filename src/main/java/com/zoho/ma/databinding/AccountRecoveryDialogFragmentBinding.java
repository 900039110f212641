/*
 * Holds typed references to the views of the account_recovery_dialog_fragment layout, so callers
 * avoid repeated findViewById calls. Both inflate overloads lead into bind, and bind can also be
 * called on a root that was inflated elsewhere. bind finds the required children by id in a fixed
 * order and passes them to the private constructor. An instance therefore exists only when every
 * child was found with the expected type. Fields are final and set once, so a binding stays tied
 * to the single view tree it was built from.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.ma.R;


public final class AccountRecoveryDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView accountRecoveryApprove;

  @NonNull
  public final AppCompatTextView accountRecoveryRequestTitle;

  @NonNull
  public final AppCompatTextView accountRecoveryVerifyEmail;

  @NonNull
  public final LinearLayout commonPushLayout;

  @NonNull
  public final AppCompatButton deny;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final MaterialButton pushNumber1;

  @NonNull
  public final MaterialButton pushNumber2;

  @NonNull
  public final MaterialButton pushNumber3;

  @NonNull
  public final ProgressBar pushProgressBar;

  @NonNull
  public final LinearLayout pushRootLayout;

  @NonNull
  public final NestedScrollView pushScroll;

  @NonNull
  public final AppCompatImageView pushVerifyImage;

  /**
   * Not looked up by id: bind casts rootView itself into this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout signInPushLayout;

  /**
   * Private, so bind is the only way to build an instance, and only after it has checked each
   * view. Arguments are positional, so swapping two views of the same type in the call would still
   * compile.
   */
  private AccountRecoveryDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView accountRecoveryApprove,
      @NonNull AppCompatTextView accountRecoveryRequestTitle,
      @NonNull AppCompatTextView accountRecoveryVerifyEmail,
      @NonNull LinearLayout commonPushLayout, @NonNull AppCompatButton deny,
      @NonNull ConstraintLayout dialogContainer, @NonNull MaterialButton pushNumber1,
      @NonNull MaterialButton pushNumber2, @NonNull MaterialButton pushNumber3,
      @NonNull ProgressBar pushProgressBar, @NonNull LinearLayout pushRootLayout,
      @NonNull NestedScrollView pushScroll, @NonNull AppCompatImageView pushVerifyImage,
      @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout signInPushLayout) {
    this.rootView = rootView;
    this.accountRecoveryApprove = accountRecoveryApprove;
    this.accountRecoveryRequestTitle = accountRecoveryRequestTitle;
    this.accountRecoveryVerifyEmail = accountRecoveryVerifyEmail;
    this.commonPushLayout = commonPushLayout;
    this.deny = deny;
    this.dialogContainer = dialogContainer;
    this.pushNumber1 = pushNumber1;
    this.pushNumber2 = pushNumber2;
    this.pushNumber3 = pushNumber3;
    this.pushProgressBar = pushProgressBar;
    this.pushRootLayout = pushRootLayout;
    this.pushScroll = pushScroll;
    this.pushVerifyImage = pushVerifyImage;
    this.rootLayout = rootLayout;
    this.signInPushLayout = signInPushLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRecoveryDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout_* attributes have no container to
    // resolve against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRecoveryDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so it returns the layout's own root, which is
    // attached by hand below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.account_recovery_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRecoveryDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below with id naming that view. Lookups stop at the first miss.
    missingId: {
      id = R.id.account_recovery_approve;
      // The casts assume the layout declares these types. A view with the right id but another
      // class fails here with ClassCastException instead of the missing-view message.
      AppCompatTextView accountRecoveryApprove = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.account_recovery_approve);
      if (accountRecoveryApprove == null) {
        break missingId;
      }

      id = R.id.account_recovery_request_title;
      AppCompatTextView accountRecoveryRequestTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.account_recovery_request_title);
      if (accountRecoveryRequestTitle == null) {
        break missingId;
      }

      id = R.id.account_recovery_verify_email;
      AppCompatTextView accountRecoveryVerifyEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.account_recovery_verify_email);
      if (accountRecoveryVerifyEmail == null) {
        break missingId;
      }

      id = R.id.common_push_layout;
      LinearLayout commonPushLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.common_push_layout);
      if (commonPushLayout == null) {
        break missingId;
      }

      id = R.id.deny;
      AppCompatButton deny = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.deny);
      if (deny == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_container);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.push_number1;
      MaterialButton pushNumber1 = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.push_number1);
      if (pushNumber1 == null) {
        break missingId;
      }

      id = R.id.push_number2;
      MaterialButton pushNumber2 = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.push_number2);
      if (pushNumber2 == null) {
        break missingId;
      }

      id = R.id.push_number3;
      MaterialButton pushNumber3 = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.push_number3);
      if (pushNumber3 == null) {
        break missingId;
      }

      id = R.id.push_progress_bar;
      ProgressBar pushProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.push_progress_bar);
      if (pushProgressBar == null) {
        break missingId;
      }

      id = R.id.push_root_layout;
      LinearLayout pushRootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.push_root_layout);
      if (pushRootLayout == null) {
        break missingId;
      }

      id = R.id.push_scroll;
      NestedScrollView pushScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.push_scroll);
      if (pushScroll == null) {
        break missingId;
      }

      id = R.id.push_verify_image;
      AppCompatImageView pushVerifyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.push_verify_image);
      if (pushVerifyImage == null) {
        break missingId;
      }

      // Cast rather than found, so this step sets no id and cannot reach the missing-view path. A
      // root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sign_in_push_layout;
      RelativeLayout signInPushLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.sign_in_push_layout);
      if (signInPushLayout == null) {
        break missingId;
      }

      // rootView is cast again for the constructor, so rootView and rootLayout end up as one
      // object.
      return new AccountRecoveryDialogFragmentBinding((ConstraintLayout) rootView,
          accountRecoveryApprove, accountRecoveryRequestTitle, accountRecoveryVerifyEmail,
          commonPushLayout, deny, dialogContainer, pushNumber1, pushNumber2, pushNumber3,
          pushProgressBar, pushRootLayout, pushScroll, pushVerifyImage, rootLayout,
          signInPushLayout);
    }
    // Example: if every view is present except the deny button, id is still R.id.deny here.
    // getResourceName returns its name in package:type/entry form, ending in id/deny, and that
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The same NullPointerException type is thrown whichever view is missing; only the message
    // differs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
