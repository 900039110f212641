/*
 * Binds the view_subscriberdetail_inference layout to a holder for its title, desc, divider line,
 * image and image container, plus the root itself under a second name. bind checks desc,
 * dividerLine, imageView, imageViewLayout and title in that order and throws on the first absent
 * one. The inflate overloads inflate the layout, attach it by hand when asked, then call bind.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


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
   * Same object as rootView, kept as its own field so callers can reach the root under this name.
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
    // attachToParent is not passed to the inflater. The addView below does the attaching, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_subscriberdetail_inference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriberdetailInferenceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that is reported.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, R.id.dividerLine);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewLayout;
      // If the view found under this ID is not a LinearLayoutCompat, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      LinearLayoutCompat imageViewLayout = ViewBindings.findChildViewById(rootView, R.id.imageViewLayout);
      if (imageViewLayout == null) {
        break missingId;
      }

      // This field is the root itself, taken by a cast rather than a child lookup, so it has no
      // missing-view check. The cast throws ClassCastException for any root that is not a
      // ConstraintLayout.
      ConstraintLayout subscriberDetailDynamicLayout_ = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ViewSubscriberdetailInferenceBinding((ConstraintLayout) rootView, desc, dividerLine,
          imageView, imageViewLayout, subscriberDetailDynamicLayout_, title);
    }
    // id names the first lookup that failed. For example, a layout with desc but no dividerLine
    // reports R.id.dividerLine, and imageView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
