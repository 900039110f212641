/*
 * Binds the language_model_list_layout screen. Its FrameLayout root holds a toolbar inside a
 * MaterialCardView wrapper, a RecyclerView list, a nested FrameLayout, an empty-state TextView and
 * a search EditText. inflate builds the tree and passes it to bind, which resolves each child by
 * ID in a fixed order and throws on the first one missing. The root appears twice in the result:
 * as the private rootView returned by getRoot and as the public ziLanguageModelLayoutRootCard
 * field, which are the same object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;

public final class LanguageModelListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ziLanguageModelLayoutRootCard;

  @NonNull
  public final Toolbar ziLanguageModelLayoutToolbar;

  @NonNull
  public final MaterialCardView ziLanguageModelLayoutToolbarWrapper;

  @NonNull
  public final RecyclerView ziLanguageModelList;

  @NonNull
  public final FrameLayout ziLanguageModelListViewLayout;

  @NonNull
  public final TextView ziLanguageModelListViewNoItem;

  @NonNull
  public final EditText ziLanguageModelListViewSearch;

  private LanguageModelListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ziLanguageModelLayoutRootCard,
      @NonNull Toolbar ziLanguageModelLayoutToolbar,
      @NonNull MaterialCardView ziLanguageModelLayoutToolbarWrapper,
      @NonNull RecyclerView ziLanguageModelList,
      @NonNull FrameLayout ziLanguageModelListViewLayout,
      @NonNull TextView ziLanguageModelListViewNoItem,
      @NonNull EditText ziLanguageModelListViewSearch) {
    this.rootView = rootView;
    this.ziLanguageModelLayoutRootCard = ziLanguageModelLayoutRootCard;
    this.ziLanguageModelLayoutToolbar = ziLanguageModelLayoutToolbar;
    this.ziLanguageModelLayoutToolbarWrapper = ziLanguageModelLayoutToolbarWrapper;
    this.ziLanguageModelList = ziLanguageModelList;
    this.ziLanguageModelListViewLayout = ziLanguageModelListViewLayout;
    this.ziLanguageModelListViewNoItem = ziLanguageModelListViewNoItem;
    this.ziLanguageModelListViewSearch = ziLanguageModelListViewSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageModelListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageModelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // while still returning this layout's own root. The parent is joined only below, and it must
    // then be non-null.
    View root = inflater.inflate(R.layout.language_model_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageModelListLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // The root is cast first because findChildViewById searches only descendants, so the root
      // card cannot be found by ID. A root that is not a FrameLayout throws ClassCastException
      // before any lookup runs.
      FrameLayout rootView2 = (FrameLayout) rootView;
      id = R.id.zi_language_model_layout_toolbar;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this ID but another class throws ClassCastException here instead of taking the
      // missing-ID path.
      Toolbar ziLanguageModelLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageModelLayoutToolbar == null) {
        break missingId;
      }

      id = R.id.zi_language_model_layout_toolbar_wrapper;
      MaterialCardView ziLanguageModelLayoutToolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageModelLayoutToolbarWrapper == null) {
        break missingId;
      }

      id = R.id.zi_language_model_list;
      RecyclerView ziLanguageModelList = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageModelList == null) {
        break missingId;
      }

      id = R.id.zi_language_model_list_view_layout;
      FrameLayout ziLanguageModelListViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageModelListViewLayout == null) {
        break missingId;
      }

      id = R.id.zi_language_model_list_view_no_item;
      TextView ziLanguageModelListViewNoItem = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageModelListViewNoItem == null) {
        break missingId;
      }

      id = R.id.zi_language_model_list_view_search;
      EditText ziLanguageModelListViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageModelListViewSearch == null) {
        break missingId;
      }

      // rootView is passed twice, once cast here and once as rootView2, so getRoot() and
      // ziLanguageModelLayoutRootCard return the same FrameLayout.
      return new LanguageModelListLayoutBinding((FrameLayout) rootView, rootView2,
          ziLanguageModelLayoutToolbar, ziLanguageModelLayoutToolbarWrapper, ziLanguageModelList,
          ziLanguageModelListViewLayout, ziLanguageModelListViewNoItem,
          ziLanguageModelListViewSearch);
    }
    // If the search field is the only view absent, the message gives its full resource name ending
    // in id/zi_language_model_list_view_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
