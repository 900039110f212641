/*
 * Binds a single-text row under a ConstraintLayout root. Either inflate overload inflates the row
 * and hands it to bind, which looks up the one required child and throws naming it if it is
 * missing.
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

public final class RowIntervalOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView intervalTextView;

  private RowIntervalOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView intervalTextView) {
    this.rootView = rootView;
    this.intervalTextView = intervalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIntervalOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIntervalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row, so bind receives it rather than parent.
    View root = inflater.inflate(R.layout.row_interval_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIntervalOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so the error can name it.
    int id;
    missingId: {
      id = R.id.intervalTextView;
      TextView intervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (intervalTextView == null) {
        break missingId;
      }

      // Only one child is required, but the root must still be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new RowIntervalOptionBinding((ConstraintLayout) rootView, intervalTextView);
    }
    // With a single lookup, reaching this line always means intervalTextView was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
