/*
 * Gives typed access to a row layout whose ConstraintLayout root holds a date text. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or call
 * bind on a row view they already hold. bind looks up the required child by id and throws if it is
 * absent. groupingHeaderParentView and getRoot() return one and the same object.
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

public final class RowGroupingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final ConstraintLayout groupingHeaderParentView;

  private RowGroupingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createdDate,
      @NonNull ConstraintLayout groupingHeaderParentView) {
    this.rootView = rootView;
    this.createdDate = createdDate;
    this.groupingHeaderParentView = groupingHeaderParentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the inflated row rather than parent,
    // which is the view bind must receive. A non-null parent still lets the inflater build layout
    // params that suit it. The row is added by hand just below, and only when the caller asks.
    View root = inflater.inflate(R.layout.row_grouping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so the error can name it.
    int id;
    missingId: {
      id = R.id.createdDate;
      TextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      // This does no lookup; the field reuses the root, so the cast fails with ClassCastException
      // unless the row's root is a ConstraintLayout.
      ConstraintLayout groupingHeaderParentView = (ConstraintLayout) rootView;

      return new RowGroupingBinding((ConstraintLayout) rootView, createdDate,
          groupingHeaderParentView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry form, for example package:id/createdDate, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
