/*
 * Wraps the row_list_name_icon layout, a ConstraintLayout root holding an ImageView for
 * addAppShortcut and a name TextView. inflate builds the view and defers to bind. bind locates
 * both children by id and returns a binding only when neither is missing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowListNameIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addAppShortcut;

  @NonNull
  public final TextView name;

  private RowListNameIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addAppShortcut, @NonNull TextView name) {
    this.rootView = rootView;
    this.addAppShortcut = addAppShortcut;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListNameIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListNameIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. The flag only decides whether the addView below
    // runs, and when it is true the parent must be non-null.
    View root = inflater.inflate(R.layout.row_list_name_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListNameIconBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order matters for the error message. addAppShortcut is checked first, so if both children
    // are missing the message names addAppShortcut, not name.
    missingId: {
      id = R.id.addAppShortcut;
      ImageView addAppShortcut = ViewBindings.findChildViewById(rootView, id);
      if (addAppShortcut == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast fixes the root type to ConstraintLayout. Calling bind on a view with a different
      // root throws ClassCastException here.
      return new RowListNameIconBinding((ConstraintLayout) rootView, addAppShortcut, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
