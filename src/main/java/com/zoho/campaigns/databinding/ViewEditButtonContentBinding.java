/*
 * Binds the button-content editing layout to typed references, so callers reach its controls
 * without their own id lookups. Either inflate overload builds the view tree and passes its root
 * to bind, which looks up each required child by id and hands them all to the private constructor.
 * Any required child that is absent stops binding with a NullPointerException naming that id. A
 * finished binding holds final references only, so it never changes after it is built.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

/**
 * Each instance is built by bind only, so every public field is non-null once a caller receives
 * it.
 */
public final class ViewEditButtonContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers reach the scroll container only through
   * the ViewBinding interface.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The bold, italic and underlined buttons are looked up separately from textStyleButtonGroup,
   * even though the names suggest they sit inside that group.
   */
  @NonNull
  public final MaterialButton boldButton;

  @NonNull
  public final TextInputEditText buttonNameTextInputEditText;

  @NonNull
  public final TextInputLayout buttonNameTextInputLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CampaignCardView fontColorCardView;

  @NonNull
  public final ImageView fontColorTagImageView;

  @NonNull
  public final CampaignCardView fontFamilyCardView;

  @NonNull
  public final ImageView fontFamilyChevronImageView;

  @NonNull
  public final MaterialTextView fontFamilyTextView;

  @NonNull
  public final TextView fontSizeLabelTextView;

  @NonNull
  public final Slider fontSizeSlider;

  @NonNull
  public final TextView fontSizeValueTextView;

  @NonNull
  public final MaterialButton italicButton;

  @NonNull
  public final ImageView largeFontImageView;

  @NonNull
  public final ImageView smallFontImageView;

  @NonNull
  public final MaterialButtonToggleGroup textStyleButtonGroup;

  @NonNull
  public final CampaignCardView textStyleButtonGroupCardView;

  @NonNull
  public final MaterialButton underlinedButton;

  /**
   * Private, so the only path here is bind, which has already checked every argument for null.
   */
  private ViewEditButtonContentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton boldButton, @NonNull TextInputEditText buttonNameTextInputEditText,
      @NonNull TextInputLayout buttonNameTextInputLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull CampaignCardView fontColorCardView, @NonNull ImageView fontColorTagImageView,
      @NonNull CampaignCardView fontFamilyCardView, @NonNull ImageView fontFamilyChevronImageView,
      @NonNull MaterialTextView fontFamilyTextView, @NonNull TextView fontSizeLabelTextView,
      @NonNull Slider fontSizeSlider, @NonNull TextView fontSizeValueTextView,
      @NonNull MaterialButton italicButton, @NonNull ImageView largeFontImageView,
      @NonNull ImageView smallFontImageView, @NonNull MaterialButtonToggleGroup textStyleButtonGroup,
      @NonNull CampaignCardView textStyleButtonGroupCardView,
      @NonNull MaterialButton underlinedButton) {
    this.rootView = rootView;
    this.boldButton = boldButton;
    this.buttonNameTextInputEditText = buttonNameTextInputEditText;
    this.buttonNameTextInputLayout = buttonNameTextInputLayout;
    this.constraintLayout = constraintLayout;
    this.fontColorCardView = fontColorCardView;
    this.fontColorTagImageView = fontColorTagImageView;
    this.fontFamilyCardView = fontFamilyCardView;
    this.fontFamilyChevronImageView = fontFamilyChevronImageView;
    this.fontFamilyTextView = fontFamilyTextView;
    this.fontSizeLabelTextView = fontSizeLabelTextView;
    this.fontSizeSlider = fontSizeSlider;
    this.fontSizeValueTextView = fontSizeValueTextView;
    this.italicButton = italicButton;
    this.largeFontImageView = largeFontImageView;
    this.smallFontImageView = smallFontImageView;
    this.textStyleButtonGroup = textStyleButtonGroup;
    this.textStyleButtonGroupCardView = textStyleButtonGroupCardView;
    this.underlinedButton = underlinedButton;
  }

  /**
   * Returns the same NestedScrollView that bind cast and stored, so callers can add it to a screen
   * or attach it to a parent themselves.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ViewEditButtonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static ViewEditButtonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while holding attachToParent at false lets the inflater build layout params
    // from parent without attaching the root yet; attaching is then done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.view_edit_button_content, parent, false);
    // Attaching happens only after a full inflate and before bind runs, so a missing child still
    // throws, but only after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView that contains views with every required id; otherwise bind
   * throws, ClassCastException for a wrong root type and NullPointerException for an absent child.
   */
  @NonNull
  public static ViewEditButtonContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing value, and no flag is needed.
    missingId: {
      id = R.id.boldButton;
      // Lookups run in field order and stop at the first miss, so if both italicButton and
      // underlinedButton were absent, only italicButton would be reported.
      MaterialButton boldButton = ViewBindings.findChildViewById(rootView, id);
      if (boldButton == null) {
        break missingId;
      }

      id = R.id.buttonNameTextInputEditText;
      TextInputEditText buttonNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (buttonNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.buttonNameTextInputLayout;
      TextInputLayout buttonNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fontColorCardView;
      CampaignCardView fontColorCardView = ViewBindings.findChildViewById(rootView, id);
      if (fontColorCardView == null) {
        break missingId;
      }

      id = R.id.fontColorTagImageView;
      ImageView fontColorTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (fontColorTagImageView == null) {
        break missingId;
      }

      id = R.id.fontFamilyCardView;
      CampaignCardView fontFamilyCardView = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyCardView == null) {
        break missingId;
      }

      id = R.id.fontFamilyChevronImageView;
      ImageView fontFamilyChevronImageView = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyChevronImageView == null) {
        break missingId;
      }

      id = R.id.fontFamilyTextView;
      MaterialTextView fontFamilyTextView = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyTextView == null) {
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

      id = R.id.italicButton;
      MaterialButton italicButton = ViewBindings.findChildViewById(rootView, id);
      if (italicButton == null) {
        break missingId;
      }

      id = R.id.largeFontImageView;
      ImageView largeFontImageView = ViewBindings.findChildViewById(rootView, id);
      if (largeFontImageView == null) {
        break missingId;
      }

      id = R.id.smallFontImageView;
      ImageView smallFontImageView = ViewBindings.findChildViewById(rootView, id);
      if (smallFontImageView == null) {
        break missingId;
      }

      id = R.id.textStyleButtonGroup;
      MaterialButtonToggleGroup textStyleButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (textStyleButtonGroup == null) {
        break missingId;
      }

      id = R.id.textStyleButtonGroupCardView;
      CampaignCardView textStyleButtonGroupCardView = ViewBindings.findChildViewById(rootView, id);
      if (textStyleButtonGroupCardView == null) {
        break missingId;
      }

      id = R.id.underlinedButton;
      MaterialButton underlinedButton = ViewBindings.findChildViewById(rootView, id);
      if (underlinedButton == null) {
        break missingId;
      }

      // Reached only if all eighteen lookups found a view; the root is cast here, so a root of
      // another type fails even when every child is present.
      return new ViewEditButtonContentBinding((NestedScrollView) rootView, boldButton,
          buttonNameTextInputEditText, buttonNameTextInputLayout, constraintLayout,
          fontColorCardView, fontColorTagImageView, fontFamilyCardView, fontFamilyChevronImageView,
          fontFamilyTextView, fontSizeLabelTextView, fontSizeSlider, fontSizeValueTextView,
          italicButton, largeFontImageView, smallFontImageView, textStyleButtonGroup,
          textStyleButtonGroupCardView, underlinedButton);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message shows which view is missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the error type here, so a caller that catches errors has to catch
    // that type to handle a layout that lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
