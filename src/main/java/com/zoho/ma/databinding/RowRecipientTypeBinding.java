/*
 * Binds the row_recipient_type layout and gives callers a divider, the recipient-type text view
 * and a tick image through final fields. The view tree comes either from an inflate overload or
 * from a root passed to bind. In both cases bind does the only lookups, each by id under the root,
 * and aborts with a NullPointerException at the first absent child.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class RowRecipientTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView recipientTypeTextView;

  /**
   * This view is found under R.id.tickImageView, while the tick views of the settings and
   * tag-selection rows are found under tick_image.
   */
  @NonNull
  public final ImageView tickImageView;

  private RowRecipientTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView recipientTypeTextView, @NonNull ImageView tickImageView) {
    this.rootView = rootView;
    this.divider = divider;
    this.recipientTypeTextView = recipientTypeTextView;
    this.tickImageView = tickImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecipientTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecipientTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the inflated root itself, which is
    // what bind needs. Passing true to the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.row_recipient_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecipientTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // path, with id still holding the view that failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recipientTypeTextView;
      TextView recipientTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.recipientTypeTextView);
      if (recipientTypeTextView == null) {
        break missingId;
      }

      id = R.id.tickImageView;
      ImageView tickImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tickImageView);
      if (tickImageView == null) {
        break missingId;
      }

      return new RowRecipientTypeBinding((ConstraintLayout) rootView, divider,
          recipientTypeTextView, tickImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
