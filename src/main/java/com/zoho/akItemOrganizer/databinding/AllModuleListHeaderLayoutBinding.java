/*
 * Binds the module-list header layout, exposing two text views and the wrapper that is the
 * layout's root. inflate builds the view tree and passes it to bind. bind looks up the two text
 * views and throws a NullPointerException naming the first one missing.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class AllModuleListHeaderLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView customizationOption;

  public final TextView modulesListTitle;

  /**
   * Not a separate child: bind assigns the root view itself, so this field and getRoot return the
   * same object.
   */
  public final ConstraintLayout modulesListTitleWrapper;

  private AllModuleListHeaderLayoutBinding(ConstraintLayout rootView, TextView customizationOption,
      TextView modulesListTitle, ConstraintLayout modulesListTitleWrapper) {
    this.rootView = rootView;
    this.customizationOption = customizationOption;
    this.modulesListTitle = modulesListTitle;
    this.modulesListTitleWrapper = modulesListTitleWrapper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AllModuleListHeaderLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AllModuleListHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; a given parent only supplies layout params, and attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.all_module_list_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AllModuleListHeaderLayoutBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // customization_option is checked before modules_list_title, so it is the id reported when
    // both are absent.
    missingId: {
      id = R.id.customization_option;
      TextView customizationOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customizationOption == null) {
        break missingId;
      }

      id = R.id.modules_list_title;
      TextView modulesListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modulesListTitle == null) {
        break missingId;
      }

      // No lookup is made because the wrapper is the root; this cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout modulesListTitleWrapper = (ConstraintLayout) rootView;

      return new AllModuleListHeaderLayoutBinding((ConstraintLayout) rootView, customizationOption,
          modulesListTitle, modulesListTitleWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
