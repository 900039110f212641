/*
 * Binds the view_divider layout, whose root is a FrameLayout and also the only bound view, so
 * viewDivider and getRoot refer to the same object. inflate builds the view and passes it to bind,
 * which performs no child lookups.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class ViewDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same reference as rootView, since bind casts the root itself rather than searching its
   * children.
   */
  @NonNull
  public final FrameLayout viewDivider;

  private ViewDividerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout viewDivider) {
    this.rootView = rootView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDividerBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup runs that would fail first; a null argument raises
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout viewDivider = (FrameLayout) rootView;

    return new ViewDividerBinding((FrameLayout) rootView, viewDivider);
  }
}
