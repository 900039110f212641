/*
 * Binds the no_results_layout views: an image, a text view and the root ConstraintLayout. inflate
 * builds the layout and passes it to bind. bind finds the icon and the text by id and takes the
 * layout field straight from the root, so only two lookups can fail. A failed lookup throws a
 * NullPointerException naming the missing id.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class NoResultsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView noResultsIcon;

  /**
   * The same object as the root returned by getRoot(), kept under its layout id so callers can use
   * either name.
   */
  @NonNull
  public final ConstraintLayout noResultsLayout;

  @NonNull
  public final AppCompatTextView noResultsText;

  private NoResultsLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static NoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; the view joins the parent through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.no_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultsLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.no_results_icon;
      AppCompatImageView noResultsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsIcon == null) {
        break missingId;
      }

      // The root view itself carries this id, so it is cast rather than looked up; if the root is
      // not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout noResultsLayout = (ConstraintLayout) rootView;

      // id is not updated for the root step, so from here on it names the text view's id in case
      // that lookup fails.
      id = R.id.no_results_text;
      AppCompatTextView noResultsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      return new NoResultsLayoutBinding((ConstraintLayout) rootView, noResultsIcon, noResultsLayout,
          noResultsText);
    }
    // Only no_results_icon or no_results_text can reach this point, since the layout field never
    // fails a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
