/*
 * Binds the device_contacts_filename layout, a CoordinatorLayout holding an app bar with a
 * toolbar, a text field for a file name, and cancel and done buttons. inflate builds the views and
 * passes the root to bind. bind resolves eight child IDs in a fixed order and returns a binding
 * only when every one is found; the first missing ID ends the search with an exception. The root
 * appears both as getRoot() and as topLayout.
 */
package com.zoho.import_device_contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.import_device_contacts.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DeviceContactsFilenameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout alertButtonsLayout;

  @NonNull
  public final TextInputLayout buttonNameTextInputLayout;

  @NonNull
  public final MaterialButton cancelDialog;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final AppBarLayout fileNameAppBarLayout;

  @NonNull
  public final TextInputEditText fileNameEditText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, so the layout may use any view class under this ID without breaking bind.
   */
  @NonNull
  public final View topHackLayout;

  /**
   * Same object as rootView, cast from the root in bind rather than found by ID.
   */
  @NonNull
  public final CoordinatorLayout topLayout;

  /**
   * Private constructor; bind is the only caller and passes views it has already null-checked.
   */
  private DeviceContactsFilenameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout alertButtonsLayout,
      @NonNull TextInputLayout buttonNameTextInputLayout, @NonNull MaterialButton cancelDialog,
      @NonNull MaterialButton done, @NonNull AppBarLayout fileNameAppBarLayout,
      @NonNull TextInputEditText fileNameEditText, @NonNull Toolbar toolbar,
      @NonNull View topHackLayout, @NonNull CoordinatorLayout topLayout) {
    this.rootView = rootView;
    this.alertButtonsLayout = alertButtonsLayout;
    this.buttonNameTextInputLayout = buttonNameTextInputLayout;
    this.cancelDialog = cancelDialog;
    this.done = done;
    this.fileNameAppBarLayout = fileNameAppBarLayout;
    this.fileNameEditText = fileNameEditText;
    this.toolbar = toolbar;
    this.topHackLayout = topHackLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceContactsFilenameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not applied as LayoutParams; the caller
    // attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceContactsFilenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds to parent only when asked; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_contacts_filename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceContactsFilenameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing each ID in id before its search lets the code after the block report exactly which
      // view was absent.
      id = R.id.alertButtonsLayout;
      ConstraintLayout alertButtonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertButtonsLayout == null) {
        break missingId;
      }

      id = R.id.buttonNameTextInputLayout;
      TextInputLayout buttonNameTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.cancelDialog;
      MaterialButton cancelDialog = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelDialog == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.fileNameAppBarLayout;
      AppBarLayout fileNameAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (fileNameAppBarLayout == null) {
        break missingId;
      }

      id = R.id.fileNameEditText;
      // A view under this ID that is not a TextInputEditText fails at the cast with
      // ClassCastException, not at the null check.
      TextInputEditText fileNameEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fileNameEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topHackLayout;
      // No cast here, unlike the other lookups, so only absence can fail this step.
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      // The root itself; a layout root that is not a CoordinatorLayout makes this cast throw
      // ClassCastException.
      CoordinatorLayout topLayout = (CoordinatorLayout) rootView;

      return new DeviceContactsFilenameBinding((CoordinatorLayout) rootView, alertButtonsLayout,
          buttonNameTextInputLayout, cancelDialog, done, fileNameAppBarLayout, fileNameEditText,
          toolbar, topHackLayout, topLayout);
    }
    // Reached only via break; getResourceName turns id into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
