/*
 * Binds the sms_sender_view layout. bind looks up five children of a ConstraintLayout root by id,
 * in field order, and passes them with the root to the private constructor. If one is missing,
 * bind stops there and throws NullPointerException carrying that view's resource name. The inflate
 * overloads inflate the layout resource and hand the result to bind.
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


public final class SmsSenderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so any view class under the divider id passes bind without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ImageView selectionIndicationImageView;

  @NonNull
  public final ImageView warningImageView;

  private SmsSenderViewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageView8, @NonNull TextView phoneNumber,
      @NonNull ImageView selectionIndicationImageView, @NonNull ImageView warningImageView) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView8 = imageView8;
    this.phoneNumber = phoneNumber;
    this.selectionIndicationImageView = selectionIndicationImageView;
    this.warningImageView = warningImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsSenderViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The ids divider, phoneNumber and warningImageView also appear in SmsFromViewBinding. Each
    // lookup is scoped to this rootView, so the same id in another layout does not interfere.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView8);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.phoneNumber);
      if (phoneNumber == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase, so an error for this view
      // reports selection_indication_image_view.
      id = R.id.selection_indication_image_view;
      ImageView selectionIndicationImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.selection_indication_image_view);
      if (selectionIndicationImageView == null) {
        break missingId;
      }

      id = R.id.warningImageView;
      ImageView warningImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.warningImageView);
      if (warningImageView == null) {
        break missingId;
      }

      return new SmsSenderViewBinding((ConstraintLayout) rootView, divider, imageView8, phoneNumber,
          selectionIndicationImageView, warningImageView);
    }
    // Reachable only through a break from the block above, so id always holds the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmsSenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater give the root parent's layout params.
   * Attaching is left to the explicit addView below, which needs a non-null parent.
   */
  @NonNull
  public static SmsSenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sms_sender_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
