/*
 * Gives typed access to the views of the fragment_action_state_bottom_sheet layout: title and
 * description text, a progress bar, two error cards with their images, a retry button and a
 * toolbar. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each required child by id, stops at the first one it cannot find, and otherwise hands every view
 * to the private constructor. Since bind is the only path to the constructor, no field is null
 * once an instance exists, and callers read the public fields and getRoot directly.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;
import com.zoho.mobile.multicoloredprogressbar.MultiColorProgressBar;

import androidx.viewbinding.ViewBinding;


public final class FragmentActionStateBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private and exposed only through getRoot. bind casts whatever
   * view it was given to ConstraintLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialCardView errorCardView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final FrameLayout errorImageViewLayout;

  @NonNull
  public final MultiColorProgressBar progressBar;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialCardView serverErrorCardView;

  @NonNull
  public final ImageView serverErrorImgView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so an instance comes only from bind. It just stores the references it receives and
   * checks none of them; the non-null guarantee rests on bind.
   */
  private FragmentActionStateBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull View divider, @NonNull Guideline endGuideline,
      @NonNull MaterialCardView errorCardView, @NonNull ImageView errorImageView,
      @NonNull FrameLayout errorImageViewLayout, @NonNull MultiColorProgressBar progressBar,
      @NonNull MaterialButton retryButton, @NonNull MaterialCardView serverErrorCardView,
      @NonNull ImageView serverErrorImgView, @NonNull Guideline startGuideline,
      @NonNull TextView title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.desc = desc;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.errorCardView = errorCardView;
    this.errorImageView = errorImageView;
    this.errorImageViewLayout = errorImageViewLayout;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.serverErrorCardView = serverErrorCardView;
    this.serverErrorImgView = serverErrorImgView;
    this.startGuideline = startGuideline;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and nothing is
   * attached; the caller must put getRoot into a view hierarchy itself.
   */
  @NonNull
  public static FragmentActionStateBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params for the root. attachToRoot
   * is false so the inflater returns the layout's own root rather than parent, and the root is
   * added by hand when attachToParent is true, which needs a non-null parent. bind runs after that
   * add, so a missing child still throws after the root is already in parent.
   */
  @NonNull
  public static FragmentActionStateBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_action_state_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, desc through toolbar, and reports only the first missing
   * one. For example, if desc is found but divider is not, id holds R.id.divider at the break, the
   * error names divider, and no later id is looked up.
   */
  @NonNull
  public static FragmentActionStateBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.error_card_view;
      MaterialCardView errorCardView = ViewBindings.findChildViewById(rootView, R.id.error_card_view);
      if (errorCardView == null) {
        break missingId;
      }

      id = R.id.error_image_view;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, R.id.error_image_view);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorImageViewLayout;
      FrameLayout errorImageViewLayout = ViewBindings.findChildViewById(rootView, R.id.errorImageViewLayout);
      if (errorImageViewLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MultiColorProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, R.id.retry_button);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.server_error_card_view;
      MaterialCardView serverErrorCardView = ViewBindings.findChildViewById(rootView, R.id.server_error_card_view);
      if (serverErrorCardView == null) {
        break missingId;
      }

      id = R.id.server_error_img_view;
      ImageView serverErrorImgView = ViewBindings.findChildViewById(rootView, R.id.server_error_img_view);
      if (serverErrorImgView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast of the root to ConstraintLayout
      // happens here, after all lookups.
      return new FragmentActionStateBottomSheetBinding((ConstraintLayout) rootView, desc, divider,
          endGuideline, errorCardView, errorImageView, errorImageViewLayout, progressBar,
          retryButton, serverErrorCardView, serverErrorImgView, startGuideline, title, toolbar);
    }
    // getResourceName turns the int id into readable package:id/entry text, so the message shows
    // the missing view's name, such as divider, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
