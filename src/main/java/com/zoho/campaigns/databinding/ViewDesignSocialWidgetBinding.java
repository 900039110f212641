/*
 * Wraps one inflated view_design_social_widget layout, whose root is a NestedScrollView, and holds
 * direct references to 26 of its descendant views so callers need no repeated id lookups. Both
 * inflate overloads inflate the layout and hand the root to bind. bind resolves each child by id
 * in a fixed order and either builds the binding or throws an exception naming the first id it
 * could not find. The constructor is private, so an instance comes only from inflate or bind, and
 * every public field is set from a successful lookup.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

/**
 * Every field is final and set once in the private constructor, so an instance never changes which
 * views it refers to; getRoot satisfies the ViewBinding contract.
 */
public final class ViewDesignSocialWidgetBinding implements ViewBinding {
  /**
   * The layout's root view, exposed through getRoot with its NestedScrollView type so callers need
   * no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field below, this is non-null for any instance: bind calls the constructor
   * only after all 26 lookups returned a view, and throws otherwise.
   */
  @NonNull
  public final MaterialButton alignCenterButton;

  @NonNull
  public final MaterialButton alignLeftButton;

  @NonNull
  public final MaterialButton alignRightButton;

  @NonNull
  public final MaterialButton boldButton;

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

  @NonNull
  public final Slider fontSizeSlider;

  @NonNull
  public final TextView fontSizeValueTextView;

  @NonNull
  public final CampaignCardView iconSetCardView;

  @NonNull
  public final FrameLayout iconSetFrameLayout;

  @NonNull
  public final FrameLayout iconSetLeftFrameLayout;

  @NonNull
  public final FrameLayout iconSetRightFrameLayout;

  @NonNull
  public final MaterialButton italicButton;

  @NonNull
  public final ImageView largeFontImageView;

  @NonNull
  public final MaterialButton onlyIconButton;

  @NonNull
  public final ImageView smallFontImageView;

  /**
   * The toggle groups and buttons such as alignLeftButton are bound as independent fields; nothing
   * in this class ties a button to its group.
   */
  @NonNull
  public final MaterialButtonToggleGroup socialWidgetAlignmentButtonGroup;

  @NonNull
  public final MaterialButtonToggleGroup socialWidgetArrangementButtonGroup;

  @NonNull
  public final MaterialButton textAndIconButton;

  @NonNull
  public final MaterialButtonToggleGroup textStyleButtonGroup;

  @NonNull
  public final MaterialButton underlinedButton;

