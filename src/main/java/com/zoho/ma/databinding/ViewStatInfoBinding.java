/*
 * Binds the view_stat_info layout: a divider, a StatusDotView dot, a stat text and a nested
 * percent-text binding. bind checks the four children in a fixed order and records each ID before
 * its lookup, so the exception names the first one that is missing. The inflate overloads inflate
 * the layout, optionally add it to a parent, then defer to bind.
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

import com.zoho.campaigns.databinding.ViewPercentTextBinding;
import com.zoho.ma.R;
import com.zoho.ma.components.StatusDotView;

import androidx.viewbinding.ViewBinding;


public final class ViewStatInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final StatusDotView dot;

  /**
   * A nested binding built from the stat_percentage child view, rather than the view itself.
   */
  @NonNull
  public final ViewPercentTextBinding statPercentage;

  @NonNull
  public final TextView statText;

  private ViewStatInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull StatusDotView dot, @NonNull ViewPercentTextBinding statPercentage,
      @NonNull TextView statText) {
    this.rootView = rootView;
    this.divider = divider;
    this.dot = dot;
    this.statPercentage = statPercentage;
    this.statText = statText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that is reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dot;
      StatusDotView dot = ViewBindings.findChildViewById(rootView, R.id.dot);
      if (dot == null) {
        break missingId;
      }

      id = R.id.stat_percentage;
      // Looked up as a plain View because it is only handed to the nested binding's bind below.
      View statPercentage = ViewBindings.findChildViewById(rootView, R.id.stat_percentage);
      if (statPercentage == null) {
        break missingId;
      }
      // The nested bind runs as soon as stat_percentage is found, before stat_text is checked, so
      // its work happens even if the lookup after it fails.
      ViewPercentTextBinding binding_statPercentage = ViewPercentTextBinding.bind(statPercentage);

      id = R.id.stat_text;
      TextView statText = ViewBindings.findChildViewById(rootView, R.id.stat_text);
      if (statText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ViewStatInfoBinding((ConstraintLayout) rootView, divider, dot,
          binding_statPercentage, statText);
    }
    // Reached only through a break. id then still holds the ID of the lookup that returned null;
    // for example, it holds R.id.dot when divider was found but dot was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
