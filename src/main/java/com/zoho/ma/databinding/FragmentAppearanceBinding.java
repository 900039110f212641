/*
 * Gives typed access to the views of the fragment_appearance layout: an app bar with its toolbar,
 * a constraint layout, and three AppearanceView items, one each for auto, dark and light themes.
 * Either inflate overload builds the view tree and passes its root to bind, which looks up the
 * required children in a fixed order and throws on the first one missing. The root is used twice,
 * as the private root behind getRoot and as appearanceCoordinatorLayout, and since only bind
 * builds instances, no field is null.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.AppearanceView;

import androidx.viewbinding.ViewBinding;


public final class FragmentAppearanceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appearanceAppBarLayout;

  @NonNull
  public final ConstraintLayout appearanceConstraintLayout;

  /**
   * Not looked up by id: bind casts the root into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout appearanceCoordinatorLayout;

  @NonNull
  public final Toolbar appearanceToolBar;

  @NonNull
  public final AppearanceView autoThemeView;

  @NonNull
  public final AppearanceView darkThemeView;

  @NonNull
  public final AppearanceView lightThemeView;

  /**
   * Private and store-only; the three AppearanceView arguments share a type, so swapping them
   * compiles but binds the wrong theme view.
   */
  private FragmentAppearanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appearanceAppBarLayout,
      @NonNull ConstraintLayout appearanceConstraintLayout,
      @NonNull CoordinatorLayout appearanceCoordinatorLayout, @NonNull Toolbar appearanceToolBar,
      @NonNull AppearanceView autoThemeView, @NonNull AppearanceView darkThemeView,
      @NonNull AppearanceView lightThemeView) {
    this.rootView = rootView;
    this.appearanceAppBarLayout = appearanceAppBarLayout;
    this.appearanceConstraintLayout = appearanceConstraintLayout;
    this.appearanceCoordinatorLayout = appearanceCoordinatorLayout;
    this.appearanceToolBar = appearanceToolBar;
    this.autoThemeView = autoThemeView;
    this.darkThemeView = darkThemeView;
    this.lightThemeView = lightThemeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, and the inflated root is added by hand when
   * attachToParent is true, which then needs a non-null parent; bind runs after that add.
   */
  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppearanceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    // For example, if the app bar is found but appearance_constraint_layout is not, id holds that
    // id at the break and the error names it.
    missingId: {
      id = R.id.appearance_app_bar_layout;
      AppBarLayout appearanceAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.appearance_app_bar_layout);
      if (appearanceAppBarLayout == null) {
        break missingId;
      }

      id = R.id.appearance_constraint_layout;
      ConstraintLayout appearanceConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.appearance_constraint_layout);
      if (appearanceConstraintLayout == null) {
        break missingId;
      }

      // The root itself is used because the child search does not include it. A root that is not a
      // CoordinatorLayout throws a ClassCastException here, before the toolbar and theme views are
      // checked.
      CoordinatorLayout appearanceCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.appearance_tool_bar;
      Toolbar appearanceToolBar = ViewBindings.findChildViewById(rootView, R.id.appearance_tool_bar);
      if (appearanceToolBar == null) {
        break missingId;
      }

      id = R.id.auto_theme_view;
      AppearanceView autoThemeView = ViewBindings.findChildViewById(rootView, R.id.auto_theme_view);
      if (autoThemeView == null) {
        break missingId;
      }

      id = R.id.dark_theme_view;
      AppearanceView darkThemeView = ViewBindings.findChildViewById(rootView, R.id.dark_theme_view);
      if (darkThemeView == null) {
        break missingId;
      }

      id = R.id.light_theme_view;
      AppearanceView lightThemeView = ViewBindings.findChildViewById(rootView, R.id.light_theme_view);
      if (lightThemeView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the second cast of the root yields the
      // same object as appearanceCoordinatorLayout.
      return new FragmentAppearanceBinding((CoordinatorLayout) rootView, appearanceAppBarLayout,
          appearanceConstraintLayout, appearanceCoordinatorLayout, appearanceToolBar, autoThemeView,
          darkThemeView, lightThemeView);
    }
    // getResourceName gives the readable package:id/entry name for the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
