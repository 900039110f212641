/*
 * Binds a single module-list item row, holding its icon, its name text and its end text. Either
 * inflate overload inflates the row layout and passes the root to bind. bind finds the three
 * children by id and throws a NullPointerException naming the first one missing; otherwise it
 * builds the instance through the private constructor.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class AllModuleListItemLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView amlItemEndText;

  public final AppCompatImageView amlItemIcon;

  public final TextView amlItemName;

  private AllModuleListItemLayoutBinding(ConstraintLayout rootView, TextView amlItemEndText,
      AppCompatImageView amlItemIcon, TextView amlItemName) {
    this.rootView = rootView;
    this.amlItemEndText = amlItemEndText;
    this.amlItemIcon = amlItemIcon;
    this.amlItemName = amlItemName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AllModuleListItemLayoutBinding inflate(LayoutInflater inflater) {
    // Null parent and false flag, so no layout params come from a parent and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  public static AllModuleListItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, because parent.addView is then called
    // directly.
    View root = inflater.inflate(R.layout.all_module_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AllModuleListItemLayoutBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order is end text, then icon, then name; when several are missing, the first of these is
    // the one reported.
    missingId: {
      id = R.id.aml_item_end_text;
      TextView amlItemEndText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amlItemEndText == null) {
        break missingId;
      }

      id = R.id.aml_item_icon;
      // A view under this id of another type throws ClassCastException here, not the missing-view
      // exception.
      AppCompatImageView amlItemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (amlItemIcon == null) {
        break missingId;
      }

      id = R.id.aml_item_name;
      TextView amlItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amlItemName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bound view is not a ConstraintLayout.
      return new AllModuleListItemLayoutBinding((ConstraintLayout) rootView, amlItemEndText,
          amlItemIcon, amlItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
