/*
 * Binds the views of the fragment_contact_detail_notes layout to typed final fields, so callers
 * reach the app bar, toolbar, notes list and divider without doing their own lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 * getRoot hands back the CoordinatorLayout at the top of the tree.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;


public final class FragmentContactDetailNotesBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final View bottomViewDivider;

  public final AppBarLayout notesListAppBarLayout;

  public final RecyclerView notesListRecyclerView;

  public final Toolbar notesListToolbar;

  /**
   * Holds the same object as rootView. bind takes it from a cast of the root rather than from a
   * lookup, so it can never be the missing view.
   */
  public final CoordinatorLayout notesLitRootView;

  /**
   * Private, so every instance comes from bind, after each looked-up view has been found non-null.
   */
  private FragmentContactDetailNotesBinding(CoordinatorLayout rootView,
      View bottomViewDivider, AppBarLayout notesListAppBarLayout,
      RecyclerView notesListRecyclerView, Toolbar notesListToolbar,
      CoordinatorLayout notesLitRootView) {
    this.rootView = rootView;
    this.bottomViewDivider = bottomViewDivider;
    this.notesListAppBarLayout = notesListAppBarLayout;
    this.notesListRecyclerView = notesListRecyclerView;
    this.notesListToolbar = notesListToolbar;
    this.notesLitRootView = notesLitRootView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentContactDetailNotesBinding inflate(LayoutInflater inflater) {
    // Without a parent the inflater has no layout params to apply to the root, so the caller sets
    // them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  public static FragmentContactDetailNotesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater use the parent's layout params;
    // attaching is done separately below. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_contact_detail_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContactDetailNotesBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bottomViewDivider;
      View bottomViewDivider = ViewBindings.findChildViewById(rootView, R.id.bottomViewDivider);
      if (bottomViewDivider == null) {
        break missingId;
      }

      id = R.id.notesListAppBarLayout;
      AppBarLayout notesListAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.notesListAppBarLayout);
      if (notesListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.notesListRecyclerView;
      RecyclerView notesListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.notesListRecyclerView);
      if (notesListRecyclerView == null) {
        break missingId;
      }

      id = R.id.notesListToolbar;
      Toolbar notesListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.notesListToolbar);
      if (notesListToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CoordinatorLayout.
      CoordinatorLayout notesLitRootView = (CoordinatorLayout) rootView;

      return new FragmentContactDetailNotesBinding((CoordinatorLayout) rootView, bottomViewDivider,
          notesListAppBarLayout, notesListRecyclerView, notesListToolbar, notesLitRootView);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
