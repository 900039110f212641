/*
 * Binds the row_user_agent layout: a ConstraintLayout root that must contain two TextViews, one
 * for a label and one for a value. inflate builds the layout and hands its root to bind. bind
 * finds the label and then the value by id, and throws a NullPointerException naming the first one
 * absent.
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

import com.zoho.campaigns.R;

public final class RowUserAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userAgentLabelTextView;

  @NonNull
  public final TextView userAgentValueTextView;

  /**
   * Private, so both TextView references come from bind, which has already checked that neither is
   * absent.
   */
  private RowUserAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userAgentLabelTextView, @NonNull TextView userAgentValueTextView) {
    this.rootView = rootView;
    this.userAgentLabelTextView = userAgentLabelTextView;
    this.userAgentValueTextView = userAgentValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is returned; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_user_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserAgentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label is looked up first, so when both views are absent the message names
    // R.id.userAgentLabelTextView and the value is never searched.
    missingId: {
      id = R.id.userAgentLabelTextView;
      TextView userAgentLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAgentLabelTextView == null) {
        break missingId;
      }

      id = R.id.userAgentValueTextView;
      TextView userAgentValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAgentValueTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new RowUserAgentBinding((ConstraintLayout) rootView, userAgentLabelTextView,
          userAgentValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
