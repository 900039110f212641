/*
 * Wraps a layout whose root is itself a single TextView, so the binding's one view field and its
 * root are the same object. Both inflate overloads funnel into bind, which only checks for null
 * and casts.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class RowHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerText;

  private RowHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the TextView itself instead of
    // parent, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHeaderBinding bind(@NonNull View rootView) {
    // This check is needed because no child lookup runs here. Casting null succeeds in Java, so
    // without it a binding holding null views would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView or this cast throws ClassCastException; headerText and rootView
    // end up as the same reference.
    TextView headerText = (TextView) rootView;

    return new RowHeaderBinding((TextView) rootView, headerText);
  }
}
