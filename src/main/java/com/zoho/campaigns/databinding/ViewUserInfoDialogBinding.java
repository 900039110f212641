/*
 * Gives typed access to a dialog layout rooted at a MaterialCardView, with several card-view
 * children, two text views and an image view. inflate builds the tree from
 * R.layout.view_user_info_dialog and hands the root to bind. bind finds all seven children below
 * the root in a fixed order and builds the binding only when every one is present. The root itself
 * is not looked up, only cast, and getRoot returns it unchanged.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;

/**
 * Each field is final and assigned once in the private constructor, so a binding always points at
 * the tree it was bound to.
 */
public final class ViewUserInfoDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose MaterialCardView return type spares callers a
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView feedback;

  @NonNull
  public final MaterialCardView settings;

  @NonNull
  public final MaterialCardView themeSwitcher;

  @NonNull
  public final TextView userEmailAddress;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final MaterialCardView userImageCardView;

  @NonNull
  public final TextView userName;

  private ViewUserInfoDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView feedback, @NonNull MaterialCardView settings,
      @NonNull MaterialCardView themeSwitcher, @NonNull TextView userEmailAddress,
      @NonNull ImageView userImage, @NonNull MaterialCardView userImageCardView,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.settings = settings;
    this.themeSwitcher = themeSwitcher;
    this.userEmailAddress = userEmailAddress;
    this.userImage = userImage;
    this.userImageCardView = userImageCardView;
    this.userName = userName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach, so the root's layout_
   * attributes are not applied as layout params.
   */
  @NonNull
  public static ViewUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the value passed to bind is always the
    // card root and never the parent.
    View root = inflater.inflate(R.layout.view_user_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserInfoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Suppose feedback and settings exist but themeSwitcher does not. Then id still holds
      // R.id.themeSwitcher when the block is left, so the error names themeSwitcher and the four
      // later ids go unchecked.
      id = R.id.feedback;
      MaterialCardView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialCardView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.themeSwitcher;
      MaterialCardView themeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (themeSwitcher == null) {
        break missingId;
      }

      id = R.id.userEmailAddress;
      TextView userEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (userEmailAddress == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // userImageCardView is required separately from userImage, so a layout that has userImage
      // but lacks userImageCardView still fails at this point.
      id = R.id.userImageCardView;
      MaterialCardView userImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (userImageCardView == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a root that is not a MaterialCardView
      // fails with ClassCastException only when every child is present.
      return new ViewUserInfoDialogBinding((MaterialCardView) rootView, feedback, settings,
          themeSwitcher, userEmailAddress, userImage, userImageCardView, userName);
    }
    // The id is turned into its resource name so the thrown message identifies the missing view by
    // name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
