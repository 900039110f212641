/*
 * Binds the layout_custom_snackbar_smart_action layout: a MaterialCardView root with an icon, a
 * title and a message. It follows the same inflate-then-bind path as the privacy snackbar binding,
 * but its bind checks only three children and expects no button. Any extra children the layout
 * carries are ignored.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;

public final class LayoutCustomSnackbarSmartActionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MaterialCardView rootCardView;

  @NonNull
  public final TextView titleTextView;

  private LayoutCustomSnackbarSmartActionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView iconImageView, @NonNull TextView messageTextView,
      @NonNull MaterialCardView rootCardView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.rootCardView = rootCardView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSnackbarSmartActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSnackbarSmartActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the card. When attachToParent is true, the
    // caller's parent must be non-null.
    View root = inflater.inflate(R.layout.layout_custom_snackbar_smart_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSnackbarSmartActionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // iconImageView, messageTextView and titleTextView are checked in that order. If the icon is
      // absent, the title is never searched.
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The root fills rootCardView because a child lookup never returns the root itself. This
      // step cannot fail on a missing ID, only with ClassCastException when the root is not a
      // card.
      MaterialCardView rootCardView = (MaterialCardView) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new LayoutCustomSnackbarSmartActionBinding((MaterialCardView) rootView, iconImageView,
          messageTextView, rootCardView, titleTextView);
    }
    // A missing message view, for example, yields a message ending in id/messageTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
