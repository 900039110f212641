/*
 * Binds the main toolbar layout. It holds the same profile header, customize button and profile
 * image views as the clone toolbar, plus a cancel button and an animation wrapper layout. inflate
 * builds the view tree and hands it to bind, which resolves seven child ids in a fixed order and
 * throws a NullPointerException naming the first one missing. The fragment binding below binds
 * this layout from its own include, so its lookups stay beneath that include's root even though
 * the clone toolbar reuses several of the same ids.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.akItemOrganizer.R;
import com.zoho.akItemOrganizer.utils.component.TextIconLayout;

import androidx.viewbinding.ViewBindings;

public final class AllModuleListToolbarLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextIconLayout amlProfileHeaderWrapper;

  /**
   * Present in this toolbar but not in the clone binding, so a caller holding the clone binding
   * has no reference to it.
   */
  public final MaterialButton amlToolbarCancelIcon;

  public final MaterialButton amlToolbarCustomizeIcon;

  public final AppCompatImageView amlToolbarProfileImg;

  public final TextView amlToolbarProfileImgTextview;

  public final MaterialCardView profileImgWrapper;

  /**
   * A ConstraintLayout found by id below the root, distinct from the root itself, which getRoot
   * returns.
   */
  public final ConstraintLayout toolbarAnimLayoutWrapper;

  private AllModuleListToolbarLayoutBinding(ConstraintLayout rootView,
      TextIconLayout amlProfileHeaderWrapper, MaterialButton amlToolbarCancelIcon,
      MaterialButton amlToolbarCustomizeIcon, AppCompatImageView amlToolbarProfileImg,
      TextView amlToolbarProfileImgTextview, MaterialCardView profileImgWrapper,
      ConstraintLayout toolbarAnimLayoutWrapper) {
    this.rootView = rootView;
    this.amlProfileHeaderWrapper = amlProfileHeaderWrapper;
    this.amlToolbarCancelIcon = amlToolbarCancelIcon;
    this.amlToolbarCustomizeIcon = amlToolbarCustomizeIcon;
    this.amlToolbarProfileImg = amlToolbarProfileImg;
    this.amlToolbarProfileImgTextview = amlToolbarProfileImgTextview;
    this.profileImgWrapper = profileImgWrapper;
    this.toolbarAnimLayoutWrapper = toolbarAnimLayoutWrapper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AllModuleListToolbarLayoutBinding inflate(LayoutInflater inflater) {
    // Null parent with attachToParent false: no parent layout params are applied and addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  public static AllModuleListToolbarLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater; it is done by addView below, only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.all_module_list_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AllModuleListToolbarLayoutBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Seven lookups run in field order, from the header wrapper to the animation wrapper, and stop
    // at the first id with no view.
    missingId: {
      id = R.id.aml_profile_header_wrapper;
      TextIconLayout amlProfileHeaderWrapper = (TextIconLayout) ViewBindings.findChildViewById(rootView, id);
      if (amlProfileHeaderWrapper == null) {
        break missingId;
      }

      id = R.id.aml_toolbar_cancel_icon;
      MaterialButton amlToolbarCancelIcon = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (amlToolbarCancelIcon == null) {
        break missingId;
      }

      id = R.id.aml_toolbar_customize_icon;
      MaterialButton amlToolbarCustomizeIcon = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (amlToolbarCustomizeIcon == null) {
        break missingId;
      }

      id = R.id.aml_toolbar_profile_img;
      AppCompatImageView amlToolbarProfileImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (amlToolbarProfileImg == null) {
        break missingId;
      }

      id = R.id.aml_toolbar_profile_img_textview;
      TextView amlToolbarProfileImgTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amlToolbarProfileImgTextview == null) {
        break missingId;
      }

      id = R.id.profile_img_wrapper;
      MaterialCardView profileImgWrapper = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (profileImgWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar_anim_layout_wrapper;
      // The animation wrapper is checked last, so a layout lacking only this view passes the six
      // earlier lookups before failing here.
      ConstraintLayout toolbarAnimLayoutWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimLayoutWrapper == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the root cast throws ClassCastException if the bound view
      // is not a ConstraintLayout.
      return new AllModuleListToolbarLayoutBinding((ConstraintLayout) rootView,
          amlProfileHeaderWrapper, amlToolbarCancelIcon, amlToolbarCustomizeIcon,
          amlToolbarProfileImg, amlToolbarProfileImgTextview, profileImgWrapper,
          toolbarAnimLayoutWrapper);
    }
    // id holds the failing id, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
