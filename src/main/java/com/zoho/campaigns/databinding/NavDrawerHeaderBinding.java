/*
 * Binds the navigation drawer header, a RelativeLayout holding the user's name, email and a
 * RoundedShadowImageView picture. inflate creates the view tree and calls bind. bind casts the
 * root, then looks up the three children in order and throws at the first one missing, naming its
 * resource. The root is exposed both through getRoot and through userDetails.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.views.RoundedShadowImageView;

public final class NavDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root by a cast, with no lookup.
   */
  @NonNull
  public final RelativeLayout userDetails;

  @NonNull
  public final TextView userEmailId;

  @NonNull
  public final RoundedShadowImageView userImage;

  @NonNull
  public final TextView userName;

  private NavDrawerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout userDetails, @NonNull TextView userEmailId,
      @NonNull RoundedShadowImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userDetails = userDetails;
    this.userEmailId = userEmailId;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the header root; attachment to parent,
    // when requested, happens next.
    View root = inflater.inflate(R.layout.nav_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when all three children exist.
      RelativeLayout userDetails = (RelativeLayout) rootView;

      // Lookups run email, image, then name. With email and name both missing, only user_email_id
      // is reported, because the first break ends the search.
      id = R.id.user_email_id;
      TextView userEmailId = ViewBindings.findChildViewById(rootView, id);
      if (userEmailId == null) {
        break missingId;
      }

      id = R.id.user_image;
      RoundedShadowImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new NavDrawerHeaderBinding((RelativeLayout) rootView, userDetails, userEmailId,
          userImage, userName);
    }
    // id still holds the value set before the failed lookup, and getResourceName turns it into
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
