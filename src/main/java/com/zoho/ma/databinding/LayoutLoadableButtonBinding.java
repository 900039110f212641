/*
 * Binds the loadable button layout, a FrameLayout holding a name label and a circular progress
 * indicator, to typed fields. inflate builds R.layout.layout_loadable_button and passes its root
 * to bind. bind finds the label, then the indicator, and throws naming the first one missing.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class LayoutLoadableButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  private LayoutLoadableButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView nameTextView, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadableButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadableButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached below so this call returns the new
    // root rather than parent.
    View root = inflater.inflate(R.layout.layout_loadable_button, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadableButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id naming that view, so construction is skipped and the
    // exception below reports it.
    missingId: {
      id = R.id.name_text_view;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_text_view);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a FrameLayout.
      return new LayoutLoadableButtonBinding((FrameLayout) rootView, nameTextView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
