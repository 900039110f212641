/*
 * Binds the border-style row and exposes an image view, a text view and a FrameLayout. inflate
 * builds the view tree from the layout and hands its root to bind. bind resolves the three
 * children in order and returns only when every one is present. Otherwise it throws with the
 * resource name of the first id not found.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowBorderStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderStyleImageView;

  @NonNull
  public final TextView borderStyleTextView;

  @NonNull
  public final FrameLayout selectionFrameLayout;

  /**
   * Called only by bind, once all three lookups have returned views.
   */
  private RowBorderStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView borderStyleImageView, @NonNull TextView borderStyleTextView,
      @NonNull FrameLayout selectionFrameLayout) {
    this.rootView = rootView;
    this.borderStyleImageView = borderStyleImageView;
    this.borderStyleTextView = borderStyleTextView;
    this.selectionFrameLayout = selectionFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBorderStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the row is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBorderStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false in the inflater call. When requested, the root is added afterwards
    // through addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.row_border_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBorderStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.borderStyleImageView;
      ImageView borderStyleImageView = ViewBindings.findChildViewById(rootView, id);
      if (borderStyleImageView == null) {
        break missingId;
      }

      id = R.id.borderStyleTextView;
      TextView borderStyleTextView = ViewBindings.findChildViewById(rootView, id);
      if (borderStyleTextView == null) {
        break missingId;
      }

      // Looked up last, so it is checked only after the image and text views were both found.
      id = R.id.selectionFrameLayout;
      FrameLayout selectionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionFrameLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new RowBorderStyleBinding((ConstraintLayout) rootView, borderStyleImageView,
          borderStyleTextView, selectionFrameLayout);
    }
    // id is the last value assigned, which is the id whose lookup came back null. getResourceName
    // gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
