/*
 * Binds the layout_custom_snackbar_privacy layout: a MaterialCardView root holding an icon, a
 * title, a message and a review MaterialButton. The inflate overloads build the tree and pass it
 * to bind. bind looks up the four children by ID in order and throws, naming the first one
 * missing. The root is exposed twice: privately for getRoot and publicly as rootCardView.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;

public final class LayoutCustomSnackbarPrivacyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MaterialButton reviewButton;

  @NonNull
  public final MaterialCardView rootCardView;

  @NonNull
  public final TextView titleTextView;

  private LayoutCustomSnackbarPrivacyBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView iconImageView, @NonNull TextView messageTextView,
      @NonNull MaterialButton reviewButton, @NonNull MaterialCardView rootCardView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.reviewButton = reviewButton;
    this.rootCardView = rootCardView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSnackbarPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSnackbarPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the card itself is returned. Attaching happens
    // separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_custom_snackbar_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSnackbarPrivacyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookups search only below the card, so a view with this ID outside the inflated tree is
      // never matched.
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

      id = R.id.reviewButton;
      MaterialButton reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById does not match the root itself. This step
      // needs no ID check and leaves id unchanged.
      MaterialCardView rootCardView = (MaterialCardView) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and rootCardView receive the same card.
      return new LayoutCustomSnackbarPrivacyBinding((MaterialCardView) rootView, iconImageView,
          messageTextView, reviewButton, rootCardView, titleTextView);
    }
    // For a layout lacking the review button, the message ends in id/reviewButton, the full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
