/*
 * Gives typed access to a layout whose root is a LinearLayout and tracks no child views, so the
 * binding holds only the root. inflate produces the view and bind just checks it and casts it.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;

public final class ViewCmpStatShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewCmpStatShimmerLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCmpStatShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCmpStatShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cmp_stat_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCmpStatShimmerLayoutBinding bind(@NonNull View rootView) {
    // No child lookups happen here. A null root is rejected explicitly with the message
    // "rootView", and a root that is not a LinearLayout fails at the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCmpStatShimmerLayoutBinding((LinearLayout) rootView);
  }
}
