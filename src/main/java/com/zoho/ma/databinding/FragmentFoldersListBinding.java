/*
 * Holds typed references to the eight named views of the folders list layout, from its heading
 * text and toolbar to the search card and its text field. inflate builds the tree from
 * R.layout.fragment_folders_list and hands the root to bind, which resolves every child by id,
 * casts each to its declared type and stores them with the root ConstraintLayout. All fields are
 * final and set only in the private constructor, and bind calls that constructor only after every
 * lookup succeeds, so a binding either has all eight views or is never created.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;

import androidx.viewbinding.ViewBinding;


public final class FragmentFoldersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseTextView;

  @NonNull
  public final MaterialToolbar folderToolBar;

  @NonNull
  public final View foldersDivider;

  /**
   * Typed as the project's own empty-state view; bind casts the found view to it, so the layout
   * element with this id must be that class or a subclass.
   */
  @NonNull
  public final EmptyStateViewV2 foldersEmptyStateView;

  @NonNull
  public final RecyclerView foldersRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView searchCardView;

  @NonNull
  public final EditText ziSortFieldListViewSearch;

  private FragmentFoldersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseTextView, @NonNull MaterialToolbar folderToolBar,
      @NonNull View foldersDivider, @NonNull EmptyStateViewV2 foldersEmptyStateView,
      @NonNull RecyclerView foldersRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull CardView searchCardView, @NonNull EditText ziSortFieldListViewSearch) {
    this.rootView = rootView;
    this.chooseTextView = chooseTextView;
    this.folderToolBar = folderToolBar;
    this.foldersDivider = foldersDivider;
    this.foldersEmptyStateView = foldersEmptyStateView;
    this.foldersRecyclerView = foldersRecyclerView;
    this.progressBar = progressBar;
    this.searchCardView = searchCardView;
    this.ziSortFieldListViewSearch = ziSortFieldListViewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoldersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoldersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null when it is
    // true or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_folders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoldersListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the id of the lookup in progress; a break leaves it pointing at the failed
    // view, e.g. a missing progress_bar leaves R.id.progress_bar after five earlier lookups
    // passed.
    missingId: {
      id = R.id.choose_text_view;
      TextView chooseTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.choose_text_view);
      if (chooseTextView == null) {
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

      id = R.id.folders_empty_state_view;
      EmptyStateViewV2 foldersEmptyStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.folders_empty_state_view);
      if (foldersEmptyStateView == null) {
        break missingId;
      }

      id = R.id.folders_recycler_view;
      RecyclerView foldersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.folders_recycler_view);
      if (foldersRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchCardView;
      CardView searchCardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.searchCardView);
      if (searchCardView == null) {
        break missingId;
      }

      id = R.id.zi_sort_field_list_view_search;
      // Lookups run in field order and stop at the first absence, so when several views are
      // missing only the earliest in this sequence is reported.
      EditText ziSortFieldListViewSearch = (EditText) ViewBindings.findChildViewById(rootView, R.id.zi_sort_field_list_view_search);
      if (ziSortFieldListViewSearch == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type fails
      // with ClassCastException.
      return new FragmentFoldersListBinding((ConstraintLayout) rootView, chooseTextView,
          folderToolBar, foldersDivider, foldersEmptyStateView, foldersRecyclerView, progressBar,
          searchCardView, ziSortFieldListViewSearch);
    }
    // getResourceName renders the int id as a package:type/entry string so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
