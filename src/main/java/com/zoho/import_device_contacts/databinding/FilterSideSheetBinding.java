/*
 * Binds the filter_side_sheet layout, a ConstraintLayout holding an app bar, a toolbar and a
 * RecyclerView list. inflate builds the views and sends the root through bind. bind checks three
 * child IDs in order and builds the binding only when all are present; otherwise it throws, naming
 * the first absent view. The root is available both as getRoot() and as parentContainer, which are
 * the same object.
 */
package com.zoho.import_device_contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.import_device_contacts.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FilterSideSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarToolbar;

  @NonNull
  public final Toolbar campaignListToolbar;

  @NonNull
  public final RecyclerView list;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  /**
   * Private, so instances come only from bind after each child view has been found.
   */
  private FilterSideSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarToolbar, @NonNull Toolbar campaignListToolbar,
      @NonNull RecyclerView list, @NonNull ConstraintLayout parentContainer) {
    this.rootView = rootView;
    this.appbarToolbar = appbarToolbar;
    this.campaignListToolbar = campaignListToolbar;
    this.list = list;
    this.parentContainer = parentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSideSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes give no LayoutParams, and the caller must add
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSideSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the optional addView below means a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.filter_side_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSideSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so that, after a break, it holds the first missing view's
      // ID.
      id = R.id.appbarToolbar;
      AppBarLayout appbarToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarToolbar == null) {
        break missingId;
      }

      id = R.id.campaignListToolbar;
      Toolbar campaignListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      // A view under this ID that is not a RecyclerView fails at this cast rather than at the null
      // check.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No lookup: the root itself is reused, and the cast throws if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      return new FilterSideSheetBinding((ConstraintLayout) rootView, appbarToolbar,
          campaignListToolbar, list, parentContainer);
    }
    // Only reached by a break; the resource name makes the exception message name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
