/*
 * Binds the base_empty_view layout, a NestedScrollView root containing a FrameLayout, a
 * LinearLayout, a text view, an image view, a CircularProgressIndicator and a MaterialButton. Both
 * inflate overloads end in bind, which finds all six children by id and returns a binding only
 * when each is present. A missing child produces a NullPointerException naming the first one not
 * found.
 */
package com.zoho.ma.databinding;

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
import com.zoho.ma.R;


public final class BaseEmptyViewBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, and getRoot() narrows its return type to match.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as FrameLayout, and bind casts to that class, so the layout must declare a FrameLayout
   * or a subclass under this id.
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

  /**
   * Arguments are positional; bind passes them in the same order the fields are declared.
   */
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
    // The inflater gets false so it returns this layout's root. The explicit addView below runs
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order follows the constructor, from contentLinearLayout first to refreshButton last.
    // If both errorTextView and refreshButton are absent, only errorTextView is reported.
    missingId: {
      id = R.id.contentLinearLayout;
      FrameLayout contentLinearLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentLinearLayout);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.errorTextParentLinearLayout;
      LinearLayout errorTextParentLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.errorTextParentLinearLayout);
      if (errorTextParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.errorTextView);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.noDataImageView;
      ImageView noDataImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.noDataImageView);
      if (noDataImageView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // A Material progress indicator type, so a plain ProgressBar under this id would fail the
      // cast.
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.refreshButton);
      if (refreshButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new BaseEmptyViewBinding((NestedScrollView) rootView, contentLinearLayout,
          errorTextParentLinearLayout, errorTextView, noDataImageView, progressIndicator,
          refreshButton);
    }
    // id still names the lookup that failed, since each break happens right after that lookup sets
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
