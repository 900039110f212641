/*
 * Binds a single-view item layout whose root is a MaterialTextView and exposes it both through
 * getRoot() and as text. bind checks the root for null and casts it; no children are looked up.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.campaigns.R;

public final class FragmentTextStyleDialogItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView text;

  private FragmentTextStyleDialogItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextStyleDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStyleDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text_style_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextStyleDialogItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the parameter, since the annotation
    // alone does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text aliases the root, so changes made through text or getRoot() affect the same view; a
    // root of another type throws ClassCastException.
    MaterialTextView text = (MaterialTextView) rootView;

    return new FragmentTextStyleDialogItemBinding((MaterialTextView) rootView, text);
  }
}
