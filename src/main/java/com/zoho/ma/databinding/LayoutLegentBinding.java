package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import m6.a_2;

import wi.c_2;

/**
 * Binding for R.layout.layout_legent. Both the MaterialCardView and the TextView are required
 * children.
 */
public final class LayoutLegentBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView colorView;

  @NonNull
  public final TextView legendName;

  private LayoutLegentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView colorView, @NonNull TextView legendName) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.legendName = legendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLegentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLegentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_legent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLegentBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and id tracks the current one so the exception names the first
    // missing view. The root itself is never looked up, only cast to ConstraintLayout once both
    // children are found.
    int id;
    missingId: {
      id = R.ViewIds.color_view;
      MaterialCardView colorView = (MaterialCardView) c_2.C(R.ViewIds.color_view, rootView);
      if (colorView == null) {
        break missingId;
      }

      id = R.ViewIds.legend_name;
      TextView legendName = (TextView) c_2.C(R.ViewIds.legend_name, rootView);
      if (legendName == null) {
        break missingId;
      }

      return new LayoutLegentBinding((ConstraintLayout) rootView, colorView, legendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
