/*
 * Binds the custom privacy snackbar layout, whose root is a MaterialCardView, to typed fields for
 * an icon, three TextViews and the root card. The inflate overloads create the card and pass it to
 * bind. bind looks up each child by id below the root and takes rootCardView from the root
 * directly. A missing child makes bind throw a NullPointerException naming that id instead of
 * returning a binding.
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

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


/**
 * A view binding class for the {@link com.google.android.material.card.MaterialCardView} layout resource file {@code layout/layout_custom_snackbar_privacy.xml}.
 *
 * <p> This class implements {@link androidx.viewbinding.ViewBinding} and provides access
 * to the root view, as well as the ID'd views in the layout.
 */
public final class LayoutCustomSnackbarPrivacyBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Set to the same card as rootCardView; getRoot returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView reviewTextView;

  /**
   * Taken from the root view, not from a child lookup, so it is identical to rootView.
   */
  @NonNull
  public final MaterialCardView rootCardView;

  @NonNull
  public final TextView titleTextView;

  private LayoutCustomSnackbarPrivacyBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView iconImageView, @NonNull TextView messageTextView,
      @NonNull TextView reviewTextView, @NonNull MaterialCardView rootCardView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.reviewTextView = reviewTextView;
    this.rootCardView = rootCardView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static LayoutCustomSnackbarPrivacyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break reports the right child. For example, if
    // review_text_view is missing, id still holds R.id.review_text_view when the throw runs.
    int id;
    missingId: {
      id = R.id.icon_image_view;
      // The search covers only views below the root. A view with this id but a different class
      // throws ClassCastException.
      ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image_view);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_text_view);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.review_text_view;
      TextView reviewTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.review_text_view);
      if (reviewTextView == null) {
        break missingId;
      }

      // Cast from rootView directly, because findChildViewById never returns the root; it fails
      // with ClassCastException if the root is not a MaterialCardView.
      MaterialCardView rootCardView = (MaterialCardView) rootView;

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text_view);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after every lookup is non-null.
      return new LayoutCustomSnackbarPrivacyBinding((MaterialCardView) rootView, iconImageView,
          messageTextView, reviewTextView, rootCardView, titleTextView);
    }
    // Runs only after a break; getResourceName turns the id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCustomSnackbarPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSnackbarPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the card root bind expects; a non-null parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_custom_snackbar_privacy, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
