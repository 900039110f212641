/*
 * Wraps the sms_content_mobile_view layout. bind looks up nine child views by id under a
 * ConstraintLayout root, takes contentCardView from the root itself, and passes all of them to the
 * private constructor, so every field is set once and is non-null after construction. The inflate
 * overloads build the view tree from the layout resource and then go through the same bind path.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class SmsContentMobileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout childConstraintLayout;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root instead of from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout contentCardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView contentScrollview;

  /**
   * This type comes from the imported shimmer library and draws an animated shimmer over its child
   * views.
   */
  @NonNull
  public final ShimmerFrameLayout contentShimmerShape;

  @NonNull
  public final TextView contentToolbarTitle;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final ConstraintLayout toolbarDummy;

  @NonNull
  public final ImageView topFrame;

  private SmsContentMobileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout childConstraintLayout,
      @NonNull ConstraintLayout contentCardView, @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView contentScrollview,
      @NonNull ShimmerFrameLayout contentShimmerShape, @NonNull TextView contentToolbarTitle,
      @NonNull ImageView imageView9, @NonNull ImageView moreOptions,
      @NonNull ConstraintLayout toolbarDummy, @NonNull ImageView topFrame) {
    this.rootView = rootView;
    this.childConstraintLayout = childConstraintLayout;
    this.contentCardView = contentCardView;
    this.contentLayout = contentLayout;
    this.contentScrollview = contentScrollview;
    this.contentShimmerShape = contentShimmerShape;
    this.contentToolbarTitle = contentToolbarTitle;
    this.imageView9 = imageView9;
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
  public static SmsContentMobileViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id before it searches, so a break out of this labelled block leaves id
    // naming the first view that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.childConstraintLayout;
      ConstraintLayout childConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.childConstraintLayout);
      if (childConstraintLayout == null) {
        break missingId;
      }

      // The card id belongs to the root, which is not among the children this search covers, so
      // the root is cast and reused instead. A root that is not a ConstraintLayout fails here with
      // ClassCastException, once childConstraintLayout has been found.
      ConstraintLayout contentCardView = (ConstraintLayout) rootView;

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentScrollview;
      NestedScrollView contentScrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.contentScrollview);
      if (contentScrollview == null) {
        break missingId;
      }

      id = R.id.contentShimmerShape;
      ShimmerFrameLayout contentShimmerShape = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentShimmerShape);
      if (contentShimmerShape == null) {
        break missingId;
      }

      id = R.id.contentToolbarTitle;
      TextView contentToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.contentToolbarTitle);
      if (contentToolbarTitle == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView9);
      if (imageView9 == null) {
        break missingId;
      }

      // The resource id is the snake_case more_options while the field is moreOptions, and the
      // error message reports the resource form.
      id = R.id.more_options;
      ImageView moreOptions = (ImageView) ViewBindings.findChildViewById(rootView, R.id.more_options);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.toolbarDummy;
      ConstraintLayout toolbarDummy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbarDummy);
      if (toolbarDummy == null) {
        break missingId;
      }

      id = R.id.topFrame;
      ImageView topFrame = (ImageView) ViewBindings.findChildViewById(rootView, R.id.topFrame);
      if (topFrame == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. They run in field order, so if both imageView9
      // and topFrame are absent, the error names imageView9.
      return new SmsContentMobileViewBinding((ConstraintLayout) rootView, childConstraintLayout,
          contentCardView, contentLayout, contentScrollview, contentShimmerShape,
          contentToolbarTitle, imageView9, moreOptions, toolbarDummy, topFrame);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable, and this happens only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmsContentMobileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater with attachToRoot false, so the root gets layout params from
   * parent without being added. When attachToParent is true, parent must be non-null because
   * addView is then called on it.
   */
  @NonNull
  public static SmsContentMobileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sms_content_mobile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
