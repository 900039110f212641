/*
 * Binds the bar chart layout, whose ConstraintLayout root is exposed both through getRoot and as
 * parentConstraintLayout, together with a guideline and a barrier found beneath it. Both inflate
 * overloads route through bind, which stops at the first missing child and throws.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewFunkyBarChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  private ViewFunkyBarChartBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline endGuide,
      @NonNull Barrier labelBarrier, @NonNull ConstraintLayout parentConstraintLayout) {
    this.rootView = rootView;
    this.endGuide = endGuide;
    this.labelBarrier = labelBarrier;
    this.parentConstraintLayout = parentConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFunkyBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFunkyBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_funky_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFunkyBarChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.endGuide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.labelBarrier;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      // There is no lookup here: findChildViewById searches only the root's children and their
      // descendants, and this field is simply the root cast again, so it needs no null check.
      ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

      return new ViewFunkyBarChartBinding((ConstraintLayout) rootView, endGuide, labelBarrier,
          parentConstraintLayout);
    }
    // Reached only through a break; id still holds the identifier whose lookup returned null, for
    // example endGuide when the guideline is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
