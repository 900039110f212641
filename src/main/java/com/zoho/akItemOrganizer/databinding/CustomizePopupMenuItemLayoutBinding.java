/*
 * Binds a popup menu item layout whose root is itself a TextView, so the binding holds no child
 * references and getRoot is its only accessor.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

public final class CustomizePopupMenuItemLayoutBinding implements ViewBinding {
  private final TextView rootView;

  private CustomizePopupMenuItemLayoutBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CustomizePopupMenuItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomizePopupMenuItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customize_popup_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomizePopupMenuItemLayoutBinding bind(View rootView) {
    // No child lookups run here, so a null root is rejected explicitly, with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new CustomizePopupMenuItemLayoutBinding((TextView) rootView);
  }
}
