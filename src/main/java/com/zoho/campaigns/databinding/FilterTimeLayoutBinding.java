/*
 * Binds the time section of a filter panel: a ConstraintLayout root with a ChipGroup of time
 * choices and a title TextView. inflate routes the new view through bind, which finds both
 * children by id and uses the root as the container field. The binding is built only when every
 * lookup succeeds.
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

public final class FilterTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup timeChipGroup;

  @NonNull
  public final ConstraintLayout timeContainer;

  @NonNull
  public final TextView timeTitle;

  private FilterTimeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup timeChipGroup, @NonNull ConstraintLayout timeContainer,
      @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.timeChipGroup = timeChipGroup;
    this.timeContainer = timeContainer;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the view layout params from it. Attaching is done
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.filter_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTimeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The chip group is looked up first, so if it is absent the error names timeChipGroup even
    // when timeTitle is also missing.
    missingId: {
      id = R.id.timeChipGroup;
      ChipGroup timeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeChipGroup == null) {
        break missingId;
      }

      // timeContainer is the root cast again, so it is always present and is the same view as
      // getRoot.
      ConstraintLayout timeContainer = (ConstraintLayout) rootView;

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      return new FilterTimeLayoutBinding((ConstraintLayout) rootView, timeChipGroup, timeContainer,
          timeTitle);
    }
    // The numeric id is turned into its resource name so the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
