/*
 * Inflates or wraps the loading overlay layout and returns typed references to its frame root and
 * progress bar. inflate builds the root and bind checks for the one required child, the progress
 * bar, throwing with its resource name when it is absent. The frame is exposed both through
 * getRoot() and as loadingFrameLayout, which refer to the same view.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * Binds layout_semitransparent_loading_view (included as a screen's loading layer): a progress bar over a semi-transparent frame.
 */
public final class LayoutSemitransparentLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingFrameLayout;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutSemitransparentLoadingViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingFrameLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingFrameLayout = loadingFrameLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSemitransparentLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned frame is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSemitransparentLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the frame itself; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.layout_semitransparent_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSemitransparentLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The progress bar is the only child checked, so it is the only view that can end binding
      // early.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is this frame, cast rather than looked up; a root of another type throws
      // ClassCastException.
      FrameLayout loadingFrameLayout = (FrameLayout) rootView;

      return new LayoutSemitransparentLoadingViewBinding((FrameLayout) rootView, loadingFrameLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
