/*
 * Binds one form row: a LinearLayout root with a label TextView, an EditText for the value, a
 * FrameLayout for merge tags and a divider. inflate passes the new view to bind, which finds each
 * of the four children by id in turn. It throws a NullPointerException naming the first id that is
 * missing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FormRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final FrameLayout mergeTagsView;

  @NonNull
  public final EditText valueView;

  private FormRowBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView labelView, @NonNull FrameLayout mergeTagsView,
      @NonNull EditText valueView) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelView = labelView;
    this.mergeTagsView = mergeTagsView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but without attaching takes layout params from parent, and the addView
    // below attaches the view only on request.
    View root = inflater.inflate(R.layout.form_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // id is updated before each lookup, so a break here carries the id of the view that was not
    // found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.mergeTagsView;
      FrameLayout mergeTagsView = ViewBindings.findChildViewById(rootView, id);
      if (mergeTagsView == null) {
        break missingId;
      }

      id = R.id.valueView;
      // valueView is checked last, so a row missing both it and the divider reports the divider.
      EditText valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root type throws a ClassCastException.
      return new FormRowBinding((LinearLayout) rootView, divider, labelView, mergeTagsView,
          valueView);
    }
    // getResourceName turns the numeric id into its name so the failure message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
