/*
 * Binds a history row with a date, a file name, a StatusDotView, a FlexboxLayout of details and a
 * ColoredBorderedBadge, all under a ConstraintLayout root. inflate creates the row and hands it to
 * bind. bind resolves each child by id, and any absent one ends binding with a
 * NullPointerException that names it. rowImportHistoryList is the root itself, not a separate
 * child.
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

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.StatusDotView;

public final class RowImportHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final StatusDotView dotView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final FlexboxLayout rowHistoryDetails;

  @NonNull
  public final ConstraintLayout rowImportHistoryList;

  @NonNull
  public final ColoredBorderedBadge statusOfFile;

  private RowImportHistoryListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull StatusDotView dotView, @NonNull TextView fileName,
      @NonNull FlexboxLayout rowHistoryDetails, @NonNull ConstraintLayout rowImportHistoryList,
      @NonNull ColoredBorderedBadge statusOfFile) {
    this.rootView = rootView;
    this.date = date;
    this.dotView = dotView;
    this.fileName = fileName;
    this.rowHistoryDetails = rowHistoryDetails;
    this.rowImportHistoryList = rowImportHistoryList;
    this.statusOfFile = statusOfFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImportHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImportHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row rather than parent, so bind gets the right root; parent, if
    // given, still shapes the layout params.
    View root = inflater.inflate(R.layout.row_import_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImportHistoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so the error can name it.
    int id;
    // The lookups run in the order shown, and the first null stops the rest, so at most one
    // missing id is ever reported per call.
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

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      // The resource id uses underscores (row_history_details) while the field is camel case, so a
      // change to the id in the layout must be matched in this lookup.
      id = R.id.row_history_details;
      FlexboxLayout rowHistoryDetails = ViewBindings.findChildViewById(rootView, id);
      if (rowHistoryDetails == null) {
        break missingId;
      }

      // This sits between the lookups but performs none; it only casts the root, so it cannot
      // trigger the throw, but it fails with ClassCastException for a non-ConstraintLayout root.
      ConstraintLayout rowImportHistoryList = (ConstraintLayout) rootView;

      // This check runs last, so if dotView and statusOfFile are both absent the message names
      // dotView.
      id = R.id.statusOfFile;
      ColoredBorderedBadge statusOfFile = ViewBindings.findChildViewById(rootView, id);
      if (statusOfFile == null) {
        break missingId;
      }

      return new RowImportHistoryListBinding((ConstraintLayout) rootView, date, dotView, fileName,
          rowHistoryDetails, rowImportHistoryList, statusOfFile);
    }
    // The message carries the resource name of the id that failed, in package:type/entry form,
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
