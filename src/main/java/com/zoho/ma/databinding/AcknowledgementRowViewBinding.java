/*
 * Binds the acknowledgement_row_view layout, a ConstraintLayout root with two text views exposed
 * as fields. Both inflate overloads end in bind, which looks up each text view by id and throws
 * naming the first one that is absent.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;


public final class AcknowledgementRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dependencyNameTextView;

  @NonNull
  public final TextView licenseTextView;

  /**
   * Private; bind is the only caller and passes the two views in field order.
   */
  private AcknowledgementRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dependencyNameTextView, @NonNull TextView licenseTextView) {
    this.rootView = rootView;
    this.dependencyNameTextView = dependencyNameTextView;
    this.licenseTextView = licenseTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcknowledgementRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcknowledgementRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the returned root is the row itself.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.acknowledgement_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcknowledgementRowViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If both text views are missing, only dependency_name_text_view is reported, because the
    // block exits at the first failed lookup.
    missingId: {
      id = R.id.dependency_name_text_view;
      TextView dependencyNameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dependency_name_text_view);
      if (dependencyNameTextView == null) {
        break missingId;
      }

      id = R.id.license_text_view;
      TextView licenseTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.license_text_view);
      if (licenseTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AcknowledgementRowViewBinding((ConstraintLayout) rootView, dependencyNameTextView,
          licenseTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
