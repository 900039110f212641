package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;
import com.zoho.ma.R.ViewIds;

import binding.ViewBinding;

import views.ViewFinder;

/**
 * Binds sms_sender_view. phoneNumber, divider and warningImageView are looked up by the same IDs
 * as in SmsFromViewBinding, so changing those IDs touches both classes.
 */
public final class SmsSenderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
    // The lookup order decides which view is reported when several are absent.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewFinder.findView(ViewIds.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.imageView8;
      ImageView imageView8 = (ImageView) ViewFinder.findView(ViewIds.imageView8, rootView);
      if (imageView8 == null) {
        break missingId;
      }

      id = ViewIds.phoneNumber;
      TextView phoneNumber = (TextView) ViewFinder.findView(ViewIds.phoneNumber, rootView);
      if (phoneNumber == null) {
        break missingId;
      }

      // The resource ID is selection_indication_image_view while the field is
      // selectionIndicationImageView.
      id = ViewIds.selection_indication_image_view;
      ImageView selectionIndicationImageView = (ImageView) ViewFinder.findView(ViewIds.selection_indication_image_view, rootView);
      if (selectionIndicationImageView == null) {
        break missingId;
      }

      id = ViewIds.warningImageView;
      ImageView warningImageView = (ImageView) ViewFinder.findView(ViewIds.warningImageView, rootView);
      if (warningImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children were found.
      return new SmsSenderViewBinding((ConstraintLayout) rootView, divider, imageView8, phoneNumber,
          selectionIndicationImageView, warningImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmsSenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsSenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.sms_sender_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
