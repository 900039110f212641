/*
 * Binds a layout whose root view is itself a DFCustomizer, so getRoot and displayFieldsSelector
 * return the same object. inflate builds the tree and hands it to bind. bind only checks and casts
 * the root, with no child lookup, so it cannot fail on a missing id.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zoho.displayfields.DFCustomizer;
import com.zoho.ma.R;

public final class FragmentDisplayFieldCustomationBinding implements ViewBinding {
  private final DFCustomizer rootView;

  public final DFCustomizer displayFieldsSelector;

  private FragmentDisplayFieldCustomationBinding(DFCustomizer rootView,
      DFCustomizer displayFieldsSelector) {
    this.rootView = rootView;
    this.displayFieldsSelector = displayFieldsSelector;
  }

  @Override
  public DFCustomizer getRoot() {
    return rootView;
  }

  public static FragmentDisplayFieldCustomationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDisplayFieldCustomationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_display_field_customation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDisplayFieldCustomationBinding bind(View rootView) {
    // A null root throws here with the message "rootView". A non-null root of another type fails
    // instead with a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DFCustomizer displayFieldsSelector = (DFCustomizer) rootView;

    return new FragmentDisplayFieldCustomationBinding((DFCustomizer) rootView,
        displayFieldsSelector);
  }
}
