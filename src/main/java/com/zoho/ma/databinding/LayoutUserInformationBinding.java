/*
 * Binds the layout_user_information layout to typed fields for its artwork image, the user image
 * and its card, and the user name and email text views. bind resolves the five children in a fixed
 * order and returns an instance only if all of them exist; otherwise it throws, naming the first
 * missing id. Both inflate overloads end in that same bind call.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


public final class LayoutUserInformationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView artWork;

  public final TextView userEmailId;

  public final ImageView userImage;

  public final MaterialCardView userImageCardView;

  public final TextView userNameTextView;

  private LayoutUserInformationBinding(ConstraintLayout rootView, ImageView artWork,
      TextView userEmailId, ImageView userImage, MaterialCardView userImageCardView,
      TextView userNameTextView) {
    this.rootView = rootView;
    this.artWork = artWork;
    this.userEmailId = userEmailId;
    this.userImage = userImage;
    this.userImageCardView = userImageCardView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container, so it
   * gets default layout params when it is later added to one.
   */
  public static LayoutUserInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutUserInformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutUserInformationBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. So if both user_image and
    // user_name_text_view are absent, the exception names user_image only.
    missingId: {
      id = R.id.art_work;
      ImageView artWork = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (artWork == null) {
        break missingId;
      }

      id = R.id.user_email_id;
      TextView userEmailId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userEmailId == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_image_card_view;
      MaterialCardView userImageCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (userImageCardView == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      TextView userNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Because of this cast, a root of any other type throws ClassCastException rather than the
      // missing-view error.
      return new LayoutUserInformationBinding((ConstraintLayout) rootView, artWork, userEmailId,
          userImage, userImageCardView, userNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
