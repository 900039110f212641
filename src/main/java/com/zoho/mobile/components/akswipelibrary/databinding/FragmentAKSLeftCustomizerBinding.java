/*
 * Binds the left customizer screen, a ConstraintLayout with a guideline, an included enable area,
 * an included preview area, a selection list view, a reset text and two plain views. inflate
 * builds the tree, and bind resolves the children in a fixed order. Each included layout becomes
 * its own binding through that binding's bind as soon as it is found. The first absent child, here
 * or inside an included layout, ends construction with a NullPointerException naming its id, so no
 * partly filled instance is ever returned.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zoho.mobile.aklist.selectionList.ui.AKSelectionListView;
import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentAKSLeftCustomizerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Looked up by id like the other children, so a layout without this guideline cannot be bound.
   */
  public final Guideline aksCustomizerLeftPageDivider;

  /**
   * Binding of the included enable area; callers reach its switch and text through it.
   */
  public final AksSwipeCustomizerEnableAreaBinding aksLeftCustomizerEnableArea;

  public final AKSelectionListView aksLeftCustomizerListSelectionView;

  /**
   * Binding of the included preview area, the same binding type the left preview card uses for its
   * preview section.
   */
  public final AksCustomizerLeftPreviewLayoutBinding aksLeftCustomizerPreviewArea;

  public final AppCompatTextView aksLeftCustomizerResetText;

  /**
   * Same object as rootView, cast in bind.
   */
  public final ConstraintLayout aksLeftCustomizerRoot;

  /**
   * Held only as a plain View; no more specific type is known from this code.
   */
  public final View aksLeftDisabledListArea;

  public final View aksLeftDisabledPreviewArea;

  private FragmentAKSLeftCustomizerBinding(ConstraintLayout rootView,
      Guideline aksCustomizerLeftPageDivider,
      AksSwipeCustomizerEnableAreaBinding aksLeftCustomizerEnableArea,
      AKSelectionListView aksLeftCustomizerListSelectionView,
      AksCustomizerLeftPreviewLayoutBinding aksLeftCustomizerPreviewArea,
      AppCompatTextView aksLeftCustomizerResetText,
      ConstraintLayout aksLeftCustomizerRoot, View aksLeftDisabledListArea,
      View aksLeftDisabledPreviewArea) {
    this.rootView = rootView;
    this.aksCustomizerLeftPageDivider = aksCustomizerLeftPageDivider;
    this.aksLeftCustomizerEnableArea = aksLeftCustomizerEnableArea;
    this.aksLeftCustomizerListSelectionView = aksLeftCustomizerListSelectionView;
    this.aksLeftCustomizerPreviewArea = aksLeftCustomizerPreviewArea;
    this.aksLeftCustomizerResetText = aksLeftCustomizerResetText;
    this.aksLeftCustomizerRoot = aksLeftCustomizerRoot;
    this.aksLeftDisabledListArea = aksLeftDisabledListArea;
    this.aksLeftDisabledPreviewArea = aksLeftDisabledPreviewArea;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAKSLeftCustomizerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_a_k_s_left_customizer. If a layout edit renames or removes any id that bind
   * looks up, every call here throws.
   */
  public static FragmentAKSLeftCustomizerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_a_k_s_left_customizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAKSLeftCustomizerBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.aks_customizer_left_page_divider;
      Guideline aksCustomizerLeftPageDivider = ViewBindings.findChildViewById(rootView, id);
      if (aksCustomizerLeftPageDivider == null) {
        break missingId;
      }

      id = R.id.aks_left_customizer_enable_area;
      View aksLeftCustomizerEnableArea = ViewBindings.findChildViewById(rootView, id);
      if (aksLeftCustomizerEnableArea == null) {
        break missingId;
      }
      // A failure inside this nested bind is thrown from there with the inner id, and the outer
      // checks after it never run.
      AksSwipeCustomizerEnableAreaBinding binding_aksLeftCustomizerEnableArea = AksSwipeCustomizerEnableAreaBinding.bind(aksLeftCustomizerEnableArea);

      // Example trace: if only this view were missing, the guideline and enable-area checks pass
      // and the enable-area bind runs. The lookup here then fails, and the message names
      // aks_left_customizer_list_selection_view.
      id = R.id.aks_left_customizer_list_selection_view;
      AKSelectionListView aksLeftCustomizerListSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (aksLeftCustomizerListSelectionView == null) {
        break missingId;
      }

      id = R.id.aks_left_customizer_preview_area;
      View aksLeftCustomizerPreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (aksLeftCustomizerPreviewArea == null) {
        break missingId;
      }
      AksCustomizerLeftPreviewLayoutBinding binding_aksLeftCustomizerPreviewArea = AksCustomizerLeftPreviewLayoutBinding.bind(aksLeftCustomizerPreviewArea);

      id = R.id.aks_left_customizer_reset_text;
      AppCompatTextView aksLeftCustomizerResetText = ViewBindings.findChildViewById(rootView, id);
      if (aksLeftCustomizerResetText == null) {
        break missingId;
      }

      // No lookup happens for the root field, so id is not updated here; the next assignment sets
      // it before it can be read.
      ConstraintLayout aksLeftCustomizerRoot = (ConstraintLayout) rootView;

      id = R.id.aks_left_disabled_list_area;
      View aksLeftDisabledListArea = ViewBindings.findChildViewById(rootView, id);
      if (aksLeftDisabledListArea == null) {
        break missingId;
      }

      id = R.id.aks_left_disabled_preview_area;
      View aksLeftDisabledPreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (aksLeftDisabledPreviewArea == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as aksLeftCustomizerRoot.
      return new FragmentAKSLeftCustomizerBinding((ConstraintLayout) rootView,
          aksCustomizerLeftPageDivider, binding_aksLeftCustomizerEnableArea,
          aksLeftCustomizerListSelectionView, binding_aksLeftCustomizerPreviewArea,
          aksLeftCustomizerResetText, aksLeftCustomizerRoot, aksLeftDisabledListArea,
          aksLeftDisabledPreviewArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
