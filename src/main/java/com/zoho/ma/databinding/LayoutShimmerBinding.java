/*
 * Wraps the layout_shimmer layout, whose only exposed view is its LinearLayout root; inflate
 * builds the tree and bind wraps it without looking up any children.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zoho.ma.R;

public final class LayoutShimmerBinding implements ViewBinding {
  private final LinearLayout rootView;

  private LayoutShimmerBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutShimmerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutShimmerBinding bind(View rootView) {
    // No child views are required here, so a null root is the one way bind can fail, apart from a
    // root that is not a LinearLayout failing at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutShimmerBinding((LinearLayout) rootView);
  }
}
