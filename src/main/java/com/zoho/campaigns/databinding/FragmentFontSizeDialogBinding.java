/*
 * Binds the font size dialog layout, rooted at a MaterialCardView, to its apply and cancel
 * buttons, its slider and two text views. inflate builds the view tree and hands it to bind, which
 * finds each child by id and passes them to the private constructor. Callers then reach the views
 * through the public final fields.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.zoho.campaigns.R;

public final class FragmentFontSizeDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the caller gets the concrete MaterialCardView
   * type without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView fontSizeLabelTextView;

  @NonNull
  public final Slider fontSizeSlider;

  @NonNull
  public final TextView fontSizeValueTextView;

  private FragmentFontSizeDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton cancelButton,
      @NonNull TextView fontSizeLabelTextView, @NonNull Slider fontSizeSlider,
      @NonNull TextView fontSizeValueTextView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.fontSizeLabelTextView = fontSizeLabelTextView;
    this.fontSizeSlider = fontSizeSlider;
    this.fontSizeValueTextView = fontSizeValueTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the result is its own root, not parent; parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_font_size_dialog, parent, false);
    // Adding to a null parent here would throw a NullPointerException, so attachToParent true
    // needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontSizeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Lookups run in alphabetical order from applyButton to fontSizeValueTextView, and any null
    // breaks to the throw. If both the slider and the value label are missing, only fontSizeSlider
    // is reported because it is checked first.
    missingId: {
      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fontSizeLabelTextView;
      TextView fontSizeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLabelTextView == null) {
        break missingId;
      }

      id = R.id.fontSizeSlider;
      Slider fontSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSlider == null) {
        break missingId;
      }

      id = R.id.fontSizeValueTextView;
      TextView fontSizeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeValueTextView == null) {
        break missingId;
      }

      return new FragmentFontSizeDialogBinding((MaterialCardView) rootView, applyButton,
          cancelButton, fontSizeLabelTextView, fontSizeSlider, fontSizeValueTextView);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
