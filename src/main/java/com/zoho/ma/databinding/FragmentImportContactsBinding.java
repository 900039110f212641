/*
 * Holds typed references to the import-contacts layout, whose root is a CoordinatorLayout
 * containing an app bar, toolbar, scroll view and a select-all-files row. inflate builds
 * R.layout.fragment_import_contacts and hands the root to bind, which resolves the four children
 * by id in turn and builds the binding only if every one is present.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentImportContactsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ConstraintLayout selectAllFiles;

  /**
   * Typed as the platform android.widget.Toolbar, not an AppCompat toolbar, so the layout element
   * must be that class or derive from it.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentImportContactsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView scrollview,
      @NonNull ConstraintLayout selectAllFiles, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.scrollview = scrollview;
    this.selectAllFiles = selectAllFiles;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true the root is added by
    // addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_import_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportContactsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup; if select_all_files is absent, id ends as
    // R.id.select_all_files and the toolbar is never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.select_all_files;
      ConstraintLayout selectAllFiles = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.select_all_files);
      if (selectAllFiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // CoordinatorLayout.
      return new FragmentImportContactsBinding((CoordinatorLayout) rootView, appBarLayout,
          scrollview, selectAllFiles, toolbar);
    }
    // getResourceName converts the recorded id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
