/*
 * Binds the no-results layout: an icon and a text view inside a ConstraintLayout root. The root is
 * exposed twice, privately through getRoot and publicly as noResultsLayout. bind finds the two
 * children by id before constructing the binding.
 */
package com.zoho.akNavigationbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.akNavigationbar.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EnNoResultsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView noResultsIcon;

  @NonNull
  public final ConstraintLayout noResultsLayout;

  @NonNull
  public final AppCompatTextView noResultsText;

  private EnNoResultsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView noResultsIcon, @NonNull ConstraintLayout noResultsLayout,
      @NonNull AppCompatTextView noResultsText) {
    this.rootView = rootView;
    this.noResultsIcon = noResultsIcon;
    this.noResultsLayout = noResultsLayout;
    this.noResultsText = noResultsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.en_no_results_layout, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnNoResultsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only two ids are checked, icon then text; the first absent one is the id reported after the
    // block.
    missingId: {
      id = R.id.no_results_icon;
      AppCompatImageView noResultsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsIcon == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so it is cast directly instead of looked
      // up. noResultsLayout and rootView end up as the same object.
      ConstraintLayout noResultsLayout = (ConstraintLayout) rootView;

      id = R.id.no_results_text;
      AppCompatTextView noResultsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      // Reached only when icon and text were both found; the root must be a ConstraintLayout or
      // the cast throws.
      return new EnNoResultsLayoutBinding((ConstraintLayout) rootView, noResultsIcon,
          noResultsLayout, noResultsText);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
