/*
 * Gives typed access to the views of a template list item, whose root ConstraintLayout is itself
 * one of the bound views. inflate builds the layout and passes its root to bind, which casts the
 * root, finds the remaining three children by id, and calls the private constructor. The first
 * absent child stops bind with a NullPointerException naming its id.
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

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class ItemTemplateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object as templateConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout templateConstraintLayout;

  @NonNull
  public final TextView templateNameTextView;

  @NonNull
  public final CampaignCardView templateThumbnailCardView;

  @NonNull
  public final ImageView templateThumbnailImageView;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ItemTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout templateConstraintLayout, @NonNull TextView templateNameTextView,
      @NonNull CampaignCardView templateThumbnailCardView,
      @NonNull ImageView templateThumbnailImageView) {
    this.rootView = rootView;
    this.templateConstraintLayout = templateConstraintLayout;
    this.templateNameTextView = templateNameTextView;
    this.templateThumbnailCardView = templateThumbnailCardView;
    this.templateThumbnailImageView = templateThumbnailImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a ConstraintLayout or a found child has the wrong
   * class.
   */
  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it names the missing view for the message.
    int id;
    missingId: {
      // The root is taken by a cast before any id is assigned; that is allowed because every break
      // below comes after an assignment to id.
      ConstraintLayout templateConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.templateNameTextView;
      TextView templateNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (templateNameTextView == null) {
        break missingId;
      }

      id = R.id.templateThumbnailCardView;
      CampaignCardView templateThumbnailCardView = ViewBindings.findChildViewById(rootView, id);
      if (templateThumbnailCardView == null) {
        break missingId;
      }

      // The thumbnail image is looked up below the root like the card, so it is found wherever it
      // sits in the tree, not only inside the card.
      id = R.id.templateThumbnailImageView;
      ImageView templateThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (templateThumbnailImageView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as templateConstraintLayout.
      return new ItemTemplateBinding((ConstraintLayout) rootView, templateConstraintLayout,
          templateNameTextView, templateThumbnailCardView, templateThumbnailImageView);
    }
    // Example: if only templateThumbnailCardView is absent, the name lookup succeeded, id holds
    // R.id.templateThumbnailCardView, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
