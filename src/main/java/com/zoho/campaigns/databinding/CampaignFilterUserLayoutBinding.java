/*
 * Binds the filter user layout to typed fields: a ConstraintLayout root holding a selection
 * marker, a user image inside a card, and the user's name. Both inflate methods end in bind, which
 * finds each child by ID in order. It throws a NullPointerException naming the first missing one,
 * so a binding is returned only once all are found.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.viewpresenter.filter.CheckedCircle;

public final class CampaignFilterUserLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedCircle selectedUserImage;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final MaterialCardView userImageCardView;

  @NonNull
  public final ConstraintLayout userImageContainer;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, so every field holds a found view. userImageContainer and rootView are
   * the same object.
   */
  private CampaignFilterUserLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedCircle selectedUserImage, @NonNull ImageView userImage,
      @NonNull MaterialCardView userImageCardView,
      @NonNull ConstraintLayout userImageContainer, @NonNull TextView userName) {
    this.rootView = rootView;
    this.selectedUserImage = selectedUserImage;
    this.userImage = userImage;
    this.userImageCardView = userImageCardView;
    this.userImageContainer = userImageContainer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignFilterUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params. If attachToParent is true and parent is null,
   * the call fails at addView after inflation.
   */
  @NonNull
  public static CampaignFilterUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_filter_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignFilterUserLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.selectedUserImage;
      // The lookup's result is cast to the assignment's type, so a view with this ID that is not a
      // CheckedCircle throws ClassCastException rather than taking the missing-ID path.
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

      // The container is the root itself, so no lookup is done and id keeps its previous value. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout userImageContainer = (ConstraintLayout) rootView;

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new CampaignFilterUserLayoutBinding((ConstraintLayout) rootView, selectedUserImage,
          userImage, userImageCardView, userImageContainer, userName);
    }
    // Reached only through a break, with id holding the lookup that failed; for example, it holds
    // userName if that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
