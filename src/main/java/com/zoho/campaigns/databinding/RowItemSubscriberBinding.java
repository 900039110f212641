/*
 * Wraps the row_item_subscriber layout, a FrameLayout holding one email address TextView, in a
 * typed holder. Both inflate overloads hand the new view to bind, which finds email_address by id
 * or throws naming it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowItemSubscriberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emailAddress;

  private RowItemSubscriberBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emailAddress) {
    this.rootView = rootView;
    this.emailAddress = emailAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSubscriberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is created unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params here; the addView below attaches it and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.row_item_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSubscriberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.email_address;
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of another class.
      return new RowItemSubscriberBinding((FrameLayout) rootView, emailAddress);
    }
    // With one required child, the reported name is always email_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
