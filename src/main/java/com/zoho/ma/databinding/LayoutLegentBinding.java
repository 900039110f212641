/*
 * Binds the legend item layout, a colour swatch card beside a name label, to typed fields. inflate
 * builds R.layout.layout_legent and passes the root to bind, which finds both children by id, in
 * that order, before constructing the binding. A missing child stops binding with an exception
 * naming it.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class LayoutLegentBinding implements ViewBinding {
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
    // Inflates against parent for layout params only; attaching happens next, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_legent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLegentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, skipping
    // construction.
    missingId: {
      id = R.id.color_view;
      MaterialCardView colorView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.color_view);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.legend_name;
      TextView legendName = (TextView) ViewBindings.findChildViewById(rootView, R.id.legend_name);
      if (legendName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutLegentBinding((ConstraintLayout) rootView, colorView, legendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
