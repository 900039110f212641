/*
 * Binds the sender address row: an address text, a plain View named selectedSenderAddress, and the
 * root ConstraintLayout, exposed both through getRoot and as senderAddressParentConstraintLayout.
 * Inflation ends in bind, which requires the selection view and then the text, and throws a
 * NullPointerException naming the first one missing.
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

public final class RowSenderAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View selectedSenderAddress;

  @NonNull
  public final ConstraintLayout senderAddressParentConstraintLayout;

  @NonNull
  public final TextView senderAddressTextView;

  private RowSenderAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View selectedSenderAddress,
      @NonNull ConstraintLayout senderAddressParentConstraintLayout,
      @NonNull TextView senderAddressTextView) {
    this.rootView = rootView;
    this.selectedSenderAddress = selectedSenderAddress;
    this.senderAddressParentConstraintLayout = senderAddressParentConstraintLayout;
    this.senderAddressTextView = senderAddressTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSenderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSenderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_sender_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSenderAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View selectedSenderAddress = ViewBindings.findChildViewById(rootView, R.id.selectedSenderAddress);
      if (selectedSenderAddress == null) {
        id = R.id.selectedSenderAddress;
        break missingId;
      }

      // The root is taken as is, not searched for: findChildViewById looks only among the root's
      // children, so a lookup by the root's own id would return null. This field and rootView end
      // up holding the same object.
      ConstraintLayout senderAddressParentConstraintLayout = (ConstraintLayout) rootView;

      TextView senderAddressTextView = ViewBindings.findChildViewById(rootView, R.id.senderAddressTextView);
      if (senderAddressTextView == null) {
        id = R.id.senderAddressTextView;
        break missingId;
      }

      return new RowSenderAddressBinding((ConstraintLayout) rootView, selectedSenderAddress,
          senderAddressParentConstraintLayout, senderAddressTextView);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
