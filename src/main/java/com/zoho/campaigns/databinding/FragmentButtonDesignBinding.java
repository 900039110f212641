/*
 * Holds typed references to the views of the fragment_button_design layout, so callers reach each
 * widget through a field instead of looking it up by id each time. An instance is made one of two
 * ways: inflate builds the layout and passes its root to bind, or a caller passes an already
 * inflated root straight to bind. bind looks up all sixty-three required ids under that root in a
 * fixed order. Only when every lookup succeeds does it call the private constructor, which copies
 * each reference into a final field. If any view is absent, no instance is made and a
 * NullPointerException names the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

/**
 * Meets the ViewBinding contract through getRoot. Every field is final and is set only in the
 * constructor, so a built instance never changes which views it points at.
 */
public final class FragmentButtonDesignBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. bind fills it by casting the supplied
   * view, so the layout's top element must be a NestedScrollView or a subclass of it.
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
   * Typed as CampaignCardView, so the layout must place that class or a subclass under this id, or
   * bind throws ClassCastException instead of taking its null branch.
   */
  @NonNull
  public final CampaignCardView alignmentCardView;

  /**
   * A Barrier is a ConstraintLayout helper view, yet it is required like any widget. A layout that
   * drops it makes bind fail just as a missing button would.
   */
  @NonNull
  public final Barrier borderBarrier;

  /**
   * Needs a MaterialCardView or subclass under this id. A plain androidx CardView there passes the
   * id search but fails the cast in bind.
   */
  @NonNull
  public final MaterialCardView borderColorCardView;

  @NonNull
  public final ConstraintLayout borderColorConstraintLayout;

  @NonNull
  public final TextView borderColorLabelTextView;

  @NonNull
  public final CampaignCardView borderContainerCardView;

  @NonNull
  public final Barrier borderRadiusBarrier;

  @NonNull
  public final CampaignCardView borderRadiusCardView;

  @NonNull
  public final ConstraintLayout borderRadiusConstraintLayout;

  /**
   * Typed as androidx CardView, so any subclass binds here, MaterialCardView included. Only
   * absence of the id, or a view that is not a CardView, makes bind fail.
   */
  @NonNull
  public final CardView borderRadiusDecrementCardView;

  @NonNull
  public final CardView borderRadiusIncrementCardView;

  /**
   * TextView is a broad type: any subclass, such as a Button or another text widget, satisfies
   * this field's lookup.
   */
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

  @NonNull
  public final ConstraintLayout borderStyleConstraintLayout;

  /**
   * Any ImageView subclass, ImageButton included, satisfies the lookup for this id.
   */
  @NonNull
  public final ImageView borderStyleImageView;

  @NonNull
  public final TextView borderStyleLabelTextView;

  @NonNull
  public final TextView borderStyleValueTextView;

  /**
   * Typed as MaterialButtonToggleGroup, so checked-button listeners can be attached to it without
   * a cast. A different ViewGroup under this id fails the cast in bind.
   */
  @NonNull
  public final MaterialButtonToggleGroup buttonAlignmentButtonGroup;

  @NonNull
  public final MaterialCardView buttonColorCardView;

  @NonNull
  public final CampaignCardView buttonColorContainerCardView;

  @NonNull
  public final TextView buttonColorLabelTextView;

  @NonNull
  public final MaterialButtonToggleGroup buttonShapeButtonGroup;

  @NonNull
  public final CampaignCardView buttonStyleCardView;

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

  @NonNull
  public final CampaignCardView paddingContainerCardView;

  @NonNull
  public final Barrier paddingLabelBarrier;

  @NonNull
  public final Barrier paddingLeftBarrier;

  @NonNull
  public final CardView paddingLeftDecrementCardView;

  /**
   * Typed as plain View, so whatever widget class sits under this id binds. Only View members are
   * reachable through the field without a cast.
   */
  @NonNull
  public final View paddingLeftHeightSeparator;

  @NonNull
  public final CardView paddingLeftIncrementCardView;

  @NonNull
  public final TextView paddingLeftLabelTextView;

  @NonNull
  public final TextView paddingLeftValueTextView;

  @NonNull
  public final CardView paddingRightDecrementCardView;

  @NonNull
  public final CardView paddingRightIncrementCardView;

  @NonNull
  public final TextView paddingRightLabelTextView;

  @NonNull
  public final TextView paddingRightValueTextView;

  @NonNull
  public final Barrier radiusBarrier;

  /**
   * Typed as FrameLayout, unlike the two separators typed as View. A view under this id that is
   * not a FrameLayout throws ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout sizeStyleSeparator;

  @NonNull
  public final FrameLayout styleColorSeparator;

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
   * Private, so bind is the only way to get an instance, and every argument has therefore passed
   * its null check. The argument order in bind must match this list exactly. Many neighbouring
   * parameters share a type, such as the TextView and CardView runs, so a swapped pair would still
   * compile and quietly point fields at the wrong views.
   */
  private FragmentButtonDesignBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton alignCenterButton, @NonNull MaterialButton alignLeftButton,
      @NonNull MaterialButton alignRightButton, @NonNull CampaignCardView alignmentCardView,
      @NonNull Barrier borderBarrier, @NonNull MaterialCardView borderColorCardView,
      @NonNull ConstraintLayout borderColorConstraintLayout,
      @NonNull TextView borderColorLabelTextView,
      @NonNull CampaignCardView borderContainerCardView, @NonNull Barrier borderRadiusBarrier,
      @NonNull CampaignCardView borderRadiusCardView,
      @NonNull ConstraintLayout borderRadiusConstraintLayout,
      @NonNull CardView borderRadiusDecrementCardView,
      @NonNull CardView borderRadiusIncrementCardView,
      @NonNull TextView borderRadiusLabelTextView, @NonNull TextView borderRadiusValueTextView,
      @NonNull Barrier borderSizeBarrier, @NonNull CardView borderSizeDecrementCardView,
      @NonNull CardView borderSizeIncrementCardView, @NonNull TextView borderSizeLabelTextView,
      @NonNull TextView borderSizeValueTextView,
      @NonNull ConstraintLayout borderStyleConstraintLayout,
      @NonNull ImageView borderStyleImageView, @NonNull TextView borderStyleLabelTextView,
      @NonNull TextView borderStyleValueTextView,
      @NonNull MaterialButtonToggleGroup buttonAlignmentButtonGroup,
      @NonNull MaterialCardView buttonColorCardView,
      @NonNull CampaignCardView buttonColorContainerCardView,
      @NonNull TextView buttonColorLabelTextView,
      @NonNull MaterialButtonToggleGroup buttonShapeButtonGroup,
      @NonNull CampaignCardView buttonStyleCardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull MaterialButton curveStyleButton, @NonNull MaterialButton customizeStyleButton,
      @NonNull MaterialButton eclipseStyleButton, @NonNull CardView heightDecrementCardView,
      @NonNull CardView heightIncrementCardView, @NonNull TextView heightLabelTextView,
      @NonNull TextView heightValueTextView, @NonNull Barrier labelBarrier,
      @NonNull MaterialButton normalStyleButton,
      @NonNull CampaignCardView paddingContainerCardView, @NonNull Barrier paddingLabelBarrier,
      @NonNull Barrier paddingLeftBarrier, @NonNull CardView paddingLeftDecrementCardView,
      @NonNull View paddingLeftHeightSeparator, @NonNull CardView paddingLeftIncrementCardView,
      @NonNull TextView paddingLeftLabelTextView, @NonNull TextView paddingLeftValueTextView,
      @NonNull CardView paddingRightDecrementCardView,
      @NonNull CardView paddingRightIncrementCardView,
      @NonNull TextView paddingRightLabelTextView, @NonNull TextView paddingRightValueTextView,
      @NonNull Barrier radiusBarrier, @NonNull FrameLayout sizeStyleSeparator,
      @NonNull FrameLayout styleColorSeparator, @NonNull Barrier widthBarrier,
      @NonNull CardView widthDecrementCardView,
      @NonNull CampaignCardView widthHeightContainerCardView, @NonNull View widthHeightSeparator,
      @NonNull CardView widthIncrementCardView, @NonNull TextView widthLabelTextView,
      @NonNull TextView widthValueTextView) {
    // These are plain reference copies. No view is touched, moved or changed, so building the
    // object has no effect on the layout.
    this.rootView = rootView;
    this.alignCenterButton = alignCenterButton;
    this.alignLeftButton = alignLeftButton;
    this.alignRightButton = alignRightButton;
    this.alignmentCardView = alignmentCardView;
    this.borderBarrier = borderBarrier;
    this.borderColorCardView = borderColorCardView;
    this.borderColorConstraintLayout = borderColorConstraintLayout;
    this.borderColorLabelTextView = borderColorLabelTextView;
    this.borderContainerCardView = borderContainerCardView;
    this.borderRadiusBarrier = borderRadiusBarrier;
    this.borderRadiusCardView = borderRadiusCardView;
    this.borderRadiusConstraintLayout = borderRadiusConstraintLayout;
    this.borderRadiusDecrementCardView = borderRadiusDecrementCardView;
    this.borderRadiusIncrementCardView = borderRadiusIncrementCardView;
    this.borderRadiusLabelTextView = borderRadiusLabelTextView;
    this.borderRadiusValueTextView = borderRadiusValueTextView;
    this.borderSizeBarrier = borderSizeBarrier;
    this.borderSizeDecrementCardView = borderSizeDecrementCardView;
    this.borderSizeIncrementCardView = borderSizeIncrementCardView;
    this.borderSizeLabelTextView = borderSizeLabelTextView;
    this.borderSizeValueTextView = borderSizeValueTextView;
    this.borderStyleConstraintLayout = borderStyleConstraintLayout;
    this.borderStyleImageView = borderStyleImageView;
    this.borderStyleLabelTextView = borderStyleLabelTextView;
    this.borderStyleValueTextView = borderStyleValueTextView;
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
    this.paddingContainerCardView = paddingContainerCardView;
    this.paddingLabelBarrier = paddingLabelBarrier;
    this.paddingLeftBarrier = paddingLeftBarrier;
    this.paddingLeftDecrementCardView = paddingLeftDecrementCardView;
    this.paddingLeftHeightSeparator = paddingLeftHeightSeparator;
    this.paddingLeftIncrementCardView = paddingLeftIncrementCardView;
    this.paddingLeftLabelTextView = paddingLeftLabelTextView;
    this.paddingLeftValueTextView = paddingLeftValueTextView;
    this.paddingRightDecrementCardView = paddingRightDecrementCardView;
    this.paddingRightIncrementCardView = paddingRightIncrementCardView;
    this.paddingRightLabelTextView = paddingRightLabelTextView;
    this.paddingRightValueTextView = paddingRightValueTextView;
    this.radiusBarrier = radiusBarrier;
    this.sizeStyleSeparator = sizeStyleSeparator;
    this.styleColorSeparator = styleColorSeparator;
    this.widthBarrier = widthBarrier;
    this.widthDecrementCardView = widthDecrementCardView;
    this.widthHeightContainerCardView = widthHeightContainerCardView;
    this.widthHeightSeparator = widthHeightSeparator;
    this.widthIncrementCardView = widthIncrementCardView;
    this.widthLabelTextView = widthLabelTextView;
    this.widthValueTextView = widthValueTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request. The inflated root therefore gets no layout params from
   * a parent and stays detached until the caller adds it to a hierarchy.
   */
  @NonNull
  public static FragmentButtonDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly. With false, parent may be null and serves only the inflate call below.
   */
  @NonNull
  public static FragmentButtonDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent, and that root is what bind needs. A non-null parent still lets the
    // inflater build fitting layout params for the root.
    View root = inflater.inflate(R.layout.fragment_button_design, parent, false);
    // Attaching is done here rather than inside inflate. That keeps the return value above
    // pointing at the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required id is absent, the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentButtonDesignBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id held in "id" for the error below.
    int id;
    // The labeled block lets each failed check jump past the constructor call. The block is left
    // normally only through the return at its end, so reaching the statements after it always
    // means some lookup came back null.
    missingId: {
      // Lookups run in the fixed order below, so when several ids are absent only the earliest one
      // is reported. For example, with alignLeftButton and widthValueTextView both missing, id
      // stops at R.id.alignLeftButton and the later lookups never run.
      id = R.id.alignCenterButton;
      // The result type is inferred from the local variable. A view that has this id but the wrong
      // class fails the assignment with ClassCastException rather than giving null, so it skips
      // the NullPointerException path.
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

      // Barriers are checked the same way as visible widgets. Removing one from the layout while
      // reworking constraints makes this break fire.
      id = R.id.borderBarrier;
      Barrier borderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (borderBarrier == null) {
        break missingId;
      }

      // MaterialCardView is stricter than the CardView lookups further down. The view under this
      // id must be a MaterialCardView or a subclass of it.
      id = R.id.borderColorCardView;
      MaterialCardView borderColorCardView = ViewBindings.findChildViewById(rootView, id);
      if (borderColorCardView == null) {
        break missingId;
      }

      id = R.id.borderColorConstraintLayout;
      ConstraintLayout borderColorConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderColorConstraintLayout == null) {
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

      id = R.id.borderRadiusConstraintLayout;
      ConstraintLayout borderRadiusConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusConstraintLayout == null) {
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

      id = R.id.borderStyleConstraintLayout;
      ConstraintLayout borderStyleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderStyleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.borderStyleImageView;
      ImageView borderStyleImageView = ViewBindings.findChildViewById(rootView, id);
      if (borderStyleImageView == null) {
        break missingId;
      }

      id = R.id.borderStyleLabelTextView;
      TextView borderStyleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (borderStyleLabelTextView == null) {
        break missingId;
      }

      id = R.id.borderStyleValueTextView;
      TextView borderStyleValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (borderStyleValueTextView == null) {
        break missingId;
      }

      // The toggle group is looked up by its own id, not through the buttons it may contain. Its
      // presence says nothing about whether the align buttons found above are its children.
      id = R.id.buttonAlignmentButtonGroup;
      MaterialButtonToggleGroup buttonAlignmentButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlignmentButtonGroup == null) {
        break missingId;
      }

      id = R.id.buttonColorCardView;
      MaterialCardView buttonColorCardView = ViewBindings.findChildViewById(rootView, id);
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

      // The id has the generic name constraintLayout, but it is resolved and required exactly like
      // the named sections around it.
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

      // The width, height and padding steppers each need their decrement card, increment card,
      // label and value text. If any one of these is missing, the whole binding fails.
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

      id = R.id.paddingContainerCardView;
      CampaignCardView paddingContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (paddingContainerCardView == null) {
        break missingId;
      }

      id = R.id.paddingLabelBarrier;
      Barrier paddingLabelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (paddingLabelBarrier == null) {
        break missingId;
      }

      id = R.id.paddingLeftBarrier;
      Barrier paddingLeftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (paddingLeftBarrier == null) {
        break missingId;
      }

      id = R.id.paddingLeftDecrementCardView;
      CardView paddingLeftDecrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (paddingLeftDecrementCardView == null) {
        break missingId;
      }

      // Typed as View, so the cast cannot fail here. Only a missing id breaks out of the block.
      id = R.id.paddingLeftHeightSeparator;
      View paddingLeftHeightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (paddingLeftHeightSeparator == null) {
        break missingId;
      }

      id = R.id.paddingLeftIncrementCardView;
      CardView paddingLeftIncrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (paddingLeftIncrementCardView == null) {
        break missingId;
      }

      id = R.id.paddingLeftLabelTextView;
      TextView paddingLeftLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (paddingLeftLabelTextView == null) {
        break missingId;
      }

      id = R.id.paddingLeftValueTextView;
      TextView paddingLeftValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (paddingLeftValueTextView == null) {
        break missingId;
      }

      id = R.id.paddingRightDecrementCardView;
      CardView paddingRightDecrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (paddingRightDecrementCardView == null) {
        break missingId;
      }

      id = R.id.paddingRightIncrementCardView;
      CardView paddingRightIncrementCardView = ViewBindings.findChildViewById(rootView, id);
      if (paddingRightIncrementCardView == null) {
        break missingId;
      }

      id = R.id.paddingRightLabelTextView;
      TextView paddingRightLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (paddingRightLabelTextView == null) {
        break missingId;
      }

      id = R.id.paddingRightValueTextView;
      TextView paddingRightValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (paddingRightValueTextView == null) {
        break missingId;
      }

      id = R.id.radiusBarrier;
      Barrier radiusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (radiusBarrier == null) {
        break missingId;
      }

      // The FrameLayout type turns a wrong widget class under this id into a ClassCastException at
      // this assignment.
      id = R.id.sizeStyleSeparator;
      FrameLayout sizeStyleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sizeStyleSeparator == null) {
        break missingId;
      }

      id = R.id.styleColorSeparator;
      FrameLayout styleColorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (styleColorSeparator == null) {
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

      // Another lookup typed as View. As with paddingLeftHeightSeparator, only absence of the id
      // can stop the binding here.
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

      // This is the last lookup. Passing its check means all sixty-three ids resolved under
      // rootView.
      id = R.id.widthValueTextView;
      TextView widthValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (widthValueTextView == null) {
        break missingId;
      }

      // The cast checks only the root's class. A root that is not a NestedScrollView throws
      // ClassCastException here, even after every child lookup has succeeded. The argument list
      // follows the constructor's parameter order one for one.
      return new FragmentButtonDesignBinding((NestedScrollView) rootView, alignCenterButton,
          alignLeftButton, alignRightButton, alignmentCardView, borderBarrier, borderColorCardView,
          borderColorConstraintLayout, borderColorLabelTextView, borderContainerCardView,
          borderRadiusBarrier, borderRadiusCardView, borderRadiusConstraintLayout,
          borderRadiusDecrementCardView, borderRadiusIncrementCardView, borderRadiusLabelTextView,
          borderRadiusValueTextView, borderSizeBarrier, borderSizeDecrementCardView,
          borderSizeIncrementCardView, borderSizeLabelTextView, borderSizeValueTextView,
          borderStyleConstraintLayout, borderStyleImageView, borderStyleLabelTextView,
          borderStyleValueTextView, buttonAlignmentButtonGroup, buttonColorCardView,
          buttonColorContainerCardView, buttonColorLabelTextView, buttonShapeButtonGroup,
          buttonStyleCardView, constraintLayout, curveStyleButton, customizeStyleButton,
          eclipseStyleButton, heightDecrementCardView, heightIncrementCardView,
          heightLabelTextView, heightValueTextView, labelBarrier, normalStyleButton,
          paddingContainerCardView, paddingLabelBarrier, paddingLeftBarrier,
          paddingLeftDecrementCardView, paddingLeftHeightSeparator, paddingLeftIncrementCardView,
          paddingLeftLabelTextView, paddingLeftValueTextView, paddingRightDecrementCardView,
          paddingRightIncrementCardView, paddingRightLabelTextView, paddingRightValueTextView,
          radiusBarrier, sizeStyleSeparator, styleColorSeparator, widthBarrier,
          widthDecrementCardView, widthHeightContainerCardView, widthHeightSeparator,
          widthIncrementCardView, widthLabelTextView, widthValueTextView);
    }
    // getResourceName turns the numeric id held in id back into its package:type/entry name. For
    // example, the name ends in id/alignLeftButton when that view was the one missing, so the
    // message points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need no try block. The failure surfaces at binding
    // time, before any field could ever be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
