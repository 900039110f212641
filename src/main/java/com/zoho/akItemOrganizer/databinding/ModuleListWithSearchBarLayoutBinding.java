/*
 * Binds the module_list_with_search_bar_layout views: an included search bar, a RecyclerView and a
 * ConstraintLayout wrapper. inflate creates the tree and passes the root to bind. bind looks up
 * the three ids in order and wraps the search bar in a SearchBarLayoutBinding, so it is exposed as
 * a nested binding rather than a view. The first missing id makes bind throw a
 * NullPointerException that names it; otherwise every field is set.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class ModuleListWithSearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included search bar; its views are reached through this object, and
   * its getRoot() returns the included view.
   */
  @NonNull
  public final SearchBarLayoutBinding amlSearchBar;

  @NonNull
  public final RecyclerView moduleListRecyclerView;

  @NonNull
  public final ConstraintLayout modulesListWrapper;

  private ModuleListWithSearchBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBarLayoutBinding amlSearchBar,
      @NonNull RecyclerView moduleListRecyclerView,
      @NonNull ConstraintLayout modulesListWrapper) {
    this.rootView = rootView;
    this.amlSearchBar = amlSearchBar;
    this.moduleListRecyclerView = moduleListRecyclerView;
    this.modulesListWrapper = modulesListWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListWithSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListWithSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply layout parameters from it without attaching;
    // attaching is done by the addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_with_search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListWithSearchBarLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Leaving the block through break skips the return and reaches the throw, with id set to the
    // lookup that came back null.
    missingId: {
      id = R.id.aml_search_bar;
      View amlSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (amlSearchBar == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, before the remaining two lookups run.
      SearchBarLayoutBinding binding_amlSearchBar = SearchBarLayoutBinding.bind(amlSearchBar);

      id = R.id.module_list_recycler_view;
      RecyclerView moduleListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecyclerView == null) {
        break missingId;
      }

      id = R.id.modules_list_wrapper;
      // modules_list_wrapper is looked up as a child, so it is a separate view from the
      // ConstraintLayout root passed to the constructor.
      ConstraintLayout modulesListWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (modulesListWrapper == null) {
        break missingId;
      }

      return new ModuleListWithSearchBarLayoutBinding((ConstraintLayout) rootView, binding_amlSearchBar,
          moduleListRecyclerView, modulesListWrapper);
    }
    // For example, a missing module_list_recycler_view gives the message "Missing required view
    // with ID: <package>:id/module_list_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
