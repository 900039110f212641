/*
 * Binds the enable area, a LinearLayout holding a MaterialSwitch and a text. The left customizer
 * screen binding includes this layout and builds it through bind. A missing switch or text there
 * therefore surfaces as this class's exception during that outer bind.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AksSwipeCustomizerEnableAreaBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found by id in bind, so it is never null once the binding exists.
   */
  public final MaterialSwitch aksCustomizerEnableSwitch;

  public final AppCompatTextView aksCustomizerEnableText;

  private AksSwipeCustomizerEnableAreaBinding(LinearLayout rootView,
      MaterialSwitch aksCustomizerEnableSwitch,
      AppCompatTextView aksCustomizerEnableText) {
    this.rootView = rootView;
    this.aksCustomizerEnableSwitch = aksCustomizerEnableSwitch;
    this.aksCustomizerEnableText = aksCustomizerEnableText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AksSwipeCustomizerEnableAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it.
   */
  public static AksSwipeCustomizerEnableAreaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aks_swipe_customizer_enable_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, but the root must be a LinearLayout with both ids somewhere beneath it.
   */
  public static AksSwipeCustomizerEnableAreaBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.aks_customizer_enable_switch;
      // Checked first, so when both views are missing the message names the switch.
      MaterialSwitch aksCustomizerEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aksCustomizerEnableSwitch == null) {
        break missingId;
      }

      id = R.id.aks_customizer_enable_text;
      AppCompatTextView aksCustomizerEnableText = ViewBindings.findChildViewById(rootView, id);
      if (aksCustomizerEnableText == null) {
        break missingId;
      }

      return new AksSwipeCustomizerEnableAreaBinding((LinearLayout) rootView,
          aksCustomizerEnableSwitch, aksCustomizerEnableText);
    }
    // Turns the unresolved id back into its name for the message; the id always comes from R.id
    // here, so it names a defined resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
