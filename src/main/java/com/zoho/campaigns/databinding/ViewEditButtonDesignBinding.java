/*
 * Holds typed references to the views of the view_edit_button_design layout, whose root is a
 * NestedScrollView, so callers can use those views without looking them up by ID. An instance
 * comes from inflate, which inflates the layout and passes its root to bind, or from bind alone on
 * a root the caller already has. bind resolves each ID-bearing child in a fixed order and either
 * builds the object through the private constructor or throws naming the first ID it could not
 * find. Every field is final and set once, so a binding always reflects the view tree it was bound
 * to.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete type.
 */
public final class ViewEditButtonDesignBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to this type,
   * so the root of the bound tree must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton alignCenterButton;

  @NonNull
  public final MaterialButton alignLeftButton;

  @NonNull
  public final MaterialButton alignRightButton;

  /**
   * CampaignCardView is a project type; bind requires the view with this ID to be of that class,
   * or the typed lookup fails when its result is assigned.
   */
  @NonNull
  public final CampaignCardView alignmentCardView;

  /**
   * A ConstraintLayout Barrier is a non-drawing helper placed at the outermost edge of the views
   * it references; it is bound here like any other child.
   */
  @NonNull
  public final Barrier borderBarrier;

  /**
   * Declared as a TextView despite its name, so callers reach only TextView and View methods
   * through this field.
   */
  @NonNull
  public final TextView borderColorCardView;

  @NonNull
  public final TextView borderColorLabelTextView;

  @NonNull
  public final CampaignCardView borderContainerCardView;

  @NonNull
  public final Barrier borderRadiusBarrier;

  @NonNull
  public final CampaignCardView borderRadiusCardView;

  @NonNull
  public final CardView borderRadiusDecrementCardView;

  @NonNull
  public final CardView borderRadiusIncrementCardView;

  @NonNull
  public final TextView borderRadiusLabelTextView;

  @NonNull
  public final TextView borderRadiusValueTextView;

  @NonNull
  public final Barrier borderSizeBarrier;

  @NonNull
  public final CardView borderSizeDecrementCardView;

  @NonNull
  public final CardView borderSizeIncrementCardView;

  @NonNull
  public final TextView borderSizeLabelTextView;

  @NonNull
  public final TextView borderSizeValueTextView;

  /**
   * A MaterialButtonToggleGroup is a layout that lays out and tracks checked state for the
   * MaterialButtons it contains.
   */
  @NonNull
  public final MaterialButtonToggleGroup buttonAlignmentButtonGroup;

  /**
   * Like borderColorCardView, this is a TextView and not a card class, whatever its name suggests.
   */
  @NonNull
  public final TextView buttonColorCardView;

  @NonNull
  public final CampaignCardView buttonColorContainerCardView;

  @NonNull
  public final TextView buttonColorLabelTextView;

  @NonNull
  public final MaterialButtonToggleGroup buttonShapeButtonGroup;

  @NonNull
  public final CampaignCardView buttonStyleCardView;

  /**
   * Bound as a ConstraintLayout, so the view with this ID must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton curveStyleButton;

  @NonNull
  public final MaterialButton customizeStyleButton;

  @NonNull
  public final MaterialButton eclipseStyleButton;

  @NonNull
  public final CardView heightDecrementCardView;

  @NonNull
  public final CardView heightIncrementCardView;

  @NonNull
  public final TextView heightLabelTextView;

  @NonNull
  public final TextView heightValueTextView;

  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final MaterialButton normalStyleButton;

  /**
   * Typed only as View, so any view class in the layout with this ID satisfies bind.
   */
  @NonNull
  public final View sizeColorSeparator;

  @NonNull
  public final Barrier widthBarrier;

  @NonNull
  public final CardView widthDecrementCardView;

  @NonNull
  public final CampaignCardView widthHeightContainerCardView;

  @NonNull
  public final View widthHeightSeparator;

  @NonNull
  public final CardView widthIncrementCardView;

  @NonNull
  public final TextView widthLabelTextView;

  @NonNull
  public final TextView widthValueTextView;

  /**
   * Private, so the only way to get an instance is bind, which passes this only after every lookup
   * returned a non-null view; that is why each parameter can be marked NonNull.
   */
  private ViewEditButtonDesignBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton alignCenterButton, @NonNull MaterialButton alignLeftButton,
      @NonNull MaterialButton alignRightButton, @NonNull CampaignCardView alignmentCardView,
      @NonNull Barrier borderBarrier, @NonNull TextView borderColorCardView,
      @NonNull TextView borderColorLabelTextView,
      @NonNull CampaignCardView borderContainerCardView, @NonNull Barrier borderRadiusBarrier,
      @NonNull CampaignCardView borderRadiusCardView,
      @NonNull CardView borderRadiusDecrementCardView,
      @NonNull CardView borderRadiusIncrementCardView,
      @NonNull TextView borderRadiusLabelTextView, @NonNull TextView borderRadiusValueTextView,
      @NonNull Barrier borderSizeBarrier, @NonNull CardView borderSizeDecrementCardView,
      @NonNull CardView borderSizeIncrementCardView, @NonNull TextView borderSizeLabelTextView,
      @NonNull TextView borderSizeValueTextView,
      @NonNull MaterialButtonToggleGroup buttonAlignmentButtonGroup,
      @NonNull TextView buttonColorCardView,
      @NonNull CampaignCardView buttonColorContainerCardView,
      @NonNull TextView buttonColorLabelTextView,
      @NonNull MaterialButtonToggleGroup buttonShapeButtonGroup,
      @NonNull CampaignCardView buttonStyleCardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull MaterialButton curveStyleButton, @NonNull MaterialButton customizeStyleButton,
      @NonNull MaterialButton eclipseStyleButton, @NonNull CardView heightDecrementCardView,
      @NonNull CardView heightIncrementCardView, @NonNull TextView heightLabelTextView,
      @NonNull TextView heightValueTextView, @NonNull Barrier labelBarrier,
      @NonNull MaterialButton normalStyleButton, @NonNull View sizeColorSeparator,
      @NonNull Barrier widthBarrier, @NonNull CardView widthDecrementCardView,
      @NonNull CampaignCardView widthHeightContainerCardView, @NonNull View widthHeightSeparator,
      @NonNull CardView widthIncrementCardView, @NonNull TextView widthLabelTextView,
      @NonNull TextView widthValueTextView) {
    // Plain field assignments in the same order as the parameters; no view is checked or changed
    // here.
    this.rootView = rootView;
    this.alignCenterButton = alignCenterButton;
    this.alignLeftButton = alignLeftButton;
    this.alignRightButton = alignRightButton;
    this.alignmentCardView = alignmentCardView;
    this.borderBarrier = borderBarrier;
    this.borderColorCardView = borderColorCardView;
    this.borderColorLabelTextView = borderColorLabelTextView;
    this.borderContainerCardView = borderContainerCardView;
    this.borderRadiusBarrier = borderRadiusBarrier;
    this.borderRadiusCardView = borderRadiusCardView;
    this.borderRadiusDecrementCardView = borderRadiusDecrementCardView;
    this.borderRadiusIncrementCardView = borderRadiusIncrementCardView;
    this.borderRadiusLabelTextView = borderRadiusLabelTextView;
    this.borderRadiusValueTextView = borderRadiusValueTextView;
    this.borderSizeBarrier = borderSizeBarrier;
    this.borderSizeDecrementCardView = borderSizeDecrementCardView;
    this.borderSizeIncrementCardView = borderSizeIncrementCardView;
    this.borderSizeLabelTextView = borderSizeLabelTextView;
    this.borderSizeValueTextView = borderSizeValueTextView;
    this.buttonAlignmentButtonGroup = buttonAlignmentButtonGroup;
    this.buttonColorCardView = buttonColorCardView;
    this.buttonColorContainerCardView = buttonColorContainerCardView;
    this.buttonColorLabelTextView = buttonColorLabelTextView;
    this.buttonShapeButtonGroup = buttonShapeButtonGroup;
    this.buttonStyleCardView = buttonStyleCardView;
    this.constraintLayout = constraintLayout;
    this.curveStyleButton = curveStyleButton;
    this.customizeStyleButton = customizeStyleButton;
    this.eclipseStyleButton = eclipseStyleButton;
    this.heightDecrementCardView = heightDecrementCardView;
    this.heightIncrementCardView = heightIncrementCardView;
    this.heightLabelTextView = heightLabelTextView;
    this.heightValueTextView = heightValueTextView;
    this.labelBarrier = labelBarrier;
    this.normalStyleButton = normalStyleButton;
    this.sizeColorSeparator = sizeColorSeparator;
    this.widthBarrier = widthBarrier;
    this.widthDecrementCardView = widthDecrementCardView;
    this.widthHeightContainerCardView = widthHeightContainerCardView;
    this.widthHeightSeparator = widthHeightSeparator;
    this.widthIncrementCardView = widthIncrementCardView;
    this.widthLabelTextView = widthLabelTextView;
    this.widthValueTextView = widthValueTextView;
  }

  /**
   * Returns the exact view passed to bind, which is what a host hands to setContentView or returns
   * from onCreateView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment, so the inflated root
   * gets no layout params from a parent and sits outside any view tree.
   */
  @NonNull
  public static ViewEditButtonDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly to add the
   * root.
   */
  @NonNull
  public static ViewEditButtonDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the inflater still uses parent to build the
    // root's layout params but returns the layout root itself rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.view_edit_button_design, parent, false);
    // Attaching is done by hand after inflation, so the returned root is the layout's own root
    // whether or not it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root goes through the same lookup path as any caller-supplied view, so a layout
    // missing an ID fails here as well.
    return bind(root);
  }

  /**
   * Any view tree can be passed, such as one inflated elsewhere or a view from a Fragment; it must
   * hold a descendant for each ID below and must itself be a NestedScrollView.
   */
  @NonNull
  public static ViewEditButtonDesignBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed and can be named in the exception.
    int id;
    // A labeled block, not a loop: each failed lookup breaks out to the code after the block, and
    // the return at its end is reached only when every lookup succeeded.
    missingId: {
      // Each step sets id before the lookup; this ordering is what lets the error path report the
      // right resource.
      id = R.id.alignCenterButton;
      // findChildViewById searches the children of rootView for the ID and returns null when none
      // matches; its generic result is cast to the declared type on assignment, so a view of
      // another class with this ID raises ClassCastException rather than taking the missing-ID
      // path.
      MaterialButton alignCenterButton = ViewBindings.findChildViewById(rootView, id);
      // A null result abandons all remaining lookups, so when several IDs are missing only the
      // first one in this sequence is reported.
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

      // Example: if the layout lacked borderBarrier, the four lookups above would succeed, id
      // would become R.id.borderBarrier, this lookup would return null, and the break would jump
      // straight to building the error message for that ID.
      id = R.id.borderBarrier;
      Barrier borderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (borderBarrier == null) {
        break missingId;
      }

      id = R.id.borderColorCardView;
      TextView borderColorCardView = ViewBindings.findChildViewById(rootView, id);
      if (borderColorCardView == null) {
        break missingId;
      }

      id = R.id.borderColorLabelTextView;
      TextView borderColorLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (borderColorLabelTextView == null) {
        break missingId;
      }

      id = R.id.borderContainerCardView;
      CampaignCardView borderContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (borderContainerCardView == null) {
        break missingId;
      }

      id = R.id.borderRadiusBarrier;
      Barrier borderRadiusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusBarrier == null) {
        break missingId;
      }

      id = R.id.borderRadiusCardView;
      CampaignCardView borderRadiusCardView = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusCardView == null) {
        break missingId;
      }

      id = R.id.borderRadiusDecrementCardView;
      CardView borderRadiusDecrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusDecrementCardView == null) {
        break missingId;
      }

      id = R.id.borderRadiusIncrementCardView;
      CardView borderRadiusIncrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusIncrementCardView == null) {
        break missingId;
      }

      id = R.id.borderRadiusLabelTextView;
      TextView borderRadiusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusLabelTextView == null) {
        break missingId;
      }

      id = R.id.borderRadiusValueTextView;
      TextView borderRadiusValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusValueTextView == null) {
        break missingId;
      }

      id = R.id.borderSizeBarrier;
      Barrier borderSizeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (borderSizeBarrier == null) {
        break missingId;
      }

      id = R.id.borderSizeDecrementCardView;
      CardView borderSizeDecrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (borderSizeDecrementCardView == null) {
        break missingId;
      }

      id = R.id.borderSizeIncrementCardView;
      CardView borderSizeIncrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (borderSizeIncrementCardView == null) {
        break missingId;
      }

      id = R.id.borderSizeLabelTextView;
      TextView borderSizeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (borderSizeLabelTextView == null) {
        break missingId;
      }

      id = R.id.borderSizeValueTextView;
      TextView borderSizeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (borderSizeValueTextView == null) {
        break missingId;
      }

      // The two toggle groups are bound as containers only; their child buttons are looked up
      // separately by their own IDs further down.
      id = R.id.buttonAlignmentButtonGroup;
      MaterialButtonToggleGroup buttonAlignmentButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlignmentButtonGroup == null) {
        break missingId;
      }

      id = R.id.buttonColorCardView;
      TextView buttonColorCardView = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorCardView == null) {
        break missingId;
      }

      id = R.id.buttonColorContainerCardView;
      CampaignCardView buttonColorContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorContainerCardView == null) {
        break missingId;
      }

      id = R.id.buttonColorLabelTextView;
      TextView buttonColorLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorLabelTextView == null) {
        break missingId;
      }

      id = R.id.buttonShapeButtonGroup;
      MaterialButtonToggleGroup buttonShapeButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonShapeButtonGroup == null) {
        break missingId;
      }

      id = R.id.buttonStyleCardView;
      CampaignCardView buttonStyleCardView = ViewBindings.findChildViewById(rootView, id);
      if (buttonStyleCardView == null) {
        break missingId;
      }

      // The order of these lookups follows the field names alphabetically rather than the layout's
      // nesting, so a nested view can be resolved before its container.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.curveStyleButton;
      MaterialButton curveStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (curveStyleButton == null) {
        break missingId;
      }

      id = R.id.customizeStyleButton;
      MaterialButton customizeStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (customizeStyleButton == null) {
        break missingId;
      }

      id = R.id.eclipseStyleButton;
      MaterialButton eclipseStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (eclipseStyleButton == null) {
        break missingId;
      }

      id = R.id.heightDecrementCardView;
      CardView heightDecrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (heightDecrementCardView == null) {
        break missingId;
      }

      id = R.id.heightIncrementCardView;
      CardView heightIncrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (heightIncrementCardView == null) {
        break missingId;
      }

      id = R.id.heightLabelTextView;
      TextView heightLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (heightLabelTextView == null) {
        break missingId;
      }

      id = R.id.heightValueTextView;
      TextView heightValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (heightValueTextView == null) {
        break missingId;
      }

      id = R.id.labelBarrier;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = R.id.normalStyleButton;
      MaterialButton normalStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (normalStyleButton == null) {
        break missingId;
      }

      id = R.id.sizeColorSeparator;
      View sizeColorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sizeColorSeparator == null) {
        break missingId;
      }

      id = R.id.widthBarrier;
      Barrier widthBarrier = ViewBindings.findChildViewById(rootView, id);
      if (widthBarrier == null) {
        break missingId;
      }

      id = R.id.widthDecrementCardView;
      CardView widthDecrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (widthDecrementCardView == null) {
        break missingId;
      }

      id = R.id.widthHeightContainerCardView;
      CampaignCardView widthHeightContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (widthHeightContainerCardView == null) {
        break missingId;
      }

      id = R.id.widthHeightSeparator;
      View widthHeightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (widthHeightSeparator == null) {
        break missingId;
      }

      id = R.id.widthIncrementCardView;
      CardView widthIncrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (widthIncrementCardView == null) {
        break missingId;
      }

      id = R.id.widthLabelTextView;
      TextView widthLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (widthLabelTextView == null) {
        break missingId;
      }

      // Last lookup; reaching the line after this check means every local holds a non-null view of
      // the declared type.
      id = R.id.widthValueTextView;
      TextView widthValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (widthValueTextView == null) {
        break missingId;
      }

      // The cast to NestedScrollView is made only here, so a root of another class throws
      // ClassCastException after all child lookups have already succeeded.
      return new ViewEditButtonDesignBinding((NestedScrollView) rootView, alignCenterButton,
          alignLeftButton, alignRightButton, alignmentCardView, borderBarrier, borderColorCardView,
          borderColorLabelTextView, borderContainerCardView, borderRadiusBarrier,
          borderRadiusCardView, borderRadiusDecrementCardView, borderRadiusIncrementCardView,
          borderRadiusLabelTextView, borderRadiusValueTextView, borderSizeBarrier,
          borderSizeDecrementCardView, borderSizeIncrementCardView, borderSizeLabelTextView,
          borderSizeValueTextView, buttonAlignmentButtonGroup, buttonColorCardView,
          buttonColorContainerCardView, buttonColorLabelTextView, buttonShapeButtonGroup,
          buttonStyleCardView, constraintLayout, curveStyleButton, customizeStyleButton,
          eclipseStyleButton, heightDecrementCardView, heightIncrementCardView, heightLabelTextView,
          heightValueTextView, labelBarrier, normalStyleButton, sizeColorSeparator, widthBarrier,
          widthDecrementCardView, widthHeightContainerCardView, widthHeightSeparator,
          widthIncrementCardView, widthLabelTextView, widthValueTextView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package-qualified resource name, and it throws if the ID is not a resource known to
    // rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name tells the caller which required view is absent
    // instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
