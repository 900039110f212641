/*
 * Binds the personalisation chip layout, a MaterialCardView containing a text label and an image,
 * to typed fields. inflate builds R.layout.layout_personalisation_chip and hands the root to bind.
 * bind looks up the text view, then the image view, and stops with an exception naming the first
 * one absent.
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

import androidx.viewbinding.ViewBinding;


public final class LayoutPersonalisationChipBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView personalisationImageView;

  private LayoutPersonalisationChipBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView contentTextView, @NonNull ImageView personalisationImageView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.personalisationImageView = personalisationImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalisationChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalisationChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the returned view is the
    // chip card itself, which is then added to parent by hand.
    View root = inflater.inflate(R.layout.layout_personalisation_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if bind throws, the root already added to parent stays
    // attached.
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalisationChipBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break jumps past construction with id left on that view.
    missingId: {
      id = R.id.content_text_view;
      TextView contentTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.content_text_view);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.personalisation_image_view;
      ImageView personalisationImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalisation_image_view);
      if (personalisationImageView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new LayoutPersonalisationChipBinding((MaterialCardView) rootView, contentTextView,
          personalisationImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
