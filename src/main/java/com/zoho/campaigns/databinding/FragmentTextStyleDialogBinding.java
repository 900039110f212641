/*
 * Binds a layout whose root is itself a RecyclerView and exposes it both through getRoot() and as
 * list. bind performs no child lookups; it only null-checks the root and casts it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class FragmentTextStyleDialogBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentTextStyleDialogBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextStyleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStyleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text_style_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextStyleDialogBinding bind(@NonNull View rootView) {
    // An explicit check is needed because the @NonNull annotation is not enforced at runtime; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so list and rootView refer to the same object; a root of
    // another type throws ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentTextStyleDialogBinding((RecyclerView) rootView, list);
  }
}
