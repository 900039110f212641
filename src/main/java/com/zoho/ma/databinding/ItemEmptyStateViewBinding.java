/*
 * Binds the item_empty_state_view layout, which the code shows holds a title and description, an
 * image, two error cards with their own images, and a retry button inside a card. The two inflate
 * methods build the view tree and then hand its root to bind. bind looks up every required child
 * by ID and stops at the first one that is missing. Callers reach the views through the public
 * final fields and the root through getRoot.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemEmptyStateViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final MaterialCardView errorCardView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final FrameLayout errorImageViewLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final CardView retryCardView;

  @NonNull
  public final MaterialCardView serverErrorCardView;

  @NonNull
  public final ImageView serverErrorImgView;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to get an instance is through bind, which passes every view in only
   * after it has been found.
   */
  private ItemEmptyStateViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull MaterialCardView errorCardView, @NonNull ImageView errorImageView,
      @NonNull FrameLayout errorImageViewLayout, @NonNull ImageView imageView,
      @NonNull TextView retryButton, @NonNull CardView retryCardView,
      @NonNull MaterialCardView serverErrorCardView, @NonNull ImageView serverErrorImgView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.errorCardView = errorCardView;
    this.errorImageView = errorImageView;
    this.errorImageViewLayout = errorImageViewLayout;
    this.imageView = imageView;
    this.retryButton = retryButton;
    this.retryCardView = retryCardView;
    this.serverErrorCardView = serverErrorCardView;
    this.serverErrorImgView = serverErrorImgView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters for the root, so
    // those of the XML root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When a parent is given, it only supplies layout
    // parameters, and attaching happens in the step below, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.item_empty_state_view, parent, false);
    // parent is marked nullable, but passing true with a null parent throws a NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyStateViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the last lookup. When a lookup returns null, the break leaves id
    // pointing at the missing view, and the code after the block reports it.
    int id;
    // The lookups run in a fixed order, desc first and title last. Only the first missing view is
    // reported, even if several are absent.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.error_card_view;
      MaterialCardView errorCardView = ViewBindings.findChildViewById(rootView, id);
      if (errorCardView == null) {
        break missingId;
      }

      id = R.id.error_image_view;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorImageViewLayout;
      FrameLayout errorImageViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorImageViewLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retryCardView;
      CardView retryCardView = ViewBindings.findChildViewById(rootView, id);
      if (retryCardView == null) {
        break missingId;
      }

      id = R.id.server_error_card_view;
      MaterialCardView serverErrorCardView = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorCardView == null) {
        break missingId;
      }

      id = R.id.server_error_img_view;
      ImageView serverErrorImgView = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorImgView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws a ClassCastException here.
      return new ItemEmptyStateViewBinding((ConstraintLayout) rootView, desc, errorCardView,
          errorImageView, errorImageViewLayout, imageView, retryButton, retryCardView,
          serverErrorCardView, serverErrorImgView, title);
    }
    // For example, if desc and error_card_view are found but error_image_view is not, id equals
    // R.id.error_image_view, and getResourceName turns it into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
