/*
 * Binds the associate-portal row, which holds a MaterialRadioButton and a divider child. bind
 * finds the radio button first, then the divider. It wraps the divider in a ViewDividerBinding, so
 * callers get that binding rather than a raw view. Either inflate overload ends in the same bind
 * call.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;

public final class RowAssociatePortalBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialRadioButton associateRadioButton;

  /**
   * Holds the binding built from the divider child, not the child view.
   */
  @NonNull
  public final ViewDividerBinding divider;

  private RowAssociatePortalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialRadioButton associateRadioButton, @NonNull ViewDividerBinding divider) {
    this.rootView = rootView;
    this.associateRadioButton = associateRadioButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAssociatePortalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAssociatePortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_associate_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAssociatePortalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.associateRadioButton;
      MaterialRadioButton associateRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (associateRadioButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The divider is bound only after its lookup succeeded, and ViewDividerBinding.bind receives
      // the child view as its root.
      ViewDividerBinding binding_divider = ViewDividerBinding.bind(divider);

      // The root is cast to LinearLayoutCompat, so a root of another type throws
      // ClassCastException.
      return new RowAssociatePortalBinding((LinearLayoutCompat) rootView, associateRadioButton,
          binding_divider);
    }
    // Names the first id whose lookup returned null. For example, if both children are absent, the
    // message names the radio button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
