/*
 * Holds typed references to the views of the filter bottom-sheet layout. inflate builds the tree
 * from R.layout.fragment_filter_bottom_sheet and passes its root to bind, which finds the recycler
 * view, toolbar and divider under that root and keeps them, with the root card, in final fields.
 * Both entry points end in bind, so a layout lacking any of the three ids fails when the binding
 * is created, not when a field is later read.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentFilterBottomSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final MaterialToolbar folderToolBar;

  @NonNull
  public final View foldersDivider;

  private FragmentFilterBottomSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView filtersRecyclerView, @NonNull MaterialToolbar folderToolBar,
      @NonNull View foldersDivider) {
    this.rootView = rootView;
    this.filtersRecyclerView = filtersRecyclerView;
    this.folderToolBar = folderToolBar;
    this.foldersDivider = foldersDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned tree is detached and the root's layout attributes
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and attaching
    // happens through addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is updated before each lookup, so after a break it names the first absent view: with no
    // folder_tool_bar, id is R.id.folder_tool_bar.
    missingId: {
      id = R.id.filters_recycler_view;
      RecyclerView filtersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.filters_recycler_view);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.folder_tool_bar;
      MaterialToolbar folderToolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.folder_tool_bar);
      if (folderToolBar == null) {
        break missingId;
      }

      id = R.id.folders_divider;
      View foldersDivider = ViewBindings.findChildViewById(rootView, R.id.folders_divider);
      if (foldersDivider == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentFilterBottomSheetBinding((MaterialCardView) rootView, filtersRecyclerView,
          folderToolBar, foldersDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
