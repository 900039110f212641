/*
 * Wraps the root of the subscriber_details_fragment resource and holds no child views, so binding
 * only checks the root for null and casts it to RelativeLayout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class SubscriberDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SubscriberDetailsFragmentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriberDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriberDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters even though attach is false here. If attachToParent is
    // true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.subscriber_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriberDetailsFragmentBinding bind(@NonNull View rootView) {
    // Guards against a null root that got past the @NonNull annotation, failing at once with the
    // argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RelativeLayout throws ClassCastException here.
    return new SubscriberDetailsFragmentBinding((RelativeLayout) rootView);
  }
}
