/*
 * Binds the preview toolbar, a ConstraintLayout with a back button and a title text. inflate
 * creates the tree, and bind resolves the button before the title. The first absent view aborts
 * binding with a NullPointerException that carries its resource name.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AksPreviewToolbarLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton aksPreviewToolbarBack;

  public final AppCompatTextView aksPreviewToolbarTitleText;

  private AksPreviewToolbarLayoutBinding(ConstraintLayout rootView,
      MaterialButton aksPreviewToolbarBack,
      AppCompatTextView aksPreviewToolbarTitleText) {
    this.rootView = rootView;
    this.aksPreviewToolbarBack = aksPreviewToolbarBack;
    this.aksPreviewToolbarTitleText = aksPreviewToolbarTitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent together with attachToParent false, the only combination that works when
   * no parent exists.
   */
  public static AksPreviewToolbarLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AksPreviewToolbarLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aks_preview_toolbar_layout, parent, false);
    // Attaching by hand matters: an inflate call with attach set to true would return the parent,
    // and bind would then search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AksPreviewToolbarLayoutBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.aks_preview_toolbar_back;
      // Typed as MaterialButton, so a view with this id but of another class fails here with a
      // ClassCastException.
      MaterialButton aksPreviewToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewToolbarBack == null) {
        break missingId;
      }

      id = R.id.aks_preview_toolbar_title_text;
      AppCompatTextView aksPreviewToolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewToolbarTitleText == null) {
        break missingId;
      }

      // The root is both the value of getRoot and the view the two children were found under.
      return new AksPreviewToolbarLayoutBinding((ConstraintLayout) rootView,
          aksPreviewToolbarBack, aksPreviewToolbarTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
