/*
 * Holds typed references to the views of the teamspace_toolbar layout: an AppBarLayout root
 * containing a header layout, a header text, and back and save buttons that are each a CardView
 * with an image inside. inflate builds the tree and passes it to bind. bind checks the six
 * children in a fixed order and builds the instance only when all are present. The root is exposed
 * twice, through getRoot and through rearrangeAppBarLayout.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class TeamspaceToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root itself, not from a child lookup.
   */
  @NonNull
  public final AppBarLayout rearrangeAppBarLayout;

  @NonNull
  public final ConstraintLayout toolbarHeaderLayout;

  @NonNull
  public final TextView toolbarHeaderText;

  @NonNull
  public final CardView toolbarNavBackIcon;

  @NonNull
  public final AppCompatImageView toolbarNavBackIconImg;

  @NonNull
  public final CardView toolbarNavSaveIcon;

  @NonNull
  public final AppCompatImageView toolbarNavSaveIconImg;

  private TeamspaceToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout rearrangeAppBarLayout,
      @NonNull ConstraintLayout toolbarHeaderLayout, @NonNull TextView toolbarHeaderText,
      @NonNull CardView toolbarNavBackIcon, @NonNull AppCompatImageView toolbarNavBackIconImg,
      @NonNull CardView toolbarNavSaveIcon, @NonNull AppCompatImageView toolbarNavSaveIconImg) {
    this.rootView = rootView;
    this.rearrangeAppBarLayout = rearrangeAppBarLayout;
    this.toolbarHeaderLayout = toolbarHeaderLayout;
    this.toolbarHeaderText = toolbarHeaderText;
    this.toolbarNavBackIcon = toolbarNavBackIcon;
    this.toolbarNavBackIconImg = toolbarNavBackIconImg;
    this.toolbarNavSaveIcon = toolbarNavSaveIcon;
    this.toolbarNavSaveIconImg = toolbarNavSaveIconImg;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamspaceToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the toolbar is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamspaceToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout params come from parent, then adds the root only on
    // request. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.teamspace_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamspaceToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block with id set to the missing view, and only a full
    // success reaches the return inside it.
    missingId: {
      // Needs no check because it is the root cast to AppBarLayout. A root of another type throws
      // ClassCastException here, before any child is looked up.
      AppBarLayout rearrangeAppBarLayout = (AppBarLayout) rootView;

      id = R.id.toolbar_header_layout;
      ConstraintLayout toolbarHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_header_text;
      TextView toolbarHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderText == null) {
        break missingId;
      }

      // The order of these checks decides what gets reported. For example, if both the back icon
      // and the save icon are absent, only toolbar_nav_back_icon is named, because its check runs
      // first.
      id = R.id.toolbar_nav_back_icon;
      CardView toolbarNavBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNavBackIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_nav_back_icon_img;
      AppCompatImageView toolbarNavBackIconImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNavBackIconImg == null) {
        break missingId;
      }

      id = R.id.toolbar_nav_save_icon;
      CardView toolbarNavSaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNavSaveIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_nav_save_icon_img;
      AppCompatImageView toolbarNavSaveIconImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNavSaveIconImg == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rearrangeAppBarLayout, so both
      // fields point to one view.
      return new TeamspaceToolbarBinding((AppBarLayout) rootView, rearrangeAppBarLayout,
          toolbarHeaderLayout, toolbarHeaderText, toolbarNavBackIcon, toolbarNavBackIconImg,
          toolbarNavSaveIcon, toolbarNavSaveIconImg);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
