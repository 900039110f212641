/*
 * Gives typed access to the search screen's views in fragment_search_list: an app bar with a
 * toolbar, back and clear-text buttons with their icons, a search text field, a result list and an
 * included no-results block. inflate creates the layout and passes its root to bind. bind checks
 * nine ids in a fixed order and fails on the first one missing, so the instance is built only when
 * every field can be filled. The no-results block is wrapped in its own NoResultsLayoutBinding, so
 * its inner views are reached through that object rather than through fields here.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included no-results layout, not a view; its own getRoot() gives the
   * included view, for example to toggle its visibility.
   */
  @NonNull
  public final NoResultsLayoutBinding noResultView;

  @NonNull
  public final AppBarLayout searchListAppbar;

  @NonNull
  public final RecyclerView searchListModuleListRecyclerView;

  /**
   * The back button is held both as its CardView container and, in searchListNavBackIconImg, as
   * the image inside it; the clear-text button follows the same pairing.
   */
  @NonNull
  public final CardView searchListNavBackIcon;

  @NonNull
  public final AppCompatImageView searchListNavBackIconImg;

  @NonNull
  public final AppCompatEditText searchListSearchText;

  @NonNull
  public final CardView searchListTextClearIcon;

  @NonNull
  public final AppCompatImageView searchListTextClearIconImg;

  @NonNull
  public final ConstraintLayout searchListToolbar;

  /**
   * Private constructor: bind is the only path in, and it passes the root cast to ConstraintLayout
   * along with views it has already found.
   */
  private FragmentSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoResultsLayoutBinding noResultView, @NonNull AppBarLayout searchListAppbar,
      @NonNull RecyclerView searchListModuleListRecyclerView,
      @NonNull CardView searchListNavBackIcon,
      @NonNull AppCompatImageView searchListNavBackIconImg,
      @NonNull AppCompatEditText searchListSearchText, @NonNull CardView searchListTextClearIcon,
      @NonNull AppCompatImageView searchListTextClearIconImg,
      @NonNull ConstraintLayout searchListToolbar) {
    this.rootView = rootView;
    this.noResultView = noResultView;
    this.searchListAppbar = searchListAppbar;
    this.searchListModuleListRecyclerView = searchListModuleListRecyclerView;
    this.searchListNavBackIcon = searchListNavBackIcon;
    this.searchListNavBackIconImg = searchListNavBackIconImg;
    this.searchListSearchText = searchListSearchText;
    this.searchListTextClearIcon = searchListTextClearIcon;
    this.searchListTextClearIconImg = searchListTextClearIconImg;
    this.searchListToolbar = searchListToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, when asked for, is a separate
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Ids are checked in the order written, and the first one missing decides the error. If both
    // search_list_nav_back_icon and search_list_toolbar are absent, the message names the back
    // icon, since it is checked first.
    missingId: {
      id = R.id.no_result_view;
      View noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }
      // The included view is handed to the nested bind before the next lookup, so any failure
      // there surfaces ahead of the checks that follow.
      NoResultsLayoutBinding binding_noResultView = NoResultsLayoutBinding.bind(noResultView);

      id = R.id.search_list_appbar;
      AppBarLayout searchListAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchListAppbar == null) {
        break missingId;
      }

      id = R.id.search_list_module_list_recycler_view;
      // Each cast below names the widget class the layout must use for that id; a different class
      // gives a ClassCastException, not the missing-view error.
      RecyclerView searchListModuleListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchListModuleListRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_list_nav_back_icon;
      CardView searchListNavBackIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (searchListNavBackIcon == null) {
        break missingId;
      }

      id = R.id.search_list_nav_back_icon_img;
      AppCompatImageView searchListNavBackIconImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchListNavBackIconImg == null) {
        break missingId;
      }

      id = R.id.search_list_search_text;
      AppCompatEditText searchListSearchText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchListSearchText == null) {
        break missingId;
      }

      id = R.id.search_list_text_clear_icon;
      CardView searchListTextClearIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (searchListTextClearIcon == null) {
        break missingId;
      }

      id = R.id.search_list_text_clear_icon_img;
      AppCompatImageView searchListTextClearIconImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchListTextClearIconImg == null) {
        break missingId;
      }

      id = R.id.search_list_toolbar;
      ConstraintLayout searchListToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchListToolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails after all lookups have
      // passed.
      return new FragmentSearchListBinding((ConstraintLayout) rootView, binding_noResultView,
          searchListAppbar, searchListModuleListRecyclerView, searchListNavBackIcon,
          searchListNavBackIconImg, searchListSearchText, searchListTextClearIcon,
          searchListTextClearIconImg, searchListToolbar);
    }
    // id holds the last id tried, which is the missing one, and getResourceName turns it into a
    // readable "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
