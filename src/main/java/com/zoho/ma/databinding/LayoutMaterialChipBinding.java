/*
 * Wraps the material chip layout, whose root is a single Chip with no looked-up children; inflate
 * builds R.layout.layout_material_chip and bind only checks and casts that root.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMaterialChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private LayoutMaterialChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaterialChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_material_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaterialChipBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing id to report, so a null root is rejected directly
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Chip.
    return new LayoutMaterialChipBinding((Chip) rootView);
  }
}
