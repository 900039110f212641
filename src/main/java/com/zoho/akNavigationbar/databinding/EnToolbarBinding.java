/*
 * Wraps an inflated toolbar layout whose root is an AppBarLayout and exposes its header, back and
 * save views as typed fields. Callers can inflate the layout through inflate, which can attach it
 * to a parent before binding it, or they can pass an existing view to bind. Both paths end in the
 * private constructor, so in every instance each child view field is non-null. bind looks up the
 * children in a fixed order and throws on the first one it cannot find.
 */
package com.zoho.akNavigationbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.akNavigationbar.R;

import androidx.viewbinding.ViewBindings;

public final class EnToolbarBinding implements ViewBinding {
  /**
   * This is the same object as enAppBarLayout, because bind passes the root view for both.
   */
  private final AppBarLayout rootView;

  public final AppBarLayout enAppBarLayout;

  public final ConstraintLayout toolbarHeaderLayout;

  public final TextView toolbarHeaderText;

  public final CardView toolbarNavBackIcon;

  public final AppCompatImageView toolbarNavBackIconImg;

  public final CardView toolbarNavSaveIcon;

  public final AppCompatImageView toolbarNavSaveIconImg;

  private EnToolbarBinding(AppBarLayout rootView, AppBarLayout enAppBarLayout,
      ConstraintLayout toolbarHeaderLayout, TextView toolbarHeaderText,
      CardView toolbarNavBackIcon, AppCompatImageView toolbarNavBackIconImg,
      CardView toolbarNavSaveIcon, AppCompatImageView toolbarNavSaveIconImg) {
    this.rootView = rootView;
    this.enAppBarLayout = enAppBarLayout;
    this.toolbarHeaderLayout = toolbarHeaderLayout;
    this.toolbarHeaderText = toolbarHeaderText;
    this.toolbarNavBackIcon = toolbarNavBackIcon;
    this.toolbarNavBackIconImg = toolbarNavBackIconImg;
    this.toolbarNavSaveIcon = toolbarNavSaveIcon;
    this.toolbarNavSaveIconImg = toolbarNavSaveIconImg;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ params on the XML root are not resolved against any container,
   * and nothing is attached.
   */
  public static EnToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EnToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards, so that this same root
    // is the one bound. parent supplies the layout params, and it must be non-null when
    // attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.en_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnToolbarBinding bind(View rootView) {
    // The cast throws ClassCastException if the root is not an AppBarLayout, and it does so before
    // any child lookup.
    AppBarLayout enAppBarLayout = (AppBarLayout) rootView;
    // id is reassigned before each lookup, so on failure it names the view that was not found. For
    // example, if toolbar_nav_back_icon is absent, the first two checks pass, id holds that id,
    // and the exception message reports its resource name.
    int id = R.id.toolbar_header_layout;
    ConstraintLayout toolbarHeaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (toolbarHeaderLayout != null) {
      id = R.id.toolbar_header_text;
      TextView toolbarHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderText != null) {
        id = R.id.toolbar_nav_back_icon;
        CardView toolbarNavBackIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (toolbarNavBackIcon != null) {
          id = R.id.toolbar_nav_back_icon_img;
          AppCompatImageView toolbarNavBackIconImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
          if (toolbarNavBackIconImg != null) {
            id = R.id.toolbar_nav_save_icon;
            CardView toolbarNavSaveIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarNavSaveIcon != null) {
              id = R.id.toolbar_nav_save_icon_img;
              AppCompatImageView toolbarNavSaveIconImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
              if (toolbarNavSaveIconImg != null) {
                return new EnToolbarBinding((AppBarLayout) rootView, enAppBarLayout,
                    toolbarHeaderLayout, toolbarHeaderText, toolbarNavBackIcon,
                    toolbarNavBackIconImg, toolbarNavSaveIcon, toolbarNavSaveIconImg);
              }
            }
          }
        }
      }
    }
    // Reached only when a required child view is missing; id holds the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
