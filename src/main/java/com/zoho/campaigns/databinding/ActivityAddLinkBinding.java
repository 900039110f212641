/*
 * Binds the add-link screen layout to typed fields, so callers reach the toolbar, the title and
 * config text inputs, and the target toggle group with its two buttons without separate lookups.
 * Either inflate overload builds the view tree and hands it to bind, or a caller passes an already
 * inflated root straight to bind. bind finds each required child by id, in field order, and builds
 * the instance through the private constructor. The first view not found stops binding with a
 * NullPointerException that names that id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;

public final class ActivityAddLinkBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives, so a root that is not a
   * CoordinatorLayout fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar addLinkToolbar;

  @NonNull
  public final TextInputEditText configTextInputEditText;

  @NonNull
  public final TextInputLayout configTextInputLayout;

  @NonNull
  public final MaterialButton newWindowButton;

  @NonNull
  public final MaterialButton sameWindowButton;

  /**
   * Found independently of newWindowButton and sameWindowButton. bind only checks that each id
   * exists below the root, not how these views are nested.
   */
  @NonNull
  public final MaterialButtonToggleGroup targetButtonGroup;

  @NonNull
  public final TextInputEditText titleTextInputEditText;

  @NonNull
  public final TextInputLayout titleTextInputLayout;

  /**
   * Private, so instances come only from bind, after every view has been found non-null. Each
   * field is assigned once and never changes.
   */
  private ActivityAddLinkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar addLinkToolbar, @NonNull TextInputEditText configTextInputEditText,
      @NonNull TextInputLayout configTextInputLayout, @NonNull MaterialButton newWindowButton,
      @NonNull MaterialButton sameWindowButton,
      @NonNull MaterialButtonToggleGroup targetButtonGroup,
      @NonNull TextInputEditText titleTextInputEditText,
      @NonNull TextInputLayout titleTextInputLayout) {
    this.rootView = rootView;
    this.addLinkToolbar = addLinkToolbar;
    this.configTextInputEditText = configTextInputEditText;
    this.configTextInputLayout = configTextInputLayout;
    this.newWindowButton = newWindowButton;
    this.sameWindowButton = sameWindowButton;
    this.targetButtonGroup = targetButtonGroup;
    this.titleTextInputEditText = titleTextInputEditText;
    this.titleTextInputLayout = titleTextInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and any attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_link, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLinkBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step sets it before the lookup, so after a break it names
    // the view that was missing.
    int id;
    // Labeled block: any null lookup breaks out past the return to the error path. Passing all
    // eight checks returns from inside the block.
    missingId: {
      id = R.id.addLinkToolbar;
      // findChildViewById searches below rootView, so the root itself is never matched for these
      // ids.
      Toolbar addLinkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addLinkToolbar == null) {
        break missingId;
      }

      id = R.id.configTextInputEditText;
      TextInputEditText configTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (configTextInputEditText == null) {
        break missingId;
      }

      id = R.id.configTextInputLayout;
      TextInputLayout configTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (configTextInputLayout == null) {
        break missingId;
      }

      id = R.id.newWindowButton;
      MaterialButton newWindowButton = ViewBindings.findChildViewById(rootView, id);
      if (newWindowButton == null) {
        break missingId;
      }

      id = R.id.sameWindowButton;
      MaterialButton sameWindowButton = ViewBindings.findChildViewById(rootView, id);
      if (sameWindowButton == null) {
        break missingId;
      }

      id = R.id.targetButtonGroup;
      MaterialButtonToggleGroup targetButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (targetButtonGroup == null) {
        break missingId;
      }

      id = R.id.titleTextInputEditText;
      TextInputEditText titleTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputEditText == null) {
        break missingId;
      }

      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      return new ActivityAddLinkBinding((CoordinatorLayout) rootView, addLinkToolbar,
          configTextInputEditText, configTextInputLayout, newWindowButton, sameWindowButton,
          targetButtonGroup, titleTextInputEditText, titleTextInputLayout);
    }
    // Turns the integer id into its resource name for the message. With two views missing, only
    // the first in lookup order is reported, e.g. addLinkToolbar before titleTextInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
