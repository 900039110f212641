/*
 * Binds the view_dummy_subscriber_list_item layout: a ConstraintLayout root with two required
 * FrameLayout children, dummyImage and dummyText1. inflate produces the root and delegates to
 * bind, which looks up both by id and either returns the binding or throws an exception naming the
 * first absent child.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewDummySubscriberListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dummyImage;

  @NonNull
  public final FrameLayout dummyText1;

  private ViewDummySubscriberListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dummyImage, @NonNull FrameLayout dummyText1) {
    this.rootView = rootView;
    this.dummyImage = dummyImage;
    this.dummyText1 = dummyText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDummySubscriberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled by addView after inflation, so parent must be non-null when it is
   * true. bind runs after that step, so a failed lookup leaves the root already attached.
   */
  @NonNull
  public static ViewDummySubscriberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dummy_subscriber_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDummySubscriberListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // dummyImage is checked first, so when both children are absent the message names dummyImage
      // only.
      id = R.id.dummyImage;
      FrameLayout dummyImage = ViewBindings.findChildViewById(rootView, id);
      if (dummyImage == null) {
        break missingId;
      }

      id = R.id.dummyText1;
      FrameLayout dummyText1 = ViewBindings.findChildViewById(rootView, id);
      if (dummyText1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails with ClassCastException.
      return new ViewDummySubscriberListItemBinding((ConstraintLayout) rootView, dummyImage,
          dummyText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
