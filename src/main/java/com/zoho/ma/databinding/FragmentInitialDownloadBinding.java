/*
 * Holds typed references to the initial-download screen: a logo, a progress area made of a layout,
 * a multi-colour progress bar and a text view, and an empty-state view. inflate builds
 * R.layout.fragment_initial_download and gives its root to bind, which finds the five children by
 * id, casts each to its declared type and keeps them with the root in final fields. A binding is
 * constructed only when all five were found, so its view fields are set from non-null lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.mobile.multicoloredprogressbar.MultiColorProgressBar;

import androidx.viewbinding.ViewBinding;


public final class FragmentInitialDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateViewV2 initialDownloadEmptyStateView;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Typed as the library's MultiColorProgressBar; bind casts to it, so the layout element with
   * this id must be of that class.
   */
  @NonNull
  public final MultiColorProgressBar progressIndicator;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView progressTextView;

  private FragmentInitialDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateViewV2 initialDownloadEmptyStateView, @NonNull ImageView logoImageView,
      @NonNull MultiColorProgressBar progressIndicator, @NonNull ConstraintLayout progressLayout,
      @NonNull TextView progressTextView) {
    this.rootView = rootView;
    this.initialDownloadEmptyStateView = initialDownloadEmptyStateView;
    this.logoImageView = logoImageView;
    this.progressIndicator = progressIndicator;
    this.progressLayout = progressLayout;
    this.progressTextView = progressTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitialDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitialDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; addView below attaches the root and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_initial_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitialDownloadBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each step sets id first, so a break reports the view that was missing; e.g. no
    // progressIndicator means the empty-state and logo lookups passed and id is
    // R.id.progressIndicator.
    missingId: {
      id = R.id.initial_download_empty_state_view;
      EmptyStateViewV2 initialDownloadEmptyStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.initial_download_empty_state_view);
      if (initialDownloadEmptyStateView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logoImageView);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      MultiColorProgressBar progressIndicator = (MultiColorProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.progressLayout);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.progressTextView);
      if (progressTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root throws ClassCastException for any other root type,
      // before a binding is made.
      return new FragmentInitialDownloadBinding((ConstraintLayout) rootView,
          initialDownloadEmptyStateView, logoImageView, progressIndicator, progressLayout,
          progressTextView);
    }
    // Only reached via break; the id's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
