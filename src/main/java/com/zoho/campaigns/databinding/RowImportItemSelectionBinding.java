/*
 * Binds a selectable row with a text label, a Material radio button and an arrow image under a
 * ConstraintLayout root. Callers inflate the row through either overload, or pass an existing row
 * view to bind. bind resolves the three children by id in order and stops at the first one
 * missing. unMappingSelection is the root cast again, so it and getRoot() are one object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;

public final class RowImportItemSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final MaterialRadioButton selectionRadioButton;

  @NonNull
  public final TextView unMappingItem;

  @NonNull
  public final ConstraintLayout unMappingSelection;

  private RowImportItemSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightArrow, @NonNull MaterialRadioButton selectionRadioButton,
      @NonNull TextView unMappingItem, @NonNull ConstraintLayout unMappingSelection) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.selectionRadioButton = selectionRadioButton;
    this.unMappingItem = unMappingItem;
    this.unMappingSelection = unMappingSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImportItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImportItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate hand back the row itself; the row is attached to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_import_item_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImportItemSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so the error can name it.
    int id;
    missingId: {
      // rightArrow is checked first, so a layout missing every child reports rightArrow.
      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.selectionRadioButton;
      MaterialRadioButton selectionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionRadioButton == null) {
        break missingId;
      }

      id = R.id.unMappingItem;
      TextView unMappingItem = ViewBindings.findChildViewById(rootView, id);
      if (unMappingItem == null) {
        break missingId;
      }

      // The root doubles as this field with no lookup; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout unMappingSelection = (ConstraintLayout) rootView;

      return new RowImportItemSelectionBinding((ConstraintLayout) rootView, rightArrow,
          selectionRadioButton, unMappingItem, unMappingSelection);
    }
    // Reached only by a break; id names the view whose lookup returned null, shown in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
