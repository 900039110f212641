/*
 * Binds the small percent block, a ConstraintLayout root holding two text views, percentText and
 * percentValue. It can be inflated on its own, or nested inside another binding, where the host
 * passes the child view it found straight to bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewPercentTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView percentValue;

  private ViewPercentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView percentText, @NonNull TextView percentValue) {
    this.rootView = rootView;
    this.percentText = percentText;
    this.percentValue = percentValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPercentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPercentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added with addView after inflating, so bind sees the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_percent_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPercentTextBinding bind(@NonNull View rootView) {
    int id;
    // A missing text view breaks out with id still set to that view's identifier; percentText is
    // checked first, so if both are missing only percentText is reported.
    missingId: {
      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.percentValue;
      TextView percentValue = ViewBindings.findChildViewById(rootView, id);
      if (percentValue == null) {
        break missingId;
      }

      // When this block is bound as a nested view, this cast requires the host's ctorPercentView
      // child to be a ConstraintLayout.
      return new ViewPercentTextBinding((ConstraintLayout) rootView, percentText, percentValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
