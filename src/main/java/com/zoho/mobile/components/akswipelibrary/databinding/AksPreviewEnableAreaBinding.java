/*
 * Binds the aks_preview_enable_area layout, a ConstraintLayout holding a MaterialSwitch and a text
 * view. Both preview fragment bindings reuse its bind on their enable area views, so changing its
 * ids or view types affects them too.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBindings;

public final class AksPreviewEnableAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch aksPreviewEnableSwitch;

  @NonNull
  public final AppCompatTextView aksPreviewEnableText;

  private AksPreviewEnableAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch aksPreviewEnableSwitch,
      @NonNull AppCompatTextView aksPreviewEnableText) {
    this.rootView = rootView;
    this.aksPreviewEnableSwitch = aksPreviewEnableSwitch;
    this.aksPreviewEnableText = aksPreviewEnableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AksPreviewEnableAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AksPreviewEnableAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.aks_preview_enable_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AksPreviewEnableAreaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The switch is checked before the text, so a layout missing both reports the switch's id.
      id = R.id.aks_preview_enable_switch;
      MaterialSwitch aksPreviewEnableSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewEnableSwitch == null) {
        break missingId;
      }

      id = R.id.aks_preview_enable_text;
      // If the view under this id is not an AppCompatTextView, the cast throws ClassCastException
      // rather than reporting a missing view.
      AppCompatTextView aksPreviewEnableText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewEnableText == null) {
        break missingId;
      }

      // When called from a parent binding, the included area's root must itself be a
      // ConstraintLayout, or this cast fails.
      return new AksPreviewEnableAreaBinding((ConstraintLayout) rootView, aksPreviewEnableSwitch,
          aksPreviewEnableText);
    }
    // For example, a layout that has the switch but no text reports aks_preview_enable_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
