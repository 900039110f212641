/*
 * Inflates or wraps the loading layout of a progress bar with text and returns typed references to
 * the bar, the text and the layout root. The inflate overloads produce the root, then bind finds
 * the text view and then the progress bar beneath it, throwing with the first missing view's
 * resource name. The root is also exposed as layoutProgressBarWithTextLayout, the same object
 * getRoot() returns.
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

import com.zoho.campaigns.R;

/**
 * Binds layout_progress_bar_with_text (included as a screen's loading layout): a progress bar with a text under it.
 */
public final class LayoutProgressBarWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutProgressBarWithTextLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutProgressBarWithTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutProgressBarWithTextLayout, @NonNull TextView loadingText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.layoutProgressBarWithTextLayout = layoutProgressBarWithTextLayout;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBarWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBarWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater so it returns this layout's root rather than the parent; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_progress_bar_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBarWithTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The text is looked up before the bar; if both are missing, the message names only the text
      // view.
      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is this ConstraintLayout, so it is cast, not searched; another root type throws
      // ClassCastException.
      ConstraintLayout layoutProgressBarWithTextLayout = (ConstraintLayout) rootView;

      return new LayoutProgressBarWithTextBinding((ConstraintLayout) rootView, layoutProgressBarWithTextLayout, loadingText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the id left in id, e.g. the progress bar when
    // only that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
