/*
 * Gives typed, final references to the views of the fragment_select_language layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required child by id
 * in a fixed order and builds the binding only when every one is found. The first child that is
 * not found ends the lookup with an exception naming that id, so a partly filled binding never
 * exists.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentSelectLanguageBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout languageAppBarLayout;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field and
   * getRoot() return one view.
   */
  public final CoordinatorLayout languageCoordinatorLayout;

  public final FrameLayout languageFrameLayout;

  public final RecyclerView languageRecyclerView;

  public final Toolbar languageToolbar;

  private FragmentSelectLanguageBinding(CoordinatorLayout rootView,
      AppBarLayout languageAppBarLayout, CoordinatorLayout languageCoordinatorLayout,
      FrameLayout languageFrameLayout, RecyclerView languageRecyclerView, Toolbar languageToolbar) {
    this.rootView = rootView;
    this.languageAppBarLayout = languageAppBarLayout;
    this.languageCoordinatorLayout = languageCoordinatorLayout;
    this.languageFrameLayout = languageFrameLayout;
    this.languageRecyclerView = languageRecyclerView;
    this.languageToolbar = languageToolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentSelectLanguageBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentSelectLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root rather than parent, and
    // bind needs that root; a given parent still supplies layout params. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelectLanguageBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message when one is missing
    int id;
    missingId: {
      id = R.id.languageAppBarLayout;
      AppBarLayout languageAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.languageAppBarLayout);
      if (languageAppBarLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a child lookup, so a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout languageCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.languageFrameLayout;
      FrameLayout languageFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.languageFrameLayout);
      if (languageFrameLayout == null) {
        break missingId;
      }

      id = R.id.languageRecyclerView;
      RecyclerView languageRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.languageRecyclerView);
      if (languageRecyclerView == null) {
        break missingId;
      }

      id = R.id.languageToolbar;
      Toolbar languageToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.languageToolbar);
      if (languageToolbar == null) {
        break missingId;
      }

      return new FragmentSelectLanguageBinding((CoordinatorLayout) rootView, languageAppBarLayout,
          languageCoordinatorLayout, languageFrameLayout, languageRecyclerView, languageToolbar);
    }
    // Reached only through a break; getResourceName turns the failed id into a name of the form
    // package:id/languageFrameLayout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
