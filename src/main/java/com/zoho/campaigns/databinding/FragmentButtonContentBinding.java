/*
 * Gives typed, final access to the nineteen descendant views of the fragment_button_content
 * layout, whose root is a NestedScrollView. inflate inflates the layout detached, optionally adds
 * it to a parent, then hands the root to bind. bind looks the views up one by one in alphabetical
 * order of their field names and constructs the object only once every lookup has returned a view.
 * The first null ends the search and raises a NullPointerException naming that ID. The private
 * constructor assigns the fields once, and they are never reassigned.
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

public final class FragmentButtonContentBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind requires it to be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field here, this is set only from a successful lookup in bind, so it is
   * non-null for the object's whole life. The field's declared class must match the view's class
   * in the layout.
   */
  @NonNull
  public final MaterialButton boldButton;

  @NonNull
  public final TextInputEditText buttonNameTextInputEditText;

  @NonNull
  public final TextInputLayout buttonNameTextInputLayout;

  /**
   * This is found as a descendant, so it is a view inside the scroll root rather than the root
   * itself.
   */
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
  public final CampaignCardView fontSizeCardView;

  @NonNull
  public final TextView fontSizeLabelTextView;

  /**
   * bind sets nothing on the slider, so its value and range stay as the layout declares them.
   */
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

  /**
   * Looked up independently of the three MaterialButton fields; bind does not check that those
   * buttons sit inside this group.
   */
  @NonNull
  public final MaterialButtonToggleGroup textStyleButtonGroup;

  @NonNull
  public final CampaignCardView textStyleButtonGroupCardView;

  @NonNull
  public final MaterialButton underlinedButton;

  private FragmentButtonContentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton boldButton, @NonNull TextInputEditText buttonNameTextInputEditText,
      @NonNull TextInputLayout buttonNameTextInputLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull CampaignCardView fontColorCardView,
      @NonNull ImageView fontColorTagImageView, @NonNull CampaignCardView fontFamilyCardView,
      @NonNull ImageView fontFamilyChevronImageView, @NonNull MaterialTextView fontFamilyTextView,
      @NonNull CampaignCardView fontSizeCardView, @NonNull TextView fontSizeLabelTextView,
      @NonNull Slider fontSizeSlider, @NonNull TextView fontSizeValueTextView,
      @NonNull MaterialButton italicButton, @NonNull ImageView largeFontImageView,
      @NonNull ImageView smallFontImageView,
      @NonNull MaterialButtonToggleGroup textStyleButtonGroup,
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
    this.fontSizeCardView = fontSizeCardView;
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

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes yield no LayoutParams until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentButtonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and a non-null parent only shapes the root's LayoutParams.
    // bind receives the inflated root rather than the parent that an attaching inflate would
    // return. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_button_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each block records the ID in id, searches rootView's descendants for it, and breaks out of the
   * labeled block on null. That skips the return and falls through to the exception with id still
   * naming the failed view. Lookups stop at the first failure, so only one missing view is
   * reported per call. Example: with italicButton and underlinedButton both absent, the thirteen
   * earlier lookups pass, id becomes R.id.italicButton, and the message names it while
   * underlinedButton is never searched.
   */
  @NonNull
  public static FragmentButtonContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boldButton;
      // The result of findChildViewById is cast to the declared field type on assignment. A view
      // that has the right ID but another class therefore fails with ClassCastException, not the
      // missing-view message.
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

      id = R.id.fontSizeCardView;
      CampaignCardView fontSizeCardView = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeCardView == null) {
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

      // The root cast is the last check; a root that is not a NestedScrollView fails here with
      // ClassCastException after all lookups have passed.
      return new FragmentButtonContentBinding((NestedScrollView) rootView, boldButton,
          buttonNameTextInputEditText, buttonNameTextInputLayout, constraintLayout,
          fontColorCardView, fontColorTagImageView, fontFamilyCardView, fontFamilyChevronImageView,
          fontFamilyTextView, fontSizeCardView, fontSizeLabelTextView, fontSizeSlider,
          fontSizeValueTextView, italicButton, largeFontImageView, smallFontImageView,
          textStyleButtonGroup, textStyleButtonGroupCardView, underlinedButton);
    }
    // Resolves the ID to its full resource name for the message. The exception type is
    // NullPointerException, so callers that catch missing views must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
