/*
 * Holds typed references to the eighteen required views of a layout rooted at a ConstraintLayout:
 * text views, two chip groups, a folder row, dividers, a toolbar, a scroll view, a bottom layout
 * with an apply button, and a constraint Group. inflate creates the tree, and bind fills each
 * field by looking its id up below the root in a fixed order. The first id that cannot be found
 * stops the process with an exception that names it. Nothing here reads or changes view state;
 * callers do that through the fields.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.zoho.ma.R;


public final class FragmentFilterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView allFoldersTextView;

  public final TextView allStatusTextView;

  public final TextView allTypesTextView;

  public final MaterialButton applyButton;

  public final ConstraintLayout bottomLayout;

  public final ImageView chevronImageView;

  /**
   * Declared as a TextView, so only TextView and View methods, such as click listeners, are
   * available on it.
   */
  public final TextView clearButton;

  public final ScrollView contentScrollView;

  /**
   * Dividers are held as plain View, so bind does no cast for them and accepts any view type under
   * that id.
   */
  public final View filterDivider;

  public final MaterialToolbar filterToolBar;

  public final ImageView folderImageView;

  public final ConstraintLayout folderLayout;

  public final TextView folderNameTextView;

  /**
   * No chip inside the group is bound here, so callers reach individual chips through the group.
   */
  public final ChipGroup statusChipGroup;

  public final View statusDivider;

  public final ChipGroup typeChipGroup;

  /**
   * A ConstraintLayout Group, a helper that applies visibility changes to the views it references.
   * It draws nothing of its own but is still a required id.
   */
  public final Group typeGroup;

  public final View typesDivider;

  private FragmentFilterBinding(ConstraintLayout rootView,
      TextView allFoldersTextView, TextView allStatusTextView,
      TextView allTypesTextView, MaterialButton applyButton,
      ConstraintLayout bottomLayout, ImageView chevronImageView,
      TextView clearButton, ScrollView contentScrollView,
      View filterDivider, MaterialToolbar filterToolBar,
      ImageView folderImageView, ConstraintLayout folderLayout,
      TextView folderNameTextView, ChipGroup statusChipGroup,
      View statusDivider, ChipGroup typeChipGroup, Group typeGroup,
      View typesDivider) {
    this.rootView = rootView;
    this.allFoldersTextView = allFoldersTextView;
    this.allStatusTextView = allStatusTextView;
    this.allTypesTextView = allTypesTextView;
    this.applyButton = applyButton;
    this.bottomLayout = bottomLayout;
    this.chevronImageView = chevronImageView;
    this.clearButton = clearButton;
    this.contentScrollView = contentScrollView;
    this.filterDivider = filterDivider;
    this.filterToolBar = filterToolBar;
    this.folderImageView = folderImageView;
    this.folderLayout = folderLayout;
    this.folderNameTextView = folderNameTextView;
    this.statusChipGroup = statusChipGroup;
    this.statusDivider = statusDivider;
    this.typeChipGroup = typeChipGroup;
    this.typeGroup = typeGroup;
    this.typesDivider = typesDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only informs layout params; addView below performs the
    // attach when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFilterBinding bind(View rootView) {
    int id;
    // One labelled block covers all eighteen lookups, and each failure breaks out with id still
    // set to the view being sought.
    missingId: {
      id = R.id.all_folders_text_view;
      TextView allFoldersTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allFoldersTextView == null) {
        break missingId;
      }

      id = R.id.all_status_text_view;
      TextView allStatusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allStatusTextView == null) {
        break missingId;
      }

      id = R.id.all_types_text_view;
      TextView allTypesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allTypesTextView == null) {
        break missingId;
      }

      id = R.id.apply_button;
      MaterialButton applyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chevron_image_view;
      ImageView chevronImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.filter_divider;
      // No cast here, since findChildViewById already returns View, so a divider declared with any
      // widget class binds.
      View filterDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterDivider == null) {
        break missingId;
      }

      // The resource id is spelled filter_toolBar with a capital B, and the R.id name must match
      // the layout exactly.
      id = R.id.filter_toolBar;
      MaterialToolbar filterToolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (filterToolBar == null) {
        break missingId;
      }

      id = R.id.folder_image_view;
      ImageView folderImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (folderImageView == null) {
        break missingId;
      }

      id = R.id.folder_layout;
      ConstraintLayout folderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (folderLayout == null) {
        break missingId;
      }

      id = R.id.folder_name_text_view;
      TextView folderNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (folderNameTextView == null) {
        break missingId;
      }

      id = R.id.status_chip_group;
      ChipGroup statusChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (statusChipGroup == null) {
        break missingId;
      }

      id = R.id.status_divider;
      View statusDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusDivider == null) {
        break missingId;
      }

      id = R.id.type_chip_group;
      ChipGroup typeChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (typeChipGroup == null) {
        break missingId;
      }

      id = R.id.type_group;
      // Group extends View, so findChildViewById can return it like any child.
      Group typeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.types_divider;
      View typesDivider = ViewBindings.findChildViewById(rootView, id);
      if (typesDivider == null) {
        break missingId;
      }

      // All eighteen lookups found a view; the root is cast to ConstraintLayout, matching the type
      // getRoot returns.
      return new FragmentFilterBinding((ConstraintLayout) rootView, allFoldersTextView,
          allStatusTextView, allTypesTextView, applyButton, bottomLayout, chevronImageView,
          clearButton, contentScrollView, filterDivider, filterToolBar, folderImageView,
          folderLayout, folderNameTextView, statusChipGroup, statusDivider, typeChipGroup, typeGroup,
          typesDivider);
    }
    // Example: if status_chip_group is the first absent id, the thirteen lookups before it
    // succeeded and id holds R.id.status_chip_group. The message then ends with its resolved
    // "package:id/status_chip_group" style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
