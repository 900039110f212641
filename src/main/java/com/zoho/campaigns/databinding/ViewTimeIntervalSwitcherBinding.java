/*
 * Wraps the root ConstraintLayout of R.layout.view_time_interval_switcher together with typed
 * references to its text view and icon. The binding is built by bind, either directly or through
 * the inflate overloads. bind throws a NullPointerException naming the first of the two ids that
 * is absent.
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

public final class ViewTimeIntervalSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentIntervalText;

  @NonNull
  public final ImageView switcherIcon;

  private ViewTimeIntervalSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentIntervalText, @NonNull ImageView switcherIcon) {
    this.rootView = rootView;
    this.currentIntervalText = currentIntervalText;
    this.switcherIcon = switcherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeIntervalSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeIntervalSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the root's layout attributes become params for
    // that parent type, and it keeps the root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.view_time_interval_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeIntervalSwitcherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // currentIntervalText is checked before switcherIcon, so when both are missing the message
      // names currentIntervalText.
      id = R.id.currentIntervalText;
      TextView currentIntervalText = ViewBindings.findChildViewById(rootView, id);
      if (currentIntervalText == null) {
        break missingId;
      }

      id = R.id.switcherIcon;
      ImageView switcherIcon = ViewBindings.findChildViewById(rootView, id);
      if (switcherIcon == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type surfaces
      // here as a ClassCastException rather than as a missing-view error.
      return new ViewTimeIntervalSwitcherBinding((ConstraintLayout) rootView, currentIntervalText,
          switcherIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
