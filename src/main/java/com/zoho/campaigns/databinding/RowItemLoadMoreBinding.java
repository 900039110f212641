/*
 * Binds the four children of the row_item_load_more layout, a progress bar, two text views and a
 * retry button, under a ConstraintLayout root. Either inflate overload creates the view and passes
 * it to bind, which checks the children in a fixed order and returns a holder only when all four
 * exist.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;

public final class RowItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadMoreProgressBar;

  @NonNull
  public final TextView networkErrorTextView;

  @NonNull
  public final TextView recordCountTextView;

  @NonNull
  public final MaterialButton tryAgainButton;

  private RowItemLoadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadMoreProgressBar, @NonNull TextView networkErrorTextView,
      @NonNull TextView recordCountTextView, @NonNull MaterialButton tryAgainButton) {
    this.rootView = rootView;
    this.loadMoreProgressBar = loadMoreProgressBar;
    this.networkErrorTextView = networkErrorTextView;
    this.recordCountTextView = recordCountTextView;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach false so its layout params can apply;
    // attaching, when asked for, happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemLoadMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order: progress bar, error text, count text, button. For example,
    // if networkErrorTextView is absent, the break leaves id set to R.id.networkErrorTextView, the
    // exception names it, and recordCountTextView and tryAgainButton are never searched.
    missingId: {
      id = R.id.loadMoreProgressBar;
      ProgressBar loadMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.networkErrorTextView;
      TextView networkErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorTextView == null) {
        break missingId;
      }

      id = R.id.recordCountTextView;
      TextView recordCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordCountTextView == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Every field is set only after all four lookups succeed, so a returned holder never carries
      // a null child.
      return new RowItemLoadMoreBinding((ConstraintLayout) rootView, loadMoreProgressBar,
          networkErrorTextView, recordCountTextView, tryAgainButton);
    }
    // getResourceName turns the numeric id kept by the break into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
