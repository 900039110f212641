/*
 * Gives typed access to the views of the fragment_update_campaign_status layout. The inflate
 * overloads build the view tree and pass its root to bind. bind finds each of eight child views by
 * id and hands them, with the CoordinatorLayout root, to the private constructor. Lookups run in a
 * fixed order and stop at the first absent view, so a layout lacking several of these ids reports
 * only the earliest one checked. All fields are final and set once, so a binding stays tied to the
 * tree it was built from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.campaigns.R;

public final class FragmentUpdateCampaignStatusBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is exposed only through getRoot, which returns
   * it with its concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FrameLayout closeImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton successButton;

  @NonNull
  public final MaterialCardView successMessageCardView;

  @NonNull
  public final TextView successMessageTextView;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentUpdateCampaignStatusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView alertTextView, @NonNull MaterialButton cancelButton,
      @NonNull FrameLayout closeImageView, @NonNull ImageView imageView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull MaterialButton successButton,
      @NonNull MaterialCardView successMessageCardView, @NonNull TextView successMessageTextView) {
    this.rootView = rootView;
    this.alertTextView = alertTextView;
    this.cancelButton = cancelButton;
    this.closeImageView = closeImageView;
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
    this.successButton = successButton;
    this.successMessageCardView = successMessageCardView;
    this.successMessageTextView = successMessageTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentUpdateCampaignStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateCampaignStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params for the root, while
    // attaching is left to the step below. With attachToRoot true the inflater would return the
    // parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_update_campaign_status, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateCampaignStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found. If
    // cancelButton is absent, id is R.id.cancelButton and the six lookups after it never run.
    missingId: {
      id = R.id.alertTextView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      FrameLayout closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.successButton;
      MaterialButton successButton = ViewBindings.findChildViewById(rootView, id);
      if (successButton == null) {
        break missingId;
      }

      id = R.id.successMessageCardView;
      MaterialCardView successMessageCardView = ViewBindings.findChildViewById(rootView, id);
      if (successMessageCardView == null) {
        break missingId;
      }

      id = R.id.successMessageTextView;
      TextView successMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (successMessageTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a CoordinatorLayout or this
      // cast throws ClassCastException.
      return new FragmentUpdateCampaignStatusBinding((CoordinatorLayout) rootView, alertTextView,
          cancelButton, closeImageView, imageView, progressIndicator, successButton,
          successMessageCardView, successMessageTextView);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
