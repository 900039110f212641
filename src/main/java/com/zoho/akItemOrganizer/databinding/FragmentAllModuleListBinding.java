/*
 * Binds the all-module-list fragment layout, combining an app bar and a toolbar with three nested
 * bindings for included layouts. bind finds each include's root beneath the fragment root and
 * immediately calls the matching binding's bind on it, so each nested binding is fully built
 * before the outer instance exists. Both toolbar includes contain views with the same ids. Handing
 * each nested bind its own include root keeps every lookup inside its own include, so each toolbar
 * binding gets its own copy of a shared id.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAllModuleListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * A nested binding object rather than a view; its getRoot is the included clone toolbar view.
   */
  public final AllModuleListToolbarCloneBinding amlToolbarCloneWrapper;

  public final AllModuleListToolbarLayoutBinding amlToolbarLayoutWrapper;

  public final ModuleListWithSearchBarLayoutBinding mainListContainer;

  public final AppBarLayout moreAppbarLayout;

  public final Toolbar moreToolbar;

  public final QuickActionLayoutBinding quickActionItemLayoutWrapper;

  private FragmentAllModuleListBinding(CoordinatorLayout rootView,
      AllModuleListToolbarCloneBinding amlToolbarCloneWrapper,
      AllModuleListToolbarLayoutBinding amlToolbarLayoutWrapper,
      ModuleListWithSearchBarLayoutBinding mainListContainer, AppBarLayout moreAppbarLayout,
      Toolbar moreToolbar, QuickActionLayoutBinding quickActionItemLayoutWrapper) {
    this.rootView = rootView;
    this.amlToolbarCloneWrapper = amlToolbarCloneWrapper;
    this.amlToolbarLayoutWrapper = amlToolbarLayoutWrapper;
    this.mainListContainer = mainListContainer;
    this.moreAppbarLayout = moreAppbarLayout;
    this.moreToolbar = moreToolbar;
    this.quickActionItemLayoutWrapper = quickActionItemLayoutWrapper;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentAllModuleListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAllModuleListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_module_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAllModuleListBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.aml_toolbar_clone_wrapper;
      View amlToolbarCloneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (amlToolbarCloneWrapper == null) {
        break missingId;
      }
      // If the clone include lacks one of its own children, the nested bind throws and names that
      // inner id, and no later outer id is checked.
      AllModuleListToolbarCloneBinding binding_amlToolbarCloneWrapper = AllModuleListToolbarCloneBinding.bind(amlToolbarCloneWrapper);

      id = R.id.aml_toolbar_layout_wrapper;
      View amlToolbarLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (amlToolbarLayoutWrapper == null) {
        break missingId;
      }
      // Bound from this include's own root, so its aml_profile_header_wrapper and other ids shared
      // with the clone resolve to this toolbar's views.
      AllModuleListToolbarLayoutBinding binding_amlToolbarLayoutWrapper = AllModuleListToolbarLayoutBinding.bind(amlToolbarLayoutWrapper);

      id = R.id.main_list_container;
      View mainListContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainListContainer == null) {
        break missingId;
      }
      // The nested bind runs before the app bar and toolbar lookups, so any exception it throws
      // comes first.
      ModuleListWithSearchBarLayoutBinding binding_mainListContainer = ModuleListWithSearchBarLayoutBinding.bind(mainListContainer);

      id = R.id.more_appbar_layout;
      // Plain views are cast and checked as in the child bindings; only the three includes are
      // wrapped in nested bindings.
      AppBarLayout moreAppbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreAppbarLayout == null) {
        break missingId;
      }

      id = R.id.more_toolbar;
      Toolbar moreToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (moreToolbar == null) {
        break missingId;
      }

      id = R.id.quick_action_item_layout_wrapper;
      View quickActionItemLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (quickActionItemLayoutWrapper == null) {
        break missingId;
      }
      // The quick action include is the last one bound, after every other outer lookup has
      // succeeded.
      QuickActionLayoutBinding binding_quickActionItemLayoutWrapper = QuickActionLayoutBinding.bind(quickActionItemLayoutWrapper);

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentAllModuleListBinding((CoordinatorLayout) rootView,
          binding_amlToolbarCloneWrapper, binding_amlToolbarLayoutWrapper,
          binding_mainListContainer, moreAppbarLayout, moreToolbar,
          binding_quickActionItemLayoutWrapper);
    }
    // id here is always one of the outer ids, since the exceptions thrown by the two shown toolbar
    // bindings leave bind before reaching this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
