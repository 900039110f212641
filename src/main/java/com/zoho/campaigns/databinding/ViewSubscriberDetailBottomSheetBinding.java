/*
 * Wraps the view_subscriber_detail_bottom_sheet layout. Its ConstraintLayout root holds a title, a
 * divider and two parallel rows, primary and secondary, each made of a ConstraintLayout container,
 * an image, a label and a text. inflate creates the view tree and hands its root to bind. bind
 * resolves all ten children by id in field order and constructs the holder only afterwards, so a
 * partly bound instance never exists. If any id is absent, it throws an exception naming the first
 * missing one.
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

public final class ViewSubscriberDetailBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomSheetTitle;

  /**
   * The divider is declared as a plain View, so any view class is accepted under this id.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView primaryImageView;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final ConstraintLayout primaryLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView secondaryImageView;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final TextView secondaryText;

  /**
   * Only bind constructs this holder, after all ten references have been checked non-null.
   */
  private ViewSubscriberDetailBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomSheetTitle, @NonNull View dividerLine,
      @NonNull ImageView primaryImageView, @NonNull TextView primaryLabel,
      @NonNull ConstraintLayout primaryLayout, @NonNull TextView primaryText,
      @NonNull ImageView secondaryImageView, @NonNull TextView secondaryLabel,
      @NonNull ConstraintLayout secondaryLayout, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.bottomSheetTitle = bottomSheetTitle;
    this.dividerLine = dividerLine;
    this.primaryImageView = primaryImageView;
    this.primaryLabel = primaryLabel;
    this.primaryLayout = primaryLayout;
    this.primaryText = primaryText;
    this.secondaryImageView = secondaryImageView;
    this.secondaryLabel = secondaryLabel;
    this.secondaryLayout = secondaryLayout;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriberDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriberDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the explicit addView below decides
    // attachment. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_subscriber_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriberDetailBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The field names are camelCase forms of these snake_case ids; for example,
      // R.id.bottom_sheet_title is stored in bottomSheetTitle.
      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.primary_image_view;
      // The generic result of findChildViewById is cast to ImageView on assignment. A view with
      // this id but of another class therefore throws ClassCastException here rather than reaching
      // the missing-view message.
      ImageView primaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (primaryImageView == null) {
        break missingId;
      }

      id = R.id.primary_label;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      // primary_layout is checked after primary_image_view and primary_label. When several primary
      // views are missing, the earliest of them in this order is the one reported.
      id = R.id.primary_layout;
      ConstraintLayout primaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryLayout == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_image_view;
      ImageView secondaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImageView == null) {
        break missingId;
      }

      id = R.id.secondary_label;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.secondary_layout;
      ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ViewSubscriberDetailBottomSheetBinding((ConstraintLayout) rootView,
          bottomSheetTitle, dividerLine, primaryImageView, primaryLabel, primaryLayout, primaryText,
          secondaryImageView, secondaryLabel, secondaryLayout, secondaryText);
    }
    // This code runs only after a break, with id holding the failed lookup. For example, id is
    // R.id.secondary_label when the first seven views were found. getResourceName then expands it
    // to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
