/*
 * Binds the report_state_view layout, a FrameLayout root with ten required descendants: a Barrier,
 * title and description texts, several images, a retry card with its text button, and two
 * MaterialCardViews. The inflate overloads create the tree and call bind, which resolves every id
 * in a fixed order through ViewBindings and stores each view in a public final field. Any absent
 * id aborts bind with a NullPointerException carrying that id's resource name, so a returned
 * binding always holds all ten views.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


public final class ReportStateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Barrier is itself a View, so it is required and looked up like the visible
   * widgets.
   */
  @NonNull
  public final Barrier cardBarrier;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView errorImage;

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

  @NonNull
  public final MaterialCardView topCardView;

  /**
   * Private so that instances come only from bind, whose checks ensure no argument is null.
   */
  private ReportStateViewBinding(@NonNull FrameLayout rootView, @NonNull Barrier cardBarrier,
      @NonNull TextView description, @NonNull ImageView errorImage, @NonNull ImageView imageView,
      @NonNull TextView retryButton, @NonNull CardView retryCardView,
      @NonNull MaterialCardView serverErrorCardView, @NonNull ImageView serverErrorImgView,
      @NonNull TextView title, @NonNull MaterialCardView topCardView) {
    this.rootView = rootView;
    this.cardBarrier = cardBarrier;
    this.description = description;
    this.errorImage = errorImage;
    this.imageView = imageView;
    this.retryButton = retryButton;
    this.retryCardView = retryCardView;
    this.serverErrorCardView = serverErrorCardView;
    this.serverErrorImgView = serverErrorImgView;
    this.title = title;
    this.topCardView = topCardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the new FrameLayout, not the parent. The parent is
    // used only for layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.report_state_view, parent, false);
    // addView is called on parent without a null check, so attachToParent true needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportStateViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id first, so a break from this labeled block leaves id naming the view that
    // was missing.
    missingId: {
      // Ids such as card_barrier, server_error_card_view and server_error_img_view are snake_case
      // in resources but camelCase fields, and error messages use the resource form.
      id = R.id.card_barrier;
      Barrier cardBarrier = ViewBindings.findChildViewById(rootView, R.id.card_barrier);
      if (cardBarrier == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, R.id.errorImage);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, R.id.retryButton);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retryCardView;
      CardView retryCardView = ViewBindings.findChildViewById(rootView, R.id.retryCardView);
      if (retryCardView == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.topCardView;
      MaterialCardView topCardView = ViewBindings.findChildViewById(rootView, R.id.topCardView);
      if (topCardView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException at this cast even
      // after every child was found.
      return new ReportStateViewBinding((FrameLayout) rootView, cardBarrier, description, errorImage,
          imageView, retryButton, retryCardView, serverErrorCardView, serverErrorImgView, title,
          topCardView);
    }
    // Example: if retryCardView is absent, the five earlier lookups succeed, id equals
    // R.id.retryCardView at the break, and the message ends in id/retryCardView. The four later
    // ids are not checked at all.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
