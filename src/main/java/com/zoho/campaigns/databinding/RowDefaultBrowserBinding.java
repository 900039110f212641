/*
 * Binds the row_default_browser layout, a ConstraintLayout row with a browser icon, a name, a
 * selection radio button, a divider and a Barrier. inflate creates the tree, and bind looks up all
 * five children in a fixed order and stores them in final fields, throwing if any one is missing.
 * The fields and getRoot are the only way callers reach these views, so each one bound here must
 * exist in the layout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;

public final class RowDefaultBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView browserIcon;

  @NonNull
  public final TextView browserName;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final Barrier dividerBarrier;

  @NonNull
  public final MaterialRadioButton selectionRadioButton;

  private RowDefaultBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView browserIcon, @NonNull TextView browserName,
      @NonNull MaterialDivider divider, @NonNull Barrier dividerBarrier,
      @NonNull MaterialRadioButton selectionRadioButton) {
    this.rootView = rootView;
    this.browserIcon = browserIcon;
    this.browserName = browserName;
    this.divider = divider;
    this.dividerBarrier = dividerBarrier;
    this.selectionRadioButton = selectionRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.row_default_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDefaultBrowserBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before each lookup, so when the block breaks, id names the view that could
    // not be found. For example, a layout missing only the divider passes browserIcon and
    // browserName, then exits with id set to R.id.divider.
    missingId: {
      id = R.id.browserIcon;
      ImageView browserIcon = ViewBindings.findChildViewById(rootView, id);
      if (browserIcon == null) {
        break missingId;
      }

      id = R.id.browserName;
      TextView browserName = ViewBindings.findChildViewById(rootView, id);
      if (browserName == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerBarrier;
      // A Barrier is a ConstraintLayout helper that only positions other views, yet it is looked
      // up and required the same way as the visible children.
      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.selectionRadioButton;
      MaterialRadioButton selectionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionRadioButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is cast to ConstraintLayout, and a
      // different root type throws ClassCastException.
      return new RowDefaultBrowserBinding((ConstraintLayout) rootView, browserIcon, browserName,
          divider, dividerBarrier, selectionRadioButton);
    }
    // Resolves the failing id to its resource name for the error message, which ends in id/
    // followed by the missing view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
