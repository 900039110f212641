/*
 * Inflates or binds the layout of the right customizer page and keeps typed references to its
 * views. Each inflate overload ends in bind, which looks up every required view by id in a fixed
 * order and wraps the two included areas in their own bindings. It builds the object only when
 * every lookup succeeds; the first view not found ends in a NullPointerException naming its
 * resource id. An instance holds nothing but these final references.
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

/**
 * Binds fragment_a_k_s_right_customizer, whose root must be a ConstraintLayout.
 * aksRightCustomizerRoot is the same object as getRoot(). The enable and preview areas are bindings
 * of included layouts, not plain views.
 */
public final class FragmentAKSRightCustomizerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline aksCustomizerRightPageDivider;

  public final AksSwipeCustomizerEnableAreaBinding aksRightCustomizerEnableArea;

  public final AKSelectionListView aksRightCustomizerListSelectionView;

  public final AksCustomizerRightPreviewLayoutBinding aksRightCustomizerPreviewArea;

  public final AppCompatTextView aksRightCustomizerResetText;

  public final ConstraintLayout aksRightCustomizerRoot;

  public final View aksRightDisabledListArea;

  public final View aksRightDisabledPreviewArea;

  private FragmentAKSRightCustomizerBinding(ConstraintLayout rootView,
      Guideline aksCustomizerRightPageDivider,
      AksSwipeCustomizerEnableAreaBinding aksRightCustomizerEnableArea,
      AKSelectionListView aksRightCustomizerListSelectionView,
      AksCustomizerRightPreviewLayoutBinding aksRightCustomizerPreviewArea,
      AppCompatTextView aksRightCustomizerResetText,
      ConstraintLayout aksRightCustomizerRoot, View aksRightDisabledListArea,
      View aksRightDisabledPreviewArea) {
    this.rootView = rootView;
    this.aksCustomizerRightPageDivider = aksCustomizerRightPageDivider;
    this.aksRightCustomizerEnableArea = aksRightCustomizerEnableArea;
    this.aksRightCustomizerListSelectionView = aksRightCustomizerListSelectionView;
    this.aksRightCustomizerPreviewArea = aksRightCustomizerPreviewArea;
    this.aksRightCustomizerResetText = aksRightCustomizerResetText;
    this.aksRightCustomizerRoot = aksRightCustomizerRoot;
    this.aksRightDisabledListArea = aksRightDisabledListArea;
    this.aksRightDisabledPreviewArea = aksRightDisabledPreviewArea;
  }

  @Override
  public ConstraintLayout getRoot() {
    // The narrower return type lets callers use the root as a ConstraintLayout without a cast.
    return rootView;
  }

  public static FragmentAKSRightCustomizerBinding inflate(LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the layout
    // attributes on the root tag are not applied.
    return inflate(inflater, null, false);
  }

  public static FragmentAKSRightCustomizerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // of the parent's type; attaching is done by hand below. If attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_a_k_s_right_customizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAKSRightCustomizerBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.aks_customizer_right_page_divider;
      Guideline aksCustomizerRightPageDivider = ViewBindings.findChildViewById(rootView, id);
      if (aksCustomizerRightPageDivider == null) {
        break missingId;
      }

      id = R.id.aks_right_customizer_enable_area;
      View aksRightCustomizerEnableArea = ViewBindings.findChildViewById(rootView, id);
      if (aksRightCustomizerEnableArea == null) {
        break missingId;
      }
      // The included area is bound as soon as it is found, so any failure in that nested bind
      // surfaces before the remaining ids here are checked.
      AksSwipeCustomizerEnableAreaBinding binding_aksRightCustomizerEnableArea = AksSwipeCustomizerEnableAreaBinding.bind(aksRightCustomizerEnableArea);

      id = R.id.aks_right_customizer_list_selection_view;
      AKSelectionListView aksRightCustomizerListSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (aksRightCustomizerListSelectionView == null) {
        break missingId;
      }

      id = R.id.aks_right_customizer_preview_area;
      View aksRightCustomizerPreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (aksRightCustomizerPreviewArea == null) {
        break missingId;
      }
      // Same pattern as the enable area: the found view is the root of the included layout and
      // goes straight to that layout's binding.
      AksCustomizerRightPreviewLayoutBinding binding_aksRightCustomizerPreviewArea = AksCustomizerRightPreviewLayoutBinding.bind(aksRightCustomizerPreviewArea);

      id = R.id.aks_right_customizer_reset_text;
      AppCompatTextView aksRightCustomizerResetText = ViewBindings.findChildViewById(rootView, id);
      if (aksRightCustomizerResetText == null) {
        break missingId;
      }

      // The root is reused as aksRightCustomizerRoot, so the id stays unchanged. A root of the
      // wrong type throws ClassCastException here, which hides any missing disabled-area view
      // after it.
      ConstraintLayout aksRightCustomizerRoot = (ConstraintLayout) rootView;

      id = R.id.aks_right_disabled_list_area;
      View aksRightDisabledListArea = ViewBindings.findChildViewById(rootView, id);
      if (aksRightDisabledListArea == null) {
        break missingId;
      }

      id = R.id.aks_right_disabled_preview_area;
      View aksRightDisabledPreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (aksRightDisabledPreviewArea == null) {
        break missingId;
      }

      // Every argument is non-null here, because each lookup above breaks out on null. The
      // constructor stores these references without copying them.
      return new FragmentAKSRightCustomizerBinding((ConstraintLayout) rootView,
          aksCustomizerRightPageDivider, binding_aksRightCustomizerEnableArea,
          aksRightCustomizerListSelectionView, binding_aksRightCustomizerPreviewArea,
          aksRightCustomizerResetText, aksRightCustomizerRoot, aksRightDisabledListArea,
          aksRightDisabledPreviewArea);
    }
    // Reached only through a break, so id holds the first id not found. For example, if the reset
    // text is absent, id is R.id.aks_right_customizer_reset_text and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
