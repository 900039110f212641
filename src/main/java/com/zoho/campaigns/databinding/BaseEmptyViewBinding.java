/*
 * Binds base_empty_view: a NestedScrollView root holding a content FrameLayout, an error-text
 * LinearLayout with its TextView, a no-data ImageView, a CircularProgressIndicator and a
 * MaterialButton for refresh. inflate creates the tree, optionally attaches it and hands it to
 * bind. bind finds the six children in a fixed order. It either returns a binding holding all of
 * them or throws a NullPointerException naming the first ID it could not find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.campaigns.R;

public final class BaseEmptyViewBinding implements ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  /**
   * bind assigns the view found under this ID to a FrameLayout variable, so a view of another type
   * under this ID fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout contentLinearLayout;

  @NonNull
  public final LinearLayout errorTextParentLinearLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageView noDataImageView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton refreshButton;

  private BaseEmptyViewBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout contentLinearLayout,
      @NonNull LinearLayout errorTextParentLinearLayout, @NonNull TextView errorTextView,
      @NonNull ImageView noDataImageView, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull MaterialButton refreshButton) {
    this.rootView = rootView;
    this.contentLinearLayout = contentLinearLayout;
    this.errorTextParentLinearLayout = errorTextParentLinearLayout;
    this.errorTextView = errorTextView;
    this.noDataImageView = noDataImageView;
    this.progressIndicator = progressIndicator;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the NestedScrollView itself. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run contentLinearLayout, errorTextParentLinearLayout, errorTextView,
    // noDataImageView, progressIndicator, then refreshButton. If only refreshButton is absent, id
    // is R.id.refreshButton at the break and the message names it.
    missingId: {
      id = R.id.contentLinearLayout;
      FrameLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.errorTextParentLinearLayout;
      LinearLayout errorTextParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorTextParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.noDataImageView;
      ImageView noDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a missing child is reported before a root of
      // the wrong type.
      return new BaseEmptyViewBinding((NestedScrollView) rootView, contentLinearLayout,
          errorTextParentLinearLayout, errorTextView, noDataImageView, progressIndicator,
          refreshButton);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
