/*
 * Binds the views of the fragment_design_social_widget layout to typed public fields, so callers
 * can reach each control without their own lookups. Callers get an instance through inflate, which
 * inflates the layout and passes its root to bind, or by calling bind on a root they already hold.
 * bind looks up thirty child ids in a fixed order and calls the private constructor only when
 * every one is found. The first id that cannot be found ends the lookup with a
 * NullPointerException naming that id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

/**
 * Each instance holds references into exactly one view tree, the one passed to bind; if the layout
 * is inflated again, a new instance is needed to reach the new views.
 */
public final class FragmentDesignSocialWidgetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the incoming view to NestedScrollView, so
   * the layout's top element has to be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three align buttons are separate required lookups, made in the order center, left, right,
   * so if several are absent only the first in that order is reported.
   */
  @NonNull
  public final MaterialButton alignCenterButton;

  @NonNull
  public final MaterialButton alignLeftButton;

  @NonNull
  public final MaterialButton alignRightButton;

  /**
   * If the view found under this id has another class, the assignment in bind fails with a
   * ClassCastException instead of the missing-view message; the same holds for every field.
   */
  @NonNull
  public final CampaignCardView alignmentCardView;

  @NonNull
  public final MaterialButton boldButton;

  @NonNull
  public final CampaignCardView fontColorCardView;

  @NonNull
  public final ImageView fontColorTagImageView;

  @NonNull
  public final CampaignCardView fontSizeCardView;

  @NonNull
  public final TextView fontSizeLabelTextView;

  /**
   * bind neither sets nor reads the slider's value; it only stores the reference.
   */
  @NonNull
  public final Slider fontSizeSlider;

  @NonNull
  public final TextView fontSizeValueTextView;

  @NonNull
  public final CampaignCardView iconSetCardView;

  /**
   * Declared as a LinearLayout despite its name, so the view under this id has to be a
   * LinearLayout for bind to succeed.
   */
  @NonNull
  public final LinearLayout iconSetFrameLayout;

  /**
   * The five icon image views are five distinct ids, looked up one to five in order, and each one
   * is required.
   */
  @NonNull
  public final ImageView iconSetImageView1;

  @NonNull
  public final ImageView iconSetImageView2;

  @NonNull
  public final ImageView iconSetImageView3;

  @NonNull
  public final ImageView iconSetImageView4;

  @NonNull
  public final ImageView iconSetImageView5;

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
   * Toggle groups are bound like any other view; this class adds no check listeners and changes no
   * selection.
   */
  @NonNull
  public final MaterialButtonToggleGroup socialWidgetAlignmentButtonGroup;

  @NonNull
  public final MaterialButtonToggleGroup socialWidgetArrangementButtonGroup;

  @NonNull
  public final CampaignCardView socialWidgetArrangementCardView;

  @NonNull
  public final MaterialButton textAndIconButton;

  @NonNull
  public final MaterialButtonToggleGroup textStyleButtonGroup;

  @NonNull
  public final CampaignCardView textStyleCardView;

  @NonNull
  public final MaterialButton underlinedButton;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentDesignSocialWidgetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton alignCenterButton, @NonNull MaterialButton alignLeftButton,
      @NonNull MaterialButton alignRightButton, @NonNull CampaignCardView alignmentCardView,
      @NonNull MaterialButton boldButton, @NonNull CampaignCardView fontColorCardView,
      @NonNull ImageView fontColorTagImageView, @NonNull CampaignCardView fontSizeCardView,
      @NonNull TextView fontSizeLabelTextView, @NonNull Slider fontSizeSlider,
      @NonNull TextView fontSizeValueTextView, @NonNull CampaignCardView iconSetCardView,
      @NonNull LinearLayout iconSetFrameLayout, @NonNull ImageView iconSetImageView1,
      @NonNull ImageView iconSetImageView2, @NonNull ImageView iconSetImageView3,
      @NonNull ImageView iconSetImageView4, @NonNull ImageView iconSetImageView5,
      @NonNull FrameLayout iconSetRightFrameLayout, @NonNull MaterialButton italicButton,
      @NonNull ImageView largeFontImageView, @NonNull MaterialButton onlyIconButton,
      @NonNull ImageView smallFontImageView,
      @NonNull MaterialButtonToggleGroup socialWidgetAlignmentButtonGroup,
      @NonNull MaterialButtonToggleGroup socialWidgetArrangementButtonGroup,
      @NonNull CampaignCardView socialWidgetArrangementCardView,
      @NonNull MaterialButton textAndIconButton,
      @NonNull MaterialButtonToggleGroup textStyleButtonGroup,
      @NonNull CampaignCardView textStyleCardView, @NonNull MaterialButton underlinedButton) {
    this.rootView = rootView;
    this.alignCenterButton = alignCenterButton;
    this.alignLeftButton = alignLeftButton;
    this.alignRightButton = alignRightButton;
    this.alignmentCardView = alignmentCardView;
    this.boldButton = boldButton;
    this.fontColorCardView = fontColorCardView;
    this.fontColorTagImageView = fontColorTagImageView;
    this.fontSizeCardView = fontSizeCardView;
    this.fontSizeLabelTextView = fontSizeLabelTextView;
    this.fontSizeSlider = fontSizeSlider;
    this.fontSizeValueTextView = fontSizeValueTextView;
    this.iconSetCardView = iconSetCardView;
    this.iconSetFrameLayout = iconSetFrameLayout;
    this.iconSetImageView1 = iconSetImageView1;
    this.iconSetImageView2 = iconSetImageView2;
    this.iconSetImageView3 = iconSetImageView3;
    this.iconSetImageView4 = iconSetImageView4;
    this.iconSetImageView5 = iconSetImageView5;
    this.iconSetRightFrameLayout = iconSetRightFrameLayout;
    this.italicButton = italicButton;
    this.largeFontImageView = largeFontImageView;
    this.onlyIconButton = onlyIconButton;
    this.smallFontImageView = smallFontImageView;
    this.socialWidgetAlignmentButtonGroup = socialWidgetAlignmentButtonGroup;
    this.socialWidgetArrangementButtonGroup = socialWidgetArrangementButtonGroup;
    this.socialWidgetArrangementCardView = socialWidgetArrangementCardView;
    this.textAndIconButton = textAndIconButton;
    this.textStyleButtonGroup = textStyleButtonGroup;
    this.textStyleCardView = textStyleCardView;
    this.underlinedButton = underlinedButton;
  }

  /**
   * Returns the same view that was given to bind; after inflate this is the freshly inflated
   * layout root, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is returned unattached.
   */
  @NonNull
  public static FragmentDesignSocialWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignSocialWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params from parent without
    // adding the view, so the returned View is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_design_social_widget, parent, false);
    // Attaching by hand keeps root as the view handed to bind; inflating with true would return
    // parent instead. A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks any required id fails right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentDesignSocialWidgetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup so that it always names the view being searched; if a
      // lookup ran before its assignment, a miss would report the previous view's id.
      id = R.id.alignCenterButton;
      // findChildViewById searches the views beneath rootView and returns null when the id is
      // absent from that tree.
      MaterialButton alignCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterButton == null) {
        break missingId;
      }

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

      id = R.id.alignmentCardView;
      CampaignCardView alignmentCardView = ViewBindings.findChildViewById(rootView, id);
      if (alignmentCardView == null) {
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
      LinearLayout iconSetFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconSetFrameLayout == null) {
        break missingId;
      }

      id = R.id.iconSetImageView1;
      ImageView iconSetImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetImageView1 == null) {
        break missingId;
      }

      id = R.id.iconSetImageView2;
      ImageView iconSetImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetImageView2 == null) {
        break missingId;
      }

      id = R.id.iconSetImageView3;
      ImageView iconSetImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetImageView3 == null) {
        break missingId;
      }

      id = R.id.iconSetImageView4;
      ImageView iconSetImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetImageView4 == null) {
        break missingId;
      }

      id = R.id.iconSetImageView5;
      ImageView iconSetImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetImageView5 == null) {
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
      MaterialButtonToggleGroup socialWidgetAlignmentButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetAlignmentButtonGroup == null) {
        break missingId;
      }

      id = R.id.socialWidgetArrangementButtonGroup;
      MaterialButtonToggleGroup socialWidgetArrangementButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetArrangementButtonGroup == null) {
        break missingId;
      }

      id = R.id.socialWidgetArrangementCardView;
      CampaignCardView socialWidgetArrangementCardView = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetArrangementCardView == null) {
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

      id = R.id.textStyleCardView;
      CampaignCardView textStyleCardView = ViewBindings.findChildViewById(rootView, id);
      if (textStyleCardView == null) {
        break missingId;
      }

      id = R.id.underlinedButton;
      MaterialButton underlinedButton = ViewBindings.findChildViewById(rootView, id);
      if (underlinedButton == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast to NestedScrollView runs last, so
      // a root of the wrong type fails only after every child was found.
      return new FragmentDesignSocialWidgetBinding((NestedScrollView) rootView, alignCenterButton,
          alignLeftButton, alignRightButton, alignmentCardView, boldButton, fontColorCardView,
          fontColorTagImageView, fontSizeCardView, fontSizeLabelTextView, fontSizeSlider,
          fontSizeValueTextView, iconSetCardView, iconSetFrameLayout, iconSetImageView1,
          iconSetImageView2, iconSetImageView3, iconSetImageView4, iconSetImageView5,
          iconSetRightFrameLayout, italicButton, largeFontImageView, onlyIconButton,
          smallFontImageView, socialWidgetAlignmentButtonGroup, socialWidgetArrangementButtonGroup,
          socialWidgetArrangementCardView, textAndIconButton, textStyleButtonGroup,
          textStyleCardView, underlinedButton);
    }
    // getResourceName yields the full name in package:type/entry form, so a missing bold button
    // produces a message ending in id/boldButton; an id unknown to these resources makes this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout mismatch surfaces at bind time, when the binding is created, rather than later
    // when a null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
