/*
 * Binds a filter-status layout that exposes only its ConstraintLayout root, with no child views
 * looked up. inflate creates the view from filter_status_layout, and bind wraps it after a null
 * check.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class FilterStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FilterStatusLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params without attaching, and addView attaches the view only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.filter_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterStatusLayoutBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout throws a ClassCastException here.
    return new FilterStatusLayoutBinding((ConstraintLayout) rootView);
  }
}
