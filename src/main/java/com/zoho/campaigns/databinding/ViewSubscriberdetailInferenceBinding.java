/*
 * Binds the view_subscriberdetail_inference layout, a ConstraintLayout root with a title, a
 * description, an image inside a LinearLayoutCompat, and a divider. inflate produces the root and
 * passes it to bind. bind finds five children by id and reuses the root as
 * subscriberDetailDynamicLayout. It returns the holder only when all five are present, and a
 * missing id ends in an exception that names it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewSubscriberdetailInferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat imageViewLayout;

  /**
   * This is the same object as rootView, filled from the root by a cast rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout subscriberDetailDynamicLayout;

  @NonNull
  public final TextView title;

  private ViewSubscriberdetailInferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull View dividerLine, @NonNull ImageView imageView,
      @NonNull LinearLayoutCompat imageViewLayout,
      @NonNull ConstraintLayout subscriberDetailDynamicLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.dividerLine = dividerLine;
    this.imageView = imageView;
    this.imageViewLayout = imageViewLayout;
    this.subscriberDetailDynamicLayout = subscriberDetailDynamicLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriberdetailInferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriberdetailInferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params during inflation. When attachToParent is true, it must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_subscriberdetail_inference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriberdetailInferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // R.id.dividerLine is also looked up by the bottom-sheet binding. The search here is
      // confined to this root's children, so views in other layouts do not interfere.
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewLayout;
      LinearLayoutCompat imageViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayout == null) {
        break missingId;
      }

      // This view is taken from the root, so it needs no lookup or null check. A root of another
      // class throws ClassCastException here.
      ConstraintLayout subscriberDetailDynamicLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSubscriberdetailInferenceBinding((ConstraintLayout) rootView, desc, dividerLine,
          imageView, imageViewLayout, subscriberDetailDynamicLayout, title);
    }
    // If title is the only absent view, id is R.id.title when the break fires. The message then
    // names title rather than any earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
