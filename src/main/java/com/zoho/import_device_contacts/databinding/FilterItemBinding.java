/*
 * Binds the filter_item layout, a ConstraintLayout row with a divider and a MaterialRadioButton.
 * inflate builds the row and passes it to bind. bind looks up both children by ID in order and
 * throws, naming the first missing one, instead of returning a partial binding.
 */
package com.zoho.import_device_contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.import_device_contacts.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under the divider ID is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialRadioButton filterRadioButton;

  private FilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MaterialRadioButton filterRadioButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.filterRadioButton = filterRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards when asked; passing true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filterRadioButton;
      MaterialRadioButton filterRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (filterRadioButton == null) {
        break missingId;
      }

      // The root is cast only here; a layout root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FilterItemBinding((ConstraintLayout) rootView, divider, filterRadioButton);
    }
    // getResourceName converts the missing int ID into its resource name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