  /**
   * Only stores references, with all checks done in bind, its sole caller. Many parameters share a
   * type, so arguments passed in the wrong order would still compile and put views in the wrong
   * fields.
   */
  private ViewDesignSocialWidgetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton alignCenterButton, @NonNull MaterialButton alignLeftButton,
      @NonNull MaterialButton alignRightButton, @NonNull MaterialButton boldButton,
      @NonNull CampaignCardView fontColorCardView, @NonNull ImageView fontColorTagImageView,
      @NonNull CampaignCardView fontFamilyCardView, @NonNull ImageView fontFamilyChevronImageView,
      @NonNull MaterialTextView fontFamilyTextView, @NonNull CampaignCardView fontSizeCardView,
      @NonNull TextView fontSizeLabelTextView, @NonNull Slider fontSizeSlider,
      @NonNull TextView fontSizeValueTextView, @NonNull CampaignCardView iconSetCardView,
      @NonNull FrameLayout iconSetFrameLayout, @NonNull FrameLayout iconSetLeftFrameLayout,
      @NonNull FrameLayout iconSetRightFrameLayout, @NonNull MaterialButton italicButton,
      @NonNull ImageView largeFontImageView, @NonNull MaterialButton onlyIconButton,
      @NonNull ImageView smallFontImageView,
      @NonNull MaterialButtonToggleGroup socialWidgetAlignmentButtonGroup,
      @NonNull MaterialButtonToggleGroup socialWidgetArrangementButtonGroup,
      @NonNull MaterialButton textAndIconButton,
      @NonNull MaterialButtonToggleGroup textStyleButtonGroup,
      @NonNull MaterialButton underlinedButton) {
    this.rootView = rootView;
    this.alignCenterButton = alignCenterButton;
    this.alignLeftButton = alignLeftButton;
    this.alignRightButton = alignRightButton;
    this.boldButton = boldButton;
    this.fontColorCardView = fontColorCardView;
    this.fontColorTagImageView = fontColorTagImageView;
    this.fontFamilyCardView = fontFamilyCardView;
    this.fontFamilyChevronImageView = fontFamilyChevronImageView;
    this.fontFamilyTextView = fontFamilyTextView;
    this.fontSizeCardView = fontSizeCardView;
    this.fontSizeLabelTextView = fontSizeLabelTextView;
    this.fontSizeSlider = fontSizeSlider;
    this.fontSizeValueTextView = fontSizeValueTextView;
    this.iconSetCardView = iconSetCardView;
    this.iconSetFrameLayout = iconSetFrameLayout;
    this.iconSetLeftFrameLayout = iconSetLeftFrameLayout;
    this.iconSetRightFrameLayout = iconSetRightFrameLayout;
    this.italicButton = italicButton;
    this.largeFontImageView = largeFontImageView;
    this.onlyIconButton = onlyIconButton;
    this.smallFontImageView = smallFontImageView;
    this.socialWidgetAlignmentButtonGroup = socialWidgetAlignmentButtonGroup;
    this.socialWidgetArrangementButtonGroup = socialWidgetArrangementButtonGroup;
    this.textAndIconButton = textAndIconButton;
    this.textStyleButtonGroup = textStyleButtonGroup;
    this.underlinedButton = underlinedButton;
  }

  /**
   * Returns the root given to bind; when inflate was called without attaching, the caller must add
   * this view to a parent itself.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no ViewGroup from which to build LayoutParams for
   * the root; the root gets params only when it is later added to a parent.
   */
  @NonNull
  public static ViewDesignSocialWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so parent only supplies LayoutParams, then attaches
   * with addView when asked. parent must be non-null whenever attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static ViewDesignSocialWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_design_social_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing, the root is already in parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * Works on any root that already contains these ids, not only one inflated here; each lookup
   * searches the views below rootView and returns null when none matches.
   */
  @NonNull
  public static ViewDesignSocialWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set just before each lookup, so at a break it holds the failing id; it is definitely
    // assigned on every path out of the block, which lets the code after the block read it.
    missingId: {
      id = R.id.alignCenterButton;
      // The generic result is cast to MaterialButton at this assignment, so a view with this id
      // but of an unrelated class raises ClassCastException here instead of being reported as
      // missing.
      MaterialButton alignCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterButton == null) {
        break missingId;
      }

      // Example: if alignCenterButton is found but alignLeftButton is not, id equals the
      // alignLeftButton id when the break runs, the remaining 24 lookups are skipped, and the
      // error names alignLeftButton.
      id = R.id.alignLeftButton;
      MaterialButton alignLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftButton == null) {
        break missingId;
      }

      id = R.id.alignRightButton;
      MaterialButton alignRightButton = ViewBindings.findChildViewById(rootView, id);
      if (alignRightButton == null) {
        break missingId;
      }

      id = R.id.boldButton;
      MaterialButton boldButton = ViewBindings.findChildViewById(rootView, id);
      if (boldButton == null) {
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

      id = R.id.iconSetCardView;
      CampaignCardView iconSetCardView = ViewBindings.findChildViewById(rootView, id);
      if (iconSetCardView == null) {
        break missingId;
      }

      id = R.id.iconSetFrameLayout;
      FrameLayout iconSetFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconSetFrameLayout == null) {
        break missingId;
      }

      id = R.id.iconSetLeftFrameLayout;
      FrameLayout iconSetLeftFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconSetLeftFrameLayout == null) {
        break missingId;
      }

      id = R.id.iconSetRightFrameLayout;
      FrameLayout iconSetRightFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconSetRightFrameLayout == null) {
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

      id = R.id.onlyIconButton;
      MaterialButton onlyIconButton = ViewBindings.findChildViewById(rootView, id);
      if (onlyIconButton == null) {
        break missingId;
      }

      id = R.id.smallFontImageView;
      ImageView smallFontImageView = ViewBindings.findChildViewById(rootView, id);
      if (smallFontImageView == null) {
        break missingId;
      }

      id = R.id.socialWidgetAlignmentButtonGroup;
      // Both toggle groups are required, so a layout lacking either one fails in bind even if a
      // caller never uses that group.
      MaterialButtonToggleGroup socialWidgetAlignmentButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetAlignmentButtonGroup == null) {
        break missingId;
      }

      id = R.id.socialWidgetArrangementButtonGroup;
      MaterialButtonToggleGroup socialWidgetArrangementButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetArrangementButtonGroup == null) {
        break missingId;
      }

      id = R.id.textAndIconButton;
      MaterialButton textAndIconButton = ViewBindings.findChildViewById(rootView, id);
      if (textAndIconButton == null) {
        break missingId;
      }

      id = R.id.textStyleButtonGroup;
      MaterialButtonToggleGroup textStyleButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (textStyleButtonGroup == null) {
        break missingId;
      }

      // Last check; reaching the return below means all 26 views were found.
      id = R.id.underlinedButton;
      MaterialButton underlinedButton = ViewBindings.findChildViewById(rootView, id);
      if (underlinedButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, even when every
      // child was found.
      return new ViewDesignSocialWidgetBinding((NestedScrollView) rootView, alignCenterButton,
          alignLeftButton, alignRightButton, boldButton, fontColorCardView, fontColorTagImageView,
          fontFamilyCardView, fontFamilyChevronImageView, fontFamilyTextView, fontSizeCardView,
          fontSizeLabelTextView, fontSizeSlider, fontSizeValueTextView, iconSetCardView,
          iconSetFrameLayout, iconSetLeftFrameLayout, iconSetRightFrameLayout, italicButton,
          largeFontImageView, onlyIconButton, smallFontImageView, socialWidgetAlignmentButtonGroup,
          socialWidgetArrangementButtonGroup, textAndIconButton, textStyleButtonGroup,
          underlinedButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, ending in id/alignLeftButton in the example above, so the message points
    // at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
