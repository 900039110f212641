/*
 * Gives typed access to the views of the content_mobile_view layout. Its ConstraintLayout root
 * holds four image views, a title TextView, a ProgressBar, a MaterialCardView, a FrameLayout, a
 * LinearLayout and two nested ConstraintLayouts. Both inflate methods end in bind, which looks up
 * eleven child ids in order and reuses the root itself as contentCardView. It returns the binding
 * only when every lookup succeeds; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class ContentMobileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView businessImageView;

  @NonNull
  public final ConstraintLayout childConstraintLayout;

  /**
   * A LinearLayout here, while CompSmsContentCardviewBinding binds a TextView under the same
   * R.id.content, because each binding resolves that shared id against its own layout.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Same object as rootView: bind never looks this up by id but passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentCardView;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final MaterialCardView contentLayout;

  @NonNull
  public final TextView contentToolbarTitle;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ProgressBar mobileProgress;

  /**
   * Bound from the id more_options; the field name is its camel-case form.
   */
  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final ConstraintLayout toolbarDummy;

  @NonNull
  public final ImageView topFrame;

  private ContentMobileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView businessImageView, @NonNull ConstraintLayout childConstraintLayout,
      @NonNull LinearLayout content, @NonNull ConstraintLayout contentCardView,
      @NonNull FrameLayout contentFrameLayout, @NonNull MaterialCardView contentLayout,
      @NonNull TextView contentToolbarTitle, @NonNull ImageView imageView9,
      @NonNull ProgressBar mobileProgress, @NonNull ImageView moreOptions,
      @NonNull ConstraintLayout toolbarDummy, @NonNull ImageView topFrame) {
    this.rootView = rootView;
    this.businessImageView = businessImageView;
    this.childConstraintLayout = childConstraintLayout;
    this.content = content;
    this.contentCardView = contentCardView;
    this.contentFrameLayout = contentFrameLayout;
    this.contentLayout = contentLayout;
    this.contentToolbarTitle = contentToolbarTitle;
    this.imageView9 = imageView9;
    this.mobileProgress = mobileProgress;
    this.moreOptions = moreOptions;
    this.toolbarDummy = toolbarDummy;
    this.topFrame = topFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMobileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMobileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent still supplies layout params, then attaches by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_mobile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMobileViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it holding the first id that was not
    // found, and the message after the block names that view.
    missingId: {
      id = R.id.businessImageView;
      ImageView businessImageView = ViewBindings.findChildViewById(rootView, R.id.businessImageView);
      if (businessImageView == null) {
        break missingId;
      }

      id = R.id.childConstraintLayout;
      ConstraintLayout childConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.childConstraintLayout);
      if (childConstraintLayout == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      // Runs after the first three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the NullPointerException below.
      ConstraintLayout contentCardView2 = (ConstraintLayout) rootView;

      id = R.id.contentFrameLayout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, R.id.contentFrameLayout);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      MaterialCardView contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentToolbarTitle;
      TextView contentToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.contentToolbarTitle);
      if (contentToolbarTitle == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, R.id.imageView9);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.mobileProgress;
      ProgressBar mobileProgress = ViewBindings.findChildViewById(rootView, R.id.mobileProgress);
      if (mobileProgress == null) {
        break missingId;
      }

      id = R.id.more_options;
      ImageView moreOptions = ViewBindings.findChildViewById(rootView, R.id.more_options);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.toolbarDummy;
      ConstraintLayout toolbarDummy = ViewBindings.findChildViewById(rootView, R.id.toolbarDummy);
      if (toolbarDummy == null) {
        break missingId;
      }

      id = R.id.topFrame;
      ImageView topFrame = ViewBindings.findChildViewById(rootView, R.id.topFrame);
      if (topFrame == null) {
        break missingId;
      }

      // contentCardView2 is passed twice, filling both rootView and contentCardView. The argument
      // order must track the constructor, because several adjacent parameters share a type and a
      // swap would still compile.
      return new ContentMobileViewBinding(contentCardView2, businessImageView, childConstraintLayout, content, contentCardView2, contentFrameLayout, contentLayout, contentToolbarTitle, imageView9, mobileProgress, moreOptions, toolbarDummy, topFrame);
    }
    // Reached only through a break; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
