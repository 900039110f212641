/*
 * Wraps the inflated shimmer_contact_detail_association layout, whose LinearLayout root has no
 * child views referenced by id, so the binding holds only that root. Either inflate overload
 * builds the view tree from the layout resource and passes it to bind, which checks for null and
 * casts the root to LinearLayout.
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

public final class ShimmerContactDetailAssociationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerContactDetailAssociationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerContactDetailAssociationBinding bind(@NonNull View rootView) {
    // Without this check a null argument would cast without error and produce a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerContactDetailAssociationBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ShimmerContactDetailAssociationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerContactDetailAssociationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_contact_detail_association, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
