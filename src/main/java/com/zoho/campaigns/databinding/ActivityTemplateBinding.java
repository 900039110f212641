/*
 * Wraps the activity_template layout, whose root must be a ConstraintLayout, behind ViewBinding.
 * Both inflate overloads build the view tree and pass it to bind, which only checks and casts the
 * root because no child views are exposed.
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

public final class ActivityTemplateBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTemplateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_template, parent, false);
    // Attaching is done here rather than by the inflater, and parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root fails here with a message naming the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTemplateBinding((ConstraintLayout) rootView);
  }
}
