/*
 * Binds the row_custom_view layout, a ConstraintLayout row that pairs a MaterialRadioButton with a
 * TextView showing a view name. inflate builds the row and always goes through bind, which
 * requires both children and exposes them as final fields next to the root returned by getRoot.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;

public final class RowCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton selectionRadioButton;

  @NonNull
  public final TextView viewName;

  private RowCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton selectionRadioButton, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.selectionRadioButton = selectionRadioButton;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row; the caller adds it to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_view, parent, false);
    // The inflater was told not to attach, so the row joins the parent only through this explicit
    // addView, which needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: any null lookup jumps straight to the exception
    // code after it, skipping the constructor. The id variable then still holds the id that
    // failed.
    missingId: {
      id = R.id.selectionRadioButton;
      MaterialRadioButton selectionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionRadioButton == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      return new RowCustomViewBinding((ConstraintLayout) rootView, selectionRadioButton, viewName);
    }
    // The failing id is turned into its resource name so the NullPointerException says which
    // required view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
