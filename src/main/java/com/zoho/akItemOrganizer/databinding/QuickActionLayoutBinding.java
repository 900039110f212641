/*
 * Binds the quick_action_layout, whose only view is its FlexboxLayout root. Unlike the other
 * bindings, bind does no child lookups: it checks the root for null and casts it, so a wrong root
 * type gives a ClassCastException and a null root gives a NullPointerException with the message
 * "rootView".
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.akItemOrganizer.R;

public final class QuickActionLayoutBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * The same FlexboxLayout as the root, reachable through this field or through getRoot().
   */
  @NonNull
  public final FlexboxLayout quickActionLayout;

  private QuickActionLayoutBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout quickActionLayout) {
    this.rootView = rootView;
    this.quickActionLayout = quickActionLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionLayoutBinding bind(@NonNull View rootView) {
    // There are no id lookups to report on, so the null check itself is what guards the cast and
    // constructor below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FlexboxLayout quickActionLayout = (FlexboxLayout) rootView;

    return new QuickActionLayoutBinding((FlexboxLayout) rootView, quickActionLayout);
  }
}
