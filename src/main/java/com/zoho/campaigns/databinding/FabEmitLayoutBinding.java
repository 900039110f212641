/*
 * Binds a layout whose ConstraintLayout root holds a FloatingActionButton and its title TextView.
 * inflate creates the view and hands it to bind, which resolves both children by id before
 * building the binding. A missing child ends in a NullPointerException that names its id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.campaigns.R;

public final class FabEmitLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton upload;

  @NonNull
  public final TextView uploadTitle;

  private FabEmitLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton upload, @NonNull TextView uploadTitle) {
    this.rootView = rootView;
    this.upload = upload;
    this.uploadTitle = uploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabEmitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabEmitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params here. Attaching is done separately so
    // that it follows attachToParent.
    View root = inflater.inflate(R.layout.fab_emit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabEmitLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The button is checked before the title, so if both are missing the error names the button.
      id = R.id.upload;
      FloatingActionButton upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.uploadTitle;
      TextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws a ClassCastException.
      return new FabEmitLayoutBinding((ConstraintLayout) rootView, upload, uploadTitle);
    }
    // getResourceName turns the numeric id into its resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
