/*
 * Binds the fragment_alert_schedule layout, whose root is a ConstraintLayout, to final fields for
 * its alert, date, time and success message texts, cancel and success buttons, two message cards,
 * an image, a close control and a circular progress indicator. Callers inflate through either
 * overload or pass an inflated root to bind. bind looks up every view by id in field order and
 * builds the instance only if all eleven are present; the first missing id ends the search and is
 * reported in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.campaigns.R;

public final class FragmentAlertScheduleBinding implements ViewBinding {
  /**
   * Root of the bound tree; unlike the children it is not looked up but is the view passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Typed as FrameLayout, matching what bind finds under this id, so only FrameLayout methods are
   * available through this field.
   */
  @NonNull
  public final FrameLayout closeImageView;

  @NonNull
  public final MaterialCardView dateMessageCardView;

  @NonNull
  public final TextView dateTextView;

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

  @NonNull
  public final TextView timeTextView;

  /**
   * Takes every view already resolved, in the same order as the fields, and only stores them.
   */
  private FragmentAlertScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTextView, @NonNull MaterialButton cancelButton,
      @NonNull FrameLayout closeImageView, @NonNull MaterialCardView dateMessageCardView,
      @NonNull TextView dateTextView, @NonNull ImageView imageView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull MaterialButton successButton,
      @NonNull MaterialCardView successMessageCardView,
      @NonNull TextView successMessageTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.alertTextView = alertTextView;
    this.cancelButton = cancelButton;
    this.closeImageView = closeImageView;
    this.dateMessageCardView = dateMessageCardView;
    this.dateTextView = dateTextView;
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
    this.successButton = successButton;
    this.successMessageCardView = successMessageCardView;
    this.successMessageTextView = successMessageTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root's layout
    // params from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call because passing true would make the inflater
    // return the parent instead of this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_alert_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertScheduleBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break skips the constructor and lands at the error path below with id
    // naming that view; views after it are not looked up.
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

      id = R.id.dateMessageCardView;
      MaterialCardView dateMessageCardView = ViewBindings.findChildViewById(rootView, id);
      if (dateMessageCardView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // Resolved like the plain views: if the indicator is missing, bind throws even though the
      // other ten views may exist.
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

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The root cast runs only here, after all eleven lookups, so a wrong root type surfaces as
      // ClassCastException only once every child has been found.
      return new FragmentAlertScheduleBinding((ConstraintLayout) rootView, alertTextView,
          cancelButton, closeImageView, dateMessageCardView, dateTextView, imageView,
          progressIndicator, successButton, successMessageCardView, successMessageTextView,
          timeTextView);
    }
    // A missing view therefore fails with a NullPointerException whose message ends in the
    // resource name, for example id/timeTextView when that last lookup is the one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
