/*
 * Binds the two-button bar from layout_filter_bottom_action, exposing applyButton and clearButton
 * as MaterialButtons. inflate builds the bar and calls bind. bind requires both buttons and throws
 * with the resource name of the first one missing.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.ma.R;


public final class LayoutFilterBottomActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton clearButton;

  private LayoutFilterBottomActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton clearButton) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached bar with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is a separate step below.
    View root = inflater.inflate(R.layout.layout_filter_bottom_action, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterBottomActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup. If apply_button is present and clear_button is missing, the
    // exception names clear_button. If both are missing, only apply_button is named.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, R.id.apply_button);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, R.id.clear_button);
      if (clearButton == null) {
        break missingId;
      }

      // The cast requires the bar's root to be a ConstraintLayout.
      return new LayoutFilterBottomActionBinding((ConstraintLayout) rootView, applyButton,
          clearButton);
    }
    // Reached only through a break. It converts the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
