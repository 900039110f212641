/*
 * Binds the sort-by section of a filter panel: a ConstraintLayout root with a divider line, a
 * ChipGroup of sort choices and a title TextView. inflate hands the view to bind, which looks up
 * three children by id and reuses the root as the container field. It throws a
 * NullPointerException naming the first child it could not find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zoho.campaigns.R;

public final class FilterSortbyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line4;

  @NonNull
  public final ChipGroup sortByChipGroup;

  @NonNull
  public final ConstraintLayout sortByContainer;

  @NonNull
  public final TextView sortByTitle;

  private FilterSortbyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View line4,
      @NonNull ChipGroup sortByChipGroup, @NonNull ConstraintLayout sortByContainer,
      @NonNull TextView sortByTitle) {
    this.rootView = rootView;
    this.line4 = line4;
    this.sortByChipGroup = sortByChipGroup;
    this.sortByContainer = sortByContainer;
    this.sortByTitle = sortByTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSortbyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSortbyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to the following addView so that it
    // happens just when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_sortby_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSortbyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Breaking out of this block skips construction and falls through to the error that names id.
    missingId: {
      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.sortByChipGroup;
      ChipGroup sortByChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByChipGroup == null) {
        break missingId;
      }

      // The container is the root itself rather than a child lookup, so sortByContainer and
      // getRoot return the same view and this step never fails.
      ConstraintLayout sortByContainer = (ConstraintLayout) rootView;

      id = R.id.sortByTitle;
      TextView sortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortByTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout twice, once above and once here, and both casts refer
      // to the same object.
      return new FilterSortbyLayoutBinding((ConstraintLayout) rootView, line4, sortByChipGroup,
          sortByContainer, sortByTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
