/*
 * Holds typed references to the views of the whatsapp_content_view layout: a MaterialCardView root
 * with one image and two text views. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each child by id and either builds the holder or throws, so every
 * public field is set once and is non-null for the holder's life.
 */
package com.zoho.ma.databinding;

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
import com.zoho.ma.R;


public final class WhatsappContentViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView phoneName;

  @NonNull
  public final TextView phoneNumber;

  private WhatsappContentViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageView5, @NonNull TextView phoneName, @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.phoneName = phoneName;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent but
    // still return the inflated view, not parent. Attaching is done separately below, and that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.whatsapp_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappContentViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found; if imageView5 exists but phoneName does not, the message carries phoneName's full
      // package:type/entry resource name.
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.phoneName;
      TextView phoneName = ViewBindings.findChildViewById(rootView, R.id.phoneName);
      if (phoneName == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, R.id.phoneNumber);
      if (phoneNumber == null) {
        break missingId;
      }

      // The layout's root must be a MaterialCardView, or this cast throws ClassCastException.
      return new WhatsappContentViewBinding((MaterialCardView) rootView, imageView5, phoneName,
          phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
