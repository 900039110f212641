/*
 * Binds the clone toolbar layout: a profile header wrapper, a customize button, and a profile
 * image in a card with a text view beside it. inflate builds the view tree and passes it to bind,
 * which resolves five child ids in a fixed order and throws a NullPointerException naming the
 * first one missing. The fragment binding below calls bind on the included clone view, so the ids
 * are searched only beneath that include's root. It uses the same ids as the toolbar layout
 * binding, without the cancel button and the animation wrapper.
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

public final class AllModuleListToolbarCloneBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * TextIconLayout is a project view class; the cast in bind fails if the layout declares a
   * different type under this id.
   */
  public final TextIconLayout amlProfileHeaderWrapper;

  public final MaterialButton amlToolbarCustomizeIcon;

  public final AppCompatImageView amlToolbarProfileImg;

  public final TextView amlToolbarProfileImgTextview;

  public final MaterialCardView profileImgWrapper;

  private AllModuleListToolbarCloneBinding(ConstraintLayout rootView,
      TextIconLayout amlProfileHeaderWrapper, MaterialButton amlToolbarCustomizeIcon,
      AppCompatImageView amlToolbarProfileImg, TextView amlToolbarProfileImgTextview,
      MaterialCardView profileImgWrapper) {
    this.rootView = rootView;
    this.amlProfileHeaderWrapper = amlProfileHeaderWrapper;
    this.amlToolbarCustomizeIcon = amlToolbarCustomizeIcon;
    this.amlToolbarProfileImg = amlToolbarProfileImg;
    this.amlToolbarProfileImgTextview = amlToolbarProfileImgTextview;
    this.profileImgWrapper = profileImgWrapper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AllModuleListToolbarCloneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AllModuleListToolbarCloneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attached by the inflater; a parent only supplies layout params, and attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.all_module_list_toolbar_clone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AllModuleListToolbarCloneBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The header wrapper is checked first and the image card last, so with several ids absent the
    // header wrapper is reported.
    missingId: {
      id = R.id.aml_profile_header_wrapper;
      TextIconLayout amlProfileHeaderWrapper = (TextIconLayout) ViewBindings.findChildViewById(rootView, id);
      if (amlProfileHeaderWrapper == null) {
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

      // Built only after all five lookups return non-null views; the root cast requires a
      // ConstraintLayout.
      return new AllModuleListToolbarCloneBinding((ConstraintLayout) rootView,
          amlProfileHeaderWrapper, amlToolbarCustomizeIcon, amlToolbarProfileImg,
          amlToolbarProfileImgTextview, profileImgWrapper);
    }
    // id keeps the last id tried, which is the missing one, and it is resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
