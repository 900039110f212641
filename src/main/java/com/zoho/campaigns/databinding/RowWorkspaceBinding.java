/*
 * Binds row_workspace to its radio button and to an included divider layout. bind finds the
 * divider child by ID and wraps it with ViewDividerBinding.bind, so the divider's own views are
 * reached through that nested binding. If the divider or the radio button is missing, bind stops
 * with a NullPointerException that names the missing ID.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;

public final class RowWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewDividerBinding divider;

  @NonNull
  public final MaterialRadioButton workspaceRadioButton;

  private RowWorkspaceBinding(@NonNull LinearLayout rootView, @NonNull ViewDividerBinding divider,
      @NonNull MaterialRadioButton workspaceRadioButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.workspaceRadioButton = workspaceRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The row is added with addView afterwards, so
    // the returned view is always the row and never the parent.
    View root = inflater.inflate(R.layout.row_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWorkspaceBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always receives a real view.
      ViewDividerBinding binding_divider = ViewDividerBinding.bind(divider);

      id = R.id.workspaceRadioButton;
      MaterialRadioButton workspaceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (workspaceRadioButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, and it is reached
      // only after both lookups have passed.
      return new RowWorkspaceBinding((LinearLayout) rootView, binding_divider,
          workspaceRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
