/*
 * Binds row_item_load_more_v2, a ConstraintLayout row with title and description texts, an image,
 * a progress bar, a retry card, a text retry button and a Group. inflate creates the tree and
 * passes it to bind, which resolves the seven children in a fixed order and builds the binding
 * only if each one is present. The first absent id in that order is named in a
 * NullPointerException, and no binding is returned.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;


public final class RowItemLoadMoreV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * A ConstraintLayout Group is a View in the tree, so bind finds and requires it like any widget.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadMoreProgressBar;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final CardView retryCardView;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind constructs instances, after every child lookup has returned a view.
   */
  private RowItemLoadMoreV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull Group group, @NonNull ImageView imageView,
      @NonNull ProgressBar loadMoreProgressBar, @NonNull TextView retryButton,
      @NonNull CardView retryCardView, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.group = group;
    this.imageView = imageView;
    this.loadMoreProgressBar = loadMoreProgressBar;
    this.retryButton = retryButton;
    this.retryCardView = retryCardView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemLoadMoreV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row without container layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemLoadMoreV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns this row rather than the parent. Attaching, when
    // requested, is done below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_load_more_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemLoadMoreV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup assigns id before searching, so breaking out here tells the throw below exactly
    // which view was absent.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadMoreProgressBar;
      ProgressBar loadMoreProgressBar = ViewBindings.findChildViewById(rootView, R.id.loadMoreProgressBar);
      if (loadMoreProgressBar == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here after
      // all seven children were found.
      return new RowItemLoadMoreV2Binding((ConstraintLayout) rootView, desc, group, imageView,
          loadMoreProgressBar, retryButton, retryCardView, title);
    }
    // Only the first gap is reported: if both desc and title are absent, the message ends in
    // id/desc because desc is checked first and the block exits there.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
