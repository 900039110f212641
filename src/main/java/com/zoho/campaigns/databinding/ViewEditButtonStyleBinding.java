/*
 * Holds direct references to the views of the view_edit_button_style layout so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each of 35 child ids under the root, stops at the first one that is absent
 * and throws an exception naming it; if all are present, it builds one instance through the
 * private constructor. The root must be a NestedScrollView, because bind casts it. An instance
 * holds nothing but these final references, so each binding stays tied to the one tree it was
 * built from.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.campaigns.R;

public final class ViewEditButtonStyleBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot. It is private, while each child reference below is
   * public and final, so callers read the children directly but cannot replace any of them after
   * construction.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButtonToggleGroup alignmentButtonToggleGroup;

  @NonNull
  public final HorizontalScrollView alignmentHorizontalScrollView;

  @NonNull
  public final MaterialTextView alignmentTitleTextView;

  @NonNull
  public final MaterialButton boldButton;

  @NonNull
  public final MaterialButtonToggleGroup boldItalicUnderLineButtonToggleGroup;

  @NonNull
  public final HorizontalScrollView boldItalicUnderLineHorizontalScrollView;

  /**
   * A ConstraintLayout Barrier draws nothing of its own, yet it is bound like any other child. If
   * its id is removed from the layout, bind throws just as it would for a visible view.
   */
  @NonNull
  public final Barrier borderRadiusBarrier;

  @NonNull
  public final ConstraintLayout borderRadiusContainerConstraintLayout;

  @NonNull
  public final SeekBar borderRadiusSeekBar;

  @NonNull
  public final MaterialTextView borderRadiusTitle;

  @NonNull
  public final MaterialTextView borderRadiusValue;

  @NonNull
  public final TextInputEditText buttonHeightTextInputEditText;

  @NonNull
  public final TextInputLayout buttonHeightTextInputLayout;

  @NonNull
  public final MaterialTextView buttonStyleTitleTextView;

  @NonNull
  public final MaterialButtonToggleGroup buttonStyleToggleGroup;

  @NonNull
  public final HorizontalScrollView buttonStyleToggleGroupHorizontalScrollView;

  @NonNull
  public final TextInputEditText buttonWidthTextInputEditText;

  @NonNull
  public final TextInputLayout buttonWidthTextInputLayout;

  @NonNull
  public final MaterialButton centerAlignButton;

  @NonNull
  public final MaterialButton curveButtonStyleButton;

  @NonNull
  public final MaterialButton customizeButtonStyleButton;

  @NonNull
  public final MaterialButton eclipseButtonStyleButton;

  @NonNull
  public final Barrier fontBarrier;

  @NonNull
  public final MaterialTextView fontTitleTextView;

  @NonNull
  public final MaterialTextView fontValueTextView;

  @NonNull
  public final MaterialButton italicButton;

  @NonNull
  public final MaterialButton leftAlignButton;

  @NonNull
  public final MaterialButton normalButtonStyleButton;

  @NonNull
  public final MaterialButton rightAlignButton;

  @NonNull
  public final MaterialTextView textColorTitleTextView;

  @NonNull
  public final MaterialTextView textColorValueTextView;

  @NonNull
  public final MaterialTextView textSizeTitleTextView;

  @NonNull
  public final MaterialTextView textSizeValueTextView;

  @NonNull
  public final MaterialTextView textStyleTitleTextView;

  @NonNull
  public final MaterialButton underLineButton;

  /**
   * Private, so every instance comes from bind, which has already made sure each argument was
   * found. The constructor itself only stores references and checks nothing.
   */
  private ViewEditButtonStyleBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButtonToggleGroup alignmentButtonToggleGroup,
      @NonNull HorizontalScrollView alignmentHorizontalScrollView,
      @NonNull MaterialTextView alignmentTitleTextView, @NonNull MaterialButton boldButton,
      @NonNull MaterialButtonToggleGroup boldItalicUnderLineButtonToggleGroup,
      @NonNull HorizontalScrollView boldItalicUnderLineHorizontalScrollView,
      @NonNull Barrier borderRadiusBarrier,
      @NonNull ConstraintLayout borderRadiusContainerConstraintLayout,
      @NonNull SeekBar borderRadiusSeekBar, @NonNull MaterialTextView borderRadiusTitle,
      @NonNull MaterialTextView borderRadiusValue,
      @NonNull TextInputEditText buttonHeightTextInputEditText,
      @NonNull TextInputLayout buttonHeightTextInputLayout,
      @NonNull MaterialTextView buttonStyleTitleTextView,
      @NonNull MaterialButtonToggleGroup buttonStyleToggleGroup,
      @NonNull HorizontalScrollView buttonStyleToggleGroupHorizontalScrollView,
      @NonNull TextInputEditText buttonWidthTextInputEditText,
      @NonNull TextInputLayout buttonWidthTextInputLayout,
      @NonNull MaterialButton centerAlignButton, @NonNull MaterialButton curveButtonStyleButton,
      @NonNull MaterialButton customizeButtonStyleButton,
      @NonNull MaterialButton eclipseButtonStyleButton, @NonNull Barrier fontBarrier,
      @NonNull MaterialTextView fontTitleTextView, @NonNull MaterialTextView fontValueTextView,
      @NonNull MaterialButton italicButton, @NonNull MaterialButton leftAlignButton,
      @NonNull MaterialButton normalButtonStyleButton, @NonNull MaterialButton rightAlignButton,
      @NonNull MaterialTextView textColorTitleTextView,
      @NonNull MaterialTextView textColorValueTextView,
      @NonNull MaterialTextView textSizeTitleTextView,
      @NonNull MaterialTextView textSizeValueTextView,
      @NonNull MaterialTextView textStyleTitleTextView, @NonNull MaterialButton underLineButton) {
    this.rootView = rootView;
    this.alignmentButtonToggleGroup = alignmentButtonToggleGroup;
    this.alignmentHorizontalScrollView = alignmentHorizontalScrollView;
    this.alignmentTitleTextView = alignmentTitleTextView;
    this.boldButton = boldButton;
    this.boldItalicUnderLineButtonToggleGroup = boldItalicUnderLineButtonToggleGroup;
    this.boldItalicUnderLineHorizontalScrollView = boldItalicUnderLineHorizontalScrollView;
    this.borderRadiusBarrier = borderRadiusBarrier;
    this.borderRadiusContainerConstraintLayout = borderRadiusContainerConstraintLayout;
    this.borderRadiusSeekBar = borderRadiusSeekBar;
    this.borderRadiusTitle = borderRadiusTitle;
    this.borderRadiusValue = borderRadiusValue;
    this.buttonHeightTextInputEditText = buttonHeightTextInputEditText;
    this.buttonHeightTextInputLayout = buttonHeightTextInputLayout;
    this.buttonStyleTitleTextView = buttonStyleTitleTextView;
    this.buttonStyleToggleGroup = buttonStyleToggleGroup;
    this.buttonStyleToggleGroupHorizontalScrollView = buttonStyleToggleGroupHorizontalScrollView;
    this.buttonWidthTextInputEditText = buttonWidthTextInputEditText;
    this.buttonWidthTextInputLayout = buttonWidthTextInputLayout;
    this.centerAlignButton = centerAlignButton;
    this.curveButtonStyleButton = curveButtonStyleButton;
    this.customizeButtonStyleButton = customizeButtonStyleButton;
    this.eclipseButtonStyleButton = eclipseButtonStyleButton;
    this.fontBarrier = fontBarrier;
    this.fontTitleTextView = fontTitleTextView;
    this.fontValueTextView = fontValueTextView;
    this.italicButton = italicButton;
    this.leftAlignButton = leftAlignButton;
    this.normalButtonStyleButton = normalButtonStyleButton;
    this.rightAlignButton = rightAlignButton;
    this.textColorTitleTextView = textColorTitleTextView;
    this.textColorValueTextView = textColorValueTextView;
    this.textSizeTitleTextView = textSizeTitleTextView;
    this.textSizeValueTextView = textSizeValueTextView;
    this.textStyleTitleTextView = textStyleTitleTextView;
    this.underLineButton = underLineButton;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers need no cast. It returns
   * the same object that was passed to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container. Use the three-argument overload when a parent is known.
   */
  @NonNull
  public static ViewEditButtonStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ViewEditButtonStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the returned root is
    // the inflated layout itself rather than parent. Passing parent still lets its layout
    // parameters be applied to the root.
    View root = inflater.inflate(R.layout.view_edit_button_style, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent before bind runs, so a lookup failure in bind
      // leaves the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a NestedScrollView containing views with all 35 ids, not only
   * on one made by inflate. Ids are checked in a fixed order. For example, if boldButton is
   * absent, the three ids before it are found, the fourth check fails, and the message ends with
   * boldButton's resource name.
   */
  @NonNull
  public static ViewEditButtonStyleBinding bind(@NonNull View rootView) {
    // Written just before each lookup and left unchanged when that lookup fails, so after the
    // labelled block it always holds the id of the view that was not found.
    int id;
    // A labelled block rather than a loop: every failed check breaks out to the throw below, and
    // the only normal exit is the return at the end of the block. Control therefore reaches the
    // throw only when a view is missing.
    missingId: {
      id = R.id.alignmentButtonToggleGroup;
      // The lookup is generic, so the declared type of the local sets the cast. A view of another
      // class under this id throws ClassCastException here, not the missing-view error.
      MaterialButtonToggleGroup alignmentButtonToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (alignmentButtonToggleGroup == null) {
        break missingId;
      }

      id = R.id.alignmentHorizontalScrollView;
      HorizontalScrollView alignmentHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (alignmentHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.alignmentTitleTextView;
      MaterialTextView alignmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (alignmentTitleTextView == null) {
        break missingId;
      }

      id = R.id.boldButton;
      MaterialButton boldButton = ViewBindings.findChildViewById(rootView, id);
      if (boldButton == null) {
        break missingId;
      }

      id = R.id.boldItalicUnderLineButtonToggleGroup;
      MaterialButtonToggleGroup boldItalicUnderLineButtonToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (boldItalicUnderLineButtonToggleGroup == null) {
        break missingId;
      }

      id = R.id.boldItalicUnderLineHorizontalScrollView;
      HorizontalScrollView boldItalicUnderLineHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (boldItalicUnderLineHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.borderRadiusBarrier;
      Barrier borderRadiusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusBarrier == null) {
        break missingId;
      }

      // Found by id like the others even though it is a container. Later ids are still searched
      // from rootView rather than from inside this layout, so how views are nested does not affect
      // whether they are found.
      id = R.id.borderRadiusContainerConstraintLayout;
      ConstraintLayout borderRadiusContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.borderRadiusSeekBar;
      SeekBar borderRadiusSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusSeekBar == null) {
        break missingId;
      }

      id = R.id.borderRadiusTitle;
      MaterialTextView borderRadiusTitle = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusTitle == null) {
        break missingId;
      }

      id = R.id.borderRadiusValue;
      MaterialTextView borderRadiusValue = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusValue == null) {
        break missingId;
      }

      // The edit text and its TextInputLayout are looked up separately by their own ids; neither
      // is reached through the other, so each id must exist in the layout.
      id = R.id.buttonHeightTextInputEditText;
      TextInputEditText buttonHeightTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeightTextInputEditText == null) {
        break missingId;
      }

      id = R.id.buttonHeightTextInputLayout;
      TextInputLayout buttonHeightTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeightTextInputLayout == null) {
        break missingId;
      }

      id = R.id.buttonStyleTitleTextView;
      MaterialTextView buttonStyleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonStyleTitleTextView == null) {
        break missingId;
      }

      id = R.id.buttonStyleToggleGroup;
      MaterialButtonToggleGroup buttonStyleToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonStyleToggleGroup == null) {
        break missingId;
      }

      id = R.id.buttonStyleToggleGroupHorizontalScrollView;
      HorizontalScrollView buttonStyleToggleGroupHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (buttonStyleToggleGroupHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.buttonWidthTextInputEditText;
      TextInputEditText buttonWidthTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (buttonWidthTextInputEditText == null) {
        break missingId;
      }

      id = R.id.buttonWidthTextInputLayout;
      TextInputLayout buttonWidthTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonWidthTextInputLayout == null) {
        break missingId;
      }

      id = R.id.centerAlignButton;
      MaterialButton centerAlignButton = ViewBindings.findChildViewById(rootView, id);
      if (centerAlignButton == null) {
        break missingId;
      }

      id = R.id.curveButtonStyleButton;
      MaterialButton curveButtonStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (curveButtonStyleButton == null) {
        break missingId;
      }

      id = R.id.customizeButtonStyleButton;
      MaterialButton customizeButtonStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (customizeButtonStyleButton == null) {
        break missingId;
      }

      id = R.id.eclipseButtonStyleButton;
      MaterialButton eclipseButtonStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (eclipseButtonStyleButton == null) {
        break missingId;
      }

      id = R.id.fontBarrier;
      Barrier fontBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fontBarrier == null) {
        break missingId;
      }

      id = R.id.fontTitleTextView;
      MaterialTextView fontTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fontTitleTextView == null) {
        break missingId;
      }

      id = R.id.fontValueTextView;
      MaterialTextView fontValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (fontValueTextView == null) {
        break missingId;
      }

      id = R.id.italicButton;
      MaterialButton italicButton = ViewBindings.findChildViewById(rootView, id);
      if (italicButton == null) {
        break missingId;
      }

      id = R.id.leftAlignButton;
      MaterialButton leftAlignButton = ViewBindings.findChildViewById(rootView, id);
      if (leftAlignButton == null) {
        break missingId;
      }

      id = R.id.normalButtonStyleButton;
      MaterialButton normalButtonStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (normalButtonStyleButton == null) {
        break missingId;
      }

      id = R.id.rightAlignButton;
      MaterialButton rightAlignButton = ViewBindings.findChildViewById(rootView, id);
      if (rightAlignButton == null) {
        break missingId;
      }

      id = R.id.textColorTitleTextView;
      MaterialTextView textColorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (textColorTitleTextView == null) {
        break missingId;
      }

      id = R.id.textColorValueTextView;
      MaterialTextView textColorValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (textColorValueTextView == null) {
        break missingId;
      }

      id = R.id.textSizeTitleTextView;
      MaterialTextView textSizeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTitleTextView == null) {
        break missingId;
      }

      id = R.id.textSizeValueTextView;
      MaterialTextView textSizeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeValueTextView == null) {
        break missingId;
      }

      id = R.id.textStyleTitleTextView;
      MaterialTextView textStyleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (textStyleTitleTextView == null) {
        break missingId;
      }

      // This is the last id checked. A layout missing several ids reports only the first of them
      // in this order, so fixing one may reveal the next.
      id = R.id.underLineButton;
      MaterialButton underLineButton = ViewBindings.findChildViewById(rootView, id);
      if (underLineButton == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeed. The cast of rootView to NestedScrollView throws
      // ClassCastException if the layout's root is another class, even though every child lookup
      // has already passed.
      return new ViewEditButtonStyleBinding((NestedScrollView) rootView, alignmentButtonToggleGroup,
          alignmentHorizontalScrollView, alignmentTitleTextView, boldButton,
          boldItalicUnderLineButtonToggleGroup, boldItalicUnderLineHorizontalScrollView,
          borderRadiusBarrier, borderRadiusContainerConstraintLayout, borderRadiusSeekBar,
          borderRadiusTitle, borderRadiusValue, buttonHeightTextInputEditText,
          buttonHeightTextInputLayout, buttonStyleTitleTextView, buttonStyleToggleGroup,
          buttonStyleToggleGroupHorizontalScrollView, buttonWidthTextInputEditText,
          buttonWidthTextInputLayout, centerAlignButton, curveButtonStyleButton,
          customizeButtonStyleButton, eclipseButtonStyleButton, fontBarrier, fontTitleTextView,
          fontValueTextView, italicButton, leftAlignButton, normalButtonStyleButton,
          rightAlignButton, textColorTitleTextView, textColorValueTextView, textSizeTitleTextView,
          textSizeValueTextView, textStyleTitleTextView, underLineButton);
    }
    // Converts the failing integer id into its resource name, which reads better in the message
    // than the raw number. The name comes from the Resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. For example, a missing
    // underLineButton yields this prefix followed by the name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
