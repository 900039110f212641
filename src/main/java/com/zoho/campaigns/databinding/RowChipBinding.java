/*
 * Binds the row_chip layout, whose root is itself the Chip. Both rootView and chipsItemFilter hold
 * that same object, and bind does no child lookups.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.zoho.campaigns.R;

public final class RowChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipsItemFilter;

  private RowChipBinding(@NonNull Chip rootView, @NonNull Chip chipsItemFilter) {
    this.rootView = rootView;
    this.chipsItemFilter = chipsItemFilter;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChipBinding bind(@NonNull View rootView) {
    // Checked explicitly, since there are no lookups that would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Chip.
    Chip chipsItemFilter = (Chip) rootView;

    return new RowChipBinding((Chip) rootView, chipsItemFilter);
  }
}
