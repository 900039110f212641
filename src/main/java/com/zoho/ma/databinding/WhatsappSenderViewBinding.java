/*
 * Binds whatsapp_sender_view, a ConstraintLayout holding a divider, name and number text views and
 * a selection indicator image, into a holder of typed fields. inflate creates the view tree and
 * calls bind. bind looks up the four children in order and returns the holder only when all of
 * them exist; otherwise it throws NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;


public final class WhatsappSenderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView phoneName;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ImageView selectionIndicationImageView;

  private WhatsappSenderViewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView phoneName, @NonNull TextView phoneNumber,
      @NonNull ImageView selectionIndicationImageView) {
    this.rootView = rootView;
    this.divider = divider;
    this.phoneName = phoneName;
    this.phoneNumber = phoneNumber;
    this.selectionIndicationImageView = selectionIndicationImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappSenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappSenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent. When
    // attachToParent is true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.whatsapp_sender_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappSenderViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is requested as a plain View, so a view of any type with this id satisfies it. The
      // typed lookups below differ: a view of the wrong type fails with ClassCastException at the
      // assignment, because the generic result is cast there.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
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

      // The resource id is selection_indication_image_view while the field is camelCase; a missing
      // view reports the snake_case resource name.
      id = R.id.selection_indication_image_view;
      ImageView selectionIndicationImageView = ViewBindings.findChildViewById(rootView, R.id.selection_indication_image_view);
      if (selectionIndicationImageView == null) {
        break missingId;
      }

      return new WhatsappSenderViewBinding((ConstraintLayout) rootView, divider, phoneName,
          phoneNumber, selectionIndicationImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
