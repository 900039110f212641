/*
 * Wraps the row_view_more layout, whose root is a ConstraintLayout with no children bound by id.
 * inflate builds the layout and bind just checks the root and casts it, so the binding exposes
 * only getRoot.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class RowViewMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RowViewMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root is returned; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.row_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewMoreBinding bind(@NonNull View rootView) {
    // No child lookup takes place to touch rootView, and casting null succeeds, so without this
    // check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new RowViewMoreBinding((ConstraintLayout) rootView);
  }
}
