/*
 * Binds the user_list_item resource, whose CardView root is also exposed as userImageContainer.
 * inflate builds the tree and hands the root to bind. bind looks up five children by id in order:
 * selectedUserImage, userImage, userImageCardView, userImageConstraintLayout and userName. It
 * reuses the root for the container. The first lookup that returns null ends binding with a
 * NullPointerException that names that id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.viewpresenter.filter.CheckedCircle;

public final class UserListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the app's CheckedCircle, so the view found under this id must be that class or a
   * subclass, or the lookup's cast throws.
   */
  @NonNull
  public final CheckedCircle selectedUserImage;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final MaterialCardView userImageCardView;

  @NonNull
  public final ConstraintLayout userImageConstraintLayout;

  /**
   * Holds the same object as the private rootView, so getRoot() and this field return one
   * CardView.
   */
  @NonNull
  public final CardView userImageContainer;

  @NonNull
  public final TextView userName;

  private UserListItemBinding(@NonNull CardView rootView,
      @NonNull CheckedCircle selectedUserImage, @NonNull ImageView userImage,
      @NonNull MaterialCardView userImageCardView,
      @NonNull ConstraintLayout userImageConstraintLayout, @NonNull CardView userImageContainer,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.selectedUserImage = selectedUserImage;
    this.userImage = userImage;
    this.userImageCardView = userImageCardView;
    this.userImageConstraintLayout = userImageConstraintLayout;
    this.userImageContainer = userImageContainer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach is false, and addView attaches only on
    // request. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    // Always set to the id being looked up, so the exception below names the view that failed.
    int id;
    missingId: {
      id = R.id.selectedUserImage;
      // Each lookup casts to the variable's type, so a view with the right id but the wrong class
      // throws ClassCastException rather than the absent-view exception.
      CheckedCircle selectedUserImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedUserImage == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userImageCardView;
      MaterialCardView userImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (userImageCardView == null) {
        break missingId;
      }

      id = R.id.userImageConstraintLayout;
      // If this view and userName are both absent, the break happens here with id at
      // userImageConstraintLayout, and userName is never checked.
      ConstraintLayout userImageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (userImageConstraintLayout == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it cannot fail as absent. It leaves id unchanged,
      // and the next step reassigns id before it is read.
      CardView userImageContainer = (CardView) rootView;

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Both the rootView and userImageContainer arguments are the same root, so a root that is
      // not a CardView has already thrown ClassCastException at the container step.
      return new UserListItemBinding((CardView) rootView, selectedUserImage, userImage,
          userImageCardView, userImageConstraintLayout, userImageContainer, userName);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
