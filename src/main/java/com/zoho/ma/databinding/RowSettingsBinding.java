/*
 * Binds the row_settings layout and exposes a divider, a tick image and the value text view.
 * inflate produces the row, and bind resolves the three children in the order divider, tick_image,
 * value_text_view. bind returns a fully populated instance, or throws when one of the children is
 * absent.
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
public final class RowSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView tickImage;

  @NonNull
  public final TextView valueTextView;

  private RowSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView tickImage, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.tickImage = tickImage;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_settings, parent, false);
    // The row is added before bind resolves its children. If bind then throws, the row is already
    // in the parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if divider and tick_image are present but value_text_view is missing, id ends
    // at R.id.value_text_view and the message names that view.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tick_image;
      ImageView tickImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tick_image);
      if (tickImage == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.value_text_view);
      if (valueTextView == null) {
        break missingId;
      }

      // The root is cast only after all three children have been found, so a root of the wrong
      // class is reported only when the children are complete.
      return new RowSettingsBinding((ConstraintLayout) rootView, divider, tickImage, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
