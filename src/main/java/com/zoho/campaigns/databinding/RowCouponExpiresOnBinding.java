/*
 * Wraps the row_coupon_expires_on layout: inflate builds the view tree and passes its root to
 * bind, which finds the date, dotView, label and time children and keeps them, with the
 * ConstraintLayout root, in final fields. Callers then reach the row's views through these fields
 * and getRoot with no further lookups. A layout that lacks any of the four children fails inside
 * bind, not later when a field is used.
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
import com.zoho.campaigns.components.StatusDotView;

public final class RowCouponExpiresOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final StatusDotView dotView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView time;

  private RowCouponExpiresOnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull StatusDotView dotView, @NonNull TextView label, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.dotView = dotView;
    this.label = label;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCouponExpiresOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCouponExpiresOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params, and attaching
    // is done by hand below. Because of that, attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.row_coupon_expires_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCouponExpiresOnBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a failed lookup breaks out of this block with
    // id naming the first missing view. Only a full set of four views reaches the return.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dotView;
      StatusDotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RowCouponExpiresOnBinding((ConstraintLayout) rootView, date, dotView, label, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
