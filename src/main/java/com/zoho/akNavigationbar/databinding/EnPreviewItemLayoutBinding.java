/*
 * Binds a small preview item layout, an icon and a name text under a ConstraintLayout root,
 * whether the view is inflated fresh or already exists.
 */
package com.zoho.akNavigationbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.akNavigationbar.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EnPreviewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView enPreviewItemIcon;

  @NonNull
  public final TextView enPreviewItemName;

  private EnPreviewItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView enPreviewItemIcon, @NonNull TextView enPreviewItemName) {
    this.rootView = rootView;
    this.enPreviewItemIcon = enPreviewItemIcon;
    this.enPreviewItemName = enPreviewItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnPreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnPreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens next and only on
    // request.
    View root = inflater.inflate(R.layout.en_preview_item_layout, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnPreviewItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up before the name, so a layout missing both reports the icon's id.
      id = R.id.en_preview_item_icon;
      AppCompatImageView enPreviewItemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (enPreviewItemIcon == null) {
        break missingId;
      }

      id = R.id.en_preview_item_name;
      TextView enPreviewItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enPreviewItemName == null) {
        break missingId;
      }

      // Both children were found. The cast requires the root view to be a ConstraintLayout.
      return new EnPreviewItemLayoutBinding((ConstraintLayout) rootView, enPreviewItemIcon,
          enPreviewItemName);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
