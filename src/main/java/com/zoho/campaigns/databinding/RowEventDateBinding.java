/*
 * Binds the row_event_date layout, a ConstraintLayout row showing a label and a from/to pair of
 * dates. Each side has a date view, a time view, a placeholder text and a StatusDotView. bind
 * looks up all nine children in turn and returns a binding only when every one is found, so the
 * from and to groups are always complete together. Callers then reach each side's views through
 * the public final fields and the root through getRoot.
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

public final class RowEventDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fromDateView;

  @NonNull
  public final StatusDotView fromDotView;

  @NonNull
  public final TextView fromPlaceHolderView;

  @NonNull
  public final TextView fromTimeView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView toDateView;

  @NonNull
  public final StatusDotView toDotView;

  @NonNull
  public final TextView toPlaceHolderView;

  @NonNull
  public final TextView toTimeView;

  private RowEventDateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fromDateView,
      @NonNull StatusDotView fromDotView, @NonNull TextView fromPlaceHolderView,
      @NonNull TextView fromTimeView, @NonNull TextView label, @NonNull TextView toDateView,
      @NonNull StatusDotView toDotView, @NonNull TextView toPlaceHolderView,
      @NonNull TextView toTimeView) {
    this.rootView = rootView;
    this.fromDateView = fromDateView;
    this.fromDotView = fromDotView;
    this.fromPlaceHolderView = fromPlaceHolderView;
    this.fromTimeView = fromTimeView;
    this.label = label;
    this.toDateView = toDateView;
    this.toDotView = toDotView;
    this.toPlaceHolderView = toPlaceHolderView;
    this.toTimeView = toTimeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is a separate step below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_event_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventDateBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine steps writes its id before the lookup, so a break leaves id naming the
    // first missing view. For example, a layout without toTimeView passes the first eight lookups,
    // then exits with id set to R.id.toTimeView.
    missingId: {
      id = R.id.fromDateView;
      TextView fromDateView = ViewBindings.findChildViewById(rootView, id);
      if (fromDateView == null) {
        break missingId;
      }

      id = R.id.fromDotView;
      StatusDotView fromDotView = ViewBindings.findChildViewById(rootView, id);
      if (fromDotView == null) {
        break missingId;
      }

      id = R.id.fromPlaceHolderView;
      TextView fromPlaceHolderView = ViewBindings.findChildViewById(rootView, id);
      if (fromPlaceHolderView == null) {
        break missingId;
      }

      id = R.id.fromTimeView;
      TextView fromTimeView = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeView == null) {
        break missingId;
      }

      id = R.id.label;
      // The label sits between the from and to groups in this lookup order, so a missing label is
      // reported before any missing to-side view.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toDateView;
      TextView toDateView = ViewBindings.findChildViewById(rootView, id);
      if (toDateView == null) {
        break missingId;
      }

      id = R.id.toDotView;
      StatusDotView toDotView = ViewBindings.findChildViewById(rootView, id);
      if (toDotView == null) {
        break missingId;
      }

      id = R.id.toPlaceHolderView;
      TextView toPlaceHolderView = ViewBindings.findChildViewById(rootView, id);
      if (toPlaceHolderView == null) {
        break missingId;
      }

      id = R.id.toTimeView;
      TextView toTimeView = ViewBindings.findChildViewById(rootView, id);
      if (toTimeView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the arguments follow the constructor's
      // parameter order, and swapping two TextViews of the same type would still compile.
      return new RowEventDateBinding((ConstraintLayout) rootView, fromDateView, fromDotView,
          fromPlaceHolderView, fromTimeView, label, toDateView, toDotView, toPlaceHolderView,
          toTimeView);
    }
    // Turns the failing id into its full resource name, which ends in id/ followed by the entry
    // name, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
