/*
 * Binds the dialog_result_summary_status layout, whose root is a MaterialCardView, to two typed
 * fields: a TextView and a MaterialButton. The inflate overloads build the view tree and pass its
 * root to bind. bind finds both children by ID and throws a NullPointerException naming the first
 * one it cannot find. Only bind calls the constructor.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;

public final class DialogResultSummaryStatusBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bulkImportResultSummaryWaitingMsg;

  @NonNull
  public final MaterialButton closeDialogButton;

  private DialogResultSummaryStatusBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bulkImportResultSummaryWaitingMsg,
      @NonNull MaterialButton closeDialogButton) {
    this.rootView = rootView;
    this.bulkImportResultSummaryWaitingMsg = bulkImportResultSummaryWaitingMsg;
    this.closeDialogButton = closeDialogButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultSummaryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultSummaryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the card itself, which bind then casts to MaterialCardView.
    // Attaching is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_result_summary_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultSummaryStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The text view is checked before the button, so if both are missing the message names
      // bulk_import_result_summary_waiting_msg.
      id = R.id.bulk_import_result_summary_waiting_msg;
      TextView bulkImportResultSummaryWaitingMsg = ViewBindings.findChildViewById(rootView, id);
      if (bulkImportResultSummaryWaitingMsg == null) {
        break missingId;
      }

      id = R.id.closeDialogButton;
      MaterialButton closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      return new DialogResultSummaryStatusBinding((MaterialCardView) rootView,
          bulkImportResultSummaryWaitingMsg, closeDialogButton);
    }
    // Reached only through a break, with id holding the missing ID. getResourceName turns that ID
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
