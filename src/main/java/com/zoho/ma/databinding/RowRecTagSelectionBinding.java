/*
 * Binds the row_rec_tag_selection layout and exposes six child views, including a StatusDotView,
 * as final fields. Both inflate overloads lead into bind, and the one-argument form inflates with
 * no parent and does not attach. bind resolves children in alphabetical field order and throws a
 * NullPointerException naming the first one the tree lacks. So a returned instance has every field
 * set.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;
import com.zoho.ma.components.StatusDotView;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class RowRecTagSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView moduleName;

  /**
   * bind casts this child to StatusDotView when it looks it up. If the tagColor id belongs to a
   * view of another class, bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final StatusDotView tagColor;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final ImageView tickImage;

  private RowRecTagSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardView, @NonNull View divider, @NonNull ImageView moduleName,
      @NonNull StatusDotView tagColor, @NonNull TextView tagName, @NonNull ImageView tickImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.moduleName = moduleName;
    this.tagColor = tagColor;
    this.tagName = tagName;
    this.tickImage = tickImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecTagSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not turned into layout params,
    // because no container is there to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecTagSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_rec_tag_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecTagSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. If cardView and divider are present but moduleName is
    // absent, the break leaves id at R.id.moduleName, and the tagColor, tagName and tick_image
    // lookups never run.
    missingId: {
      id = R.id.cardView;
      FrameLayout cardView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.moduleName;
      ImageView moduleName = (ImageView) ViewBindings.findChildViewById(rootView, R.id.moduleName);
      if (moduleName == null) {
        break missingId;
      }

      id = R.id.tagColor;
      StatusDotView tagColor = (StatusDotView) ViewBindings.findChildViewById(rootView, R.id.tagColor);
      if (tagColor == null) {
        break missingId;
      }

      id = R.id.tagName;
      TextView tagName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tagName);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tick_image;
      ImageView tickImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tick_image);
      if (tickImage == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded, so no field of the new instance
      // is null.
      return new RowRecTagSelectionBinding((ConstraintLayout) rootView, cardView, divider,
          moduleName, tagColor, tagName, tickImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
