/*
 * Gives typed access to the views of the view_social_widget layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and end in bind; bind can also be
 * called directly on a root that is already inflated. bind looks up eight required children by id
 * in a fixed order. Only when all eight are found does it build a holder whose public final fields
 * point at those views; otherwise it throws an exception naming the first missing id. Each call
 * yields a new, independent holder.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewSocialWidgetBinding implements ViewBinding {
  /**
   * The inflated root is kept private and handed out only through getRoot, which returns it as a
   * ConstraintLayout to meet the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout editSocialWidgetFrameLayout;

  @NonNull
  public final ImageView editSocialWidgetImageView;

  @NonNull
  public final Barrier reArrangeSocialWidgetBarrier;

  @NonNull
  public final FrameLayout reArrangeSocialWidgetFrameLayout;

  @NonNull
  public final ImageView reArrangeSocialWidgetImageView;

  @NonNull
  public final Barrier removeSocialWidgetBarrier;

  @NonNull
  public final TextView socialWidgetNameTextView;

  @NonNull
  public final TextView socialWidgetUrlTextView;

  private ViewSocialWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout editSocialWidgetFrameLayout, @NonNull ImageView editSocialWidgetImageView,
      @NonNull Barrier reArrangeSocialWidgetBarrier,
      @NonNull FrameLayout reArrangeSocialWidgetFrameLayout,
      @NonNull ImageView reArrangeSocialWidgetImageView,
      @NonNull Barrier removeSocialWidgetBarrier, @NonNull TextView socialWidgetNameTextView,
      @NonNull TextView socialWidgetUrlTextView) {
    this.rootView = rootView;
    this.editSocialWidgetFrameLayout = editSocialWidgetFrameLayout;
    this.editSocialWidgetImageView = editSocialWidgetImageView;
    this.reArrangeSocialWidgetBarrier = reArrangeSocialWidgetBarrier;
    this.reArrangeSocialWidgetFrameLayout = reArrangeSocialWidgetFrameLayout;
    this.reArrangeSocialWidgetImageView = reArrangeSocialWidgetImageView;
    this.removeSocialWidgetBarrier = removeSocialWidgetBarrier;
    this.socialWidgetNameTextView = socialWidgetNameTextView;
    this.socialWidgetUrlTextView = socialWidgetUrlTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSocialWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and the explicit
    // addView below does the attaching. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_social_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSocialWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return, so the code after it runs with id still
    // holding the failed lookup. For example, if the first two views are found but
    // reArrangeSocialWidgetBarrier is absent, id stays R.id.reArrangeSocialWidgetBarrier. Only
    // that name is reported, even if later views are missing too.
    missingId: {
      id = R.id.editSocialWidgetFrameLayout;
      FrameLayout editSocialWidgetFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editSocialWidgetFrameLayout == null) {
        break missingId;
      }

      id = R.id.editSocialWidgetImageView;
      ImageView editSocialWidgetImageView = ViewBindings.findChildViewById(rootView, id);
      if (editSocialWidgetImageView == null) {
        break missingId;
      }

      id = R.id.reArrangeSocialWidgetBarrier;
      Barrier reArrangeSocialWidgetBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reArrangeSocialWidgetBarrier == null) {
        break missingId;
      }

      id = R.id.reArrangeSocialWidgetFrameLayout;
      FrameLayout reArrangeSocialWidgetFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reArrangeSocialWidgetFrameLayout == null) {
        break missingId;
      }

      id = R.id.reArrangeSocialWidgetImageView;
      ImageView reArrangeSocialWidgetImageView = ViewBindings.findChildViewById(rootView, id);
      if (reArrangeSocialWidgetImageView == null) {
        break missingId;
      }

      id = R.id.removeSocialWidgetBarrier;
      Barrier removeSocialWidgetBarrier = ViewBindings.findChildViewById(rootView, id);
      if (removeSocialWidgetBarrier == null) {
        break missingId;
      }

      id = R.id.socialWidgetNameTextView;
      TextView socialWidgetNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetNameTextView == null) {
        break missingId;
      }

      id = R.id.socialWidgetUrlTextView;
      TextView socialWidgetUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetUrlTextView == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new ViewSocialWidgetBinding((ConstraintLayout) rootView, editSocialWidgetFrameLayout,
          editSocialWidgetImageView, reArrangeSocialWidgetBarrier,
          reArrangeSocialWidgetFrameLayout, reArrangeSocialWidgetImageView,
          removeSocialWidgetBarrier, socialWidgetNameTextView, socialWidgetUrlTextView);
    }
    // getResourceName expands the numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
