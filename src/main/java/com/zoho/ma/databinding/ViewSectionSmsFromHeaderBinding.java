/*
 * Binds the view_section_sms_from_header layout to a holder exposing its headerTextView child.
 * Both inflate overloads end in bind, and bind can also be called on an already inflated view. It
 * returns only when the child is found and the root is a ConstraintLayout; otherwise it throws.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class ViewSectionSmsFromHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTextView;

  private ViewSectionSmsFromHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionSmsFromHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionSmsFromHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_section_sms_from_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionSmsFromHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that is reported.
    int id;
    missingId: {
      id = R.id.headerTextView;
      // The lookup searches beneath rootView. A null result jumps out of the labeled block to the
      // throw, which turns the ID recorded in id into its resource name for the message.
      TextView headerTextView = ViewBindings.findChildViewById(rootView, R.id.headerTextView);
      if (headerTextView == null) {
        break missingId;
      }

      return new ViewSectionSmsFromHeaderBinding((ConstraintLayout) rootView, headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
