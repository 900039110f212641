/*
 * Binds the layout_custom_snackbar layout, whose root is a SmartActionSnackBarView. No child views
 * are bound, so the binding exposes only that root through getRoot. Both inflate overloads lead
 * into bind, which rejects null and then casts.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.customsnackbar.SmartActionSnackBarView;

public final class LayoutCustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final SmartActionSnackBarView rootView;

  private LayoutCustomSnackbarBinding(@NonNull SmartActionSnackBarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SmartActionSnackBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the snackbar view itself is returned. A given parent only
    // provides layout params until the view is added below.
    View root = inflater.inflate(R.layout.layout_custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSnackbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new LayoutCustomSnackbarBinding((SmartActionSnackBarView) rootView);
  }
}
