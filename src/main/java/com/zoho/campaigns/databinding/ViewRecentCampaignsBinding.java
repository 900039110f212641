/*
 * Binds the three required child views of the recent-campaigns layout to typed fields, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind checks each child in turn and throws as soon as one is missing, so a returned binding
 * always has every field set.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.views.RoundedShadowImageView;

/**
 * Holds view references only; every field is fixed at construction and nothing else is kept.
 */
public final class ViewRecentCampaignsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recentCampaignsRecyclerView;

  @NonNull
  public final TextView recentCampaignsTextView;

  @NonNull
  public final RoundedShadowImageView userImage;

  private ViewRecentCampaignsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recentCampaignsRecyclerView,
      @NonNull TextView recentCampaignsTextView, @NonNull RoundedShadowImageView userImage) {
    this.rootView = rootView;
    this.recentCampaignsRecyclerView = recentCampaignsRecyclerView;
    this.recentCampaignsTextView = recentCampaignsTextView;
    this.userImage = userImage;
  }

  /**
   * Returns the same root view that was passed to bind, which callers attach or set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent given with attachToParent false still lets the inflater build layout params for the
   * root; passing true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ViewRecentCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recent_campaigns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout because it is cast without a check; id always holds the
   * last resource looked up, so the exception names the first child missing in the order recycler
   * view, text view, image.
   */
  @NonNull
  public static ViewRecentCampaignsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recentCampaignsRecyclerView;
      RecyclerView recentCampaignsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentCampaignsRecyclerView == null) {
        break missingId;
      }

      id = R.id.recentCampaignsTextView;
      TextView recentCampaignsTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentCampaignsTextView == null) {
        break missingId;
      }

      id = R.id.userImage;
      RoundedShadowImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new ViewRecentCampaignsBinding((ConstraintLayout) rootView, recentCampaignsRecyclerView,
          recentCampaignsTextView, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
