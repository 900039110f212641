/*
 * Wraps the views of the chip layout in one object with a typed public field for each child view.
 * Callers either inflate the layout through one of the two inflate methods, which then call bind,
 * or pass an already inflated root to bind directly. bind looks up each required child by id and
 * throws if any is absent, so a returned binding always has every field set.
 */
package com.zoho.utilitybar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.utilitybar.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cancellationLayout;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView trailingImageView;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private LayoutChipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cancellationLayout, @NonNull TextView labelTextView,
      @NonNull ImageView leadingIcon, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull View separatorView, @NonNull ImageView trailingImageView) {
    this.rootView = rootView;
    this.cancellationLayout = cancellationLayout;
    this.labelTextView = labelTextView;
    this.leadingIcon = leadingIcon;
    this.rootConstraintLayout = rootConstraintLayout;
    this.separatorView = separatorView;
    this.trailingImageView = trailingImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the view by hand; when attachToParent is
    // true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so a break out of this labelled block
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.cancellation_layout;
      ConstraintLayout cancellationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancellationLayout == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      // The root itself is this field, so getRoot and rootConstraintLayout return the same view;
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.trailing_image_view;
      ImageView trailingImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingImageView == null) {
        break missingId;
      }

      return new LayoutChipBinding((ConstraintLayout) rootView, cancellationLayout, labelTextView,
          leadingIcon, rootConstraintLayout, separatorView, trailingImageView);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
