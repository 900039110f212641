/*
 * Holds the views of one filter chip from layout_filter_chips: an icon, a name, a divider, expand
 * and close images, and two inner LinearLayouts. inflate builds a chip, optionally adds it to a
 * parent, and passes the root to bind. bind finds the seven required children in a fixed order and
 * throws with the resource name of the first one missing. Nothing here sets up listeners or
 * chooses which image is visible; the binding only exposes the views.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;


public final class LayoutFilterChipsBinding implements ViewBinding {
  /**
   * The chip's LinearLayout root, returned by getRoot; it is the view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout chipLinearLayout;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView expandImageView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final View iconDividerView;

  /**
   * Private so a binding exists only after bind has found every child non-null.
   */
  private LayoutFilterChipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull LinearLayout chipLinearLayout,
      @NonNull ImageView closeImageView, @NonNull ImageView expandImageView,
      @NonNull ImageView filterIcon, @NonNull TextView filterName, @NonNull View iconDividerView) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.chipLinearLayout = chipLinearLayout;
    this.closeImageView = closeImageView;
    this.expandImageView = expandImageView;
    this.filterIcon = filterIcon;
    this.filterName = filterName;
    this.iconDividerView = iconDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterChipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached chip with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the chip is attached below, so bind receives
    // the chip's root and not the parent.
    View root = inflater.inflate(R.layout.layout_filter_chips, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterChipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup. For example, if close_image_view is missing, cancel_layout and
    // chip_linear_layout are found first and the exception names close_image_view.
    // expand_image_view and the views after it are not checked.
    missingId: {
      id = R.id.cancel_layout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, R.id.cancel_layout);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.chip_linear_layout;
      LinearLayout chipLinearLayout = ViewBindings.findChildViewById(rootView, R.id.chip_linear_layout);
      if (chipLinearLayout == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, R.id.close_image_view);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.expand_image_view;
      ImageView expandImageView = ViewBindings.findChildViewById(rootView, R.id.expand_image_view);
      if (expandImageView == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, R.id.filter_icon);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, R.id.filter_name);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.icon_divider_view;
      // Looked up as a plain View, so any view type with this id satisfies the check.
      View iconDividerView = ViewBindings.findChildViewById(rootView, R.id.icon_divider_view);
      if (iconDividerView == null) {
        break missingId;
      }

      // The cast requires the chip's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutFilterChipsBinding((LinearLayout) rootView, cancelLayout, chipLinearLayout,
          closeImageView, expandImageView, filterIcon, filterName, iconDividerView);
    }
    // Reached only through a break. It turns the id into its full resource name so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
