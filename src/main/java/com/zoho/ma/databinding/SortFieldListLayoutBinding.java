/*
 * Binds the sort_field_list_layout layout, whose root is a MaterialCardView rather than a
 * ConstraintLayout. It exposes ten descendants: a Toolbar, an EditText with a CardView and a
 * divider View, a RecyclerView, an EitherOrSelectorView2, an EmptyStateViewV2, two FrameLayouts
 * and a TextView. bind finds them by id in field order and builds the binding only when all ten
 * exist; otherwise it throws NullPointerException naming the first missing id. The inflate
 * overloads inflate the layout resource and pass the root to bind.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.EitherOrSelectorView2;

import androidx.viewbinding.ViewBinding;


public final class SortFieldListLayoutBinding implements ViewBinding {
  /**
   * Declared as MaterialCardView, so getRoot returns that type and bind requires the inflated root
   * to be one.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Choose text
   */
  @NonNull
  public final TextView choose;

  /**
   * Layout
   */
  @NonNull
  public final FrameLayout clickableContainer;

  /**
   * Search Bar Card View
   */
  @NonNull
  public final CardView searchCardView;

  /**
   * Search bar divider
   */
  @NonNull
  public final View searchDivider;

  /**
   * List Of Fields to be Sorted
   */
  @NonNull
  public final RecyclerView sortFieldList;

  /**
   * Asc and Desc sort selector
   */
  @NonNull
  public final EitherOrSelectorView2 sortFieldListAscDescSelector;

  /**
   * Layout
   */
  @NonNull
  public final FrameLayout sortFieldListViewLayout;

  /**
   * No Item View
   */
  @NonNull
  public final EmptyStateViewV2 sortFieldListViewNoItem;

  /**
   * Uses the androidx appcompat Toolbar class, not android.widget.Toolbar, so the view under this
   * id must be that class for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar ziSortFieldLayoutToolbar;

  /**
   * Search Bar EditText
   */
  @NonNull
  public final EditText ziSortFieldListViewSearch;

  private SortFieldListLayoutBinding(@NonNull MaterialCardView rootView, @NonNull TextView choose,
      @NonNull FrameLayout clickableContainer, @NonNull CardView searchCardView,
      @NonNull View searchDivider, @NonNull RecyclerView sortFieldList,
      @NonNull EitherOrSelectorView2 sortFieldListAscDescSelector,
      @NonNull FrameLayout sortFieldListViewLayout,
      @NonNull EmptyStateViewV2 sortFieldListViewNoItem, @NonNull Toolbar ziSortFieldLayoutToolbar,
      @NonNull EditText ziSortFieldListViewSearch) {
    this.rootView = rootView;
    this.choose = choose;
    this.clickableContainer = clickableContainer;
    this.searchCardView = searchCardView;
    this.searchDivider = searchDivider;
    this.sortFieldList = sortFieldList;
    this.sortFieldListAscDescSelector = sortFieldListAscDescSelector;
    this.sortFieldListViewLayout = sortFieldListViewLayout;
    this.sortFieldListViewNoItem = sortFieldListViewNoItem;
    this.ziSortFieldLayoutToolbar = ziSortFieldLayoutToolbar;
    this.ziSortFieldListViewSearch = ziSortFieldListViewSearch;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SortFieldListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in field order, so if both searchCardView and sortFieldList are missing, the
    // error names searchCardView because it is checked first.
    missingId: {
      id = R.id.choose;
      TextView choose = (TextView) ViewBindings.findChildViewById(rootView, R.id.choose);
      if (choose == null) {
        break missingId;
      }

      id = R.id.clickableContainer;
      FrameLayout clickableContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.clickableContainer);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.searchCardView;
      CardView searchCardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.searchCardView);
      if (searchCardView == null) {
        break missingId;
      }

      id = R.id.searchDivider;
      // searchDivider is typed as View, so unlike its neighbours it has no cast, and any view
      // class under this id is accepted.
      View searchDivider = ViewBindings.findChildViewById(rootView, R.id.searchDivider);
      if (searchDivider == null) {
        break missingId;
      }

      id = R.id.sort_field_list;
      RecyclerView sortFieldList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.sort_field_list);
      if (sortFieldList == null) {
        break missingId;
      }

      id = R.id.sort_field_list_asc_desc_selector;
      // EitherOrSelectorView2 and EmptyStateViewV2 are app classes. The layout must declare these
      // classes, or subclasses of them, under these ids for the casts to succeed.
      EitherOrSelectorView2 sortFieldListAscDescSelector = (EitherOrSelectorView2) ViewBindings.findChildViewById(rootView, R.id.sort_field_list_asc_desc_selector);
      if (sortFieldListAscDescSelector == null) {
        break missingId;
      }

      id = R.id.sort_field_list_view_layout;
      FrameLayout sortFieldListViewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.sort_field_list_view_layout);
      if (sortFieldListViewLayout == null) {
        break missingId;
      }

      id = R.id.sort_field_list_view_no_item;
      EmptyStateViewV2 sortFieldListViewNoItem = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.sort_field_list_view_no_item);
      if (sortFieldListViewNoItem == null) {
        break missingId;
      }

      id = R.id.zi_sort_field_layout_toolbar;
      Toolbar ziSortFieldLayoutToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.zi_sort_field_layout_toolbar);
      if (ziSortFieldLayoutToolbar == null) {
        break missingId;
      }

      id = R.id.zi_sort_field_list_view_search;
      EditText ziSortFieldListViewSearch = (EditText) ViewBindings.findChildViewById(rootView, R.id.zi_sort_field_list_view_search);
      if (ziSortFieldListViewSearch == null) {
        break missingId;
      }

      // Reached only after all ten views are found. The root cast to MaterialCardView then fails
      // with ClassCastException if the layout's root is another type.
      return new SortFieldListLayoutBinding((MaterialCardView) rootView, choose, clickableContainer,
          searchCardView, searchDivider, sortFieldList, sortFieldListAscDescSelector,
          sortFieldListViewLayout, sortFieldListViewNoItem, ziSortFieldLayoutToolbar,
          ziSortFieldListViewSearch);
    }
    // getResourceName turns the stored numeric id into its resource name, so the message shows,
    // for example, zi_sort_field_list_view_search instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SortFieldListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. With false,
   * a non-null parent still supplies layout params for the root, and a null parent leaves the root
   * without them.
   */
  @NonNull
  public static SortFieldListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_field_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
