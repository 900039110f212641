/*
 * Holds typed references to the journey detail screen: a collapsing app bar with toolbar and title
 * texts, a header with status and date, a scrolling body, a utility bar and an empty-state view.
 * inflate builds R.layout.fragment_journey_detail and passes its root to bind, which resolves
 * fifteen children by id, wraps one of them in its own LayoutJourneyDetailBinding, and reuses the
 * root FrameLayout as rootLayout. All fields are final and set once in the private constructor, so
 * every view is resolved before the binding exists.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.UtilityBar;

import androidx.viewbinding.ViewBinding;


public final class FragmentJourneyDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView collapsingToolbarNameTextView;

  @NonNull
  public final TextView createdDateTextView;

  @NonNull
  public final EmptyStateViewV2 emptyStateView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerDivider;

  /**
   * Not a view but a nested binding, built by LayoutJourneyDetailBinding.bind on the included
   * child view.
   */
  @NonNull
  public final LayoutJourneyDetailBinding journeyDetailLayout;

  @NonNull
  public final NestedScrollView journeyDetailNestedScrollView;

  @NonNull
  public final UtilityBar journeyUtilityBar;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final CoordinatorLayout rootCoordinatorLayout;

  /**
   * Not searched for: bind assigns the root itself, so this is the same object getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarNameTextView;

  /**
   * Private, so bind is the only place a binding is created; callers reach it through inflate or
   * bind.
   */
  private FragmentJourneyDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextView collapsingToolbarNameTextView, @NonNull TextView createdDateTextView,
      @NonNull EmptyStateViewV2 emptyStateView, @NonNull LinearLayout header,
      @NonNull View headerDivider, @NonNull LayoutJourneyDetailBinding journeyDetailLayout,
      @NonNull NestedScrollView journeyDetailNestedScrollView,
      @NonNull UtilityBar journeyUtilityBar, @NonNull FrameLayout parentLayout,
      @NonNull CoordinatorLayout rootCoordinatorLayout, @NonNull FrameLayout rootLayout,
      @NonNull TextView statusTextView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarNameTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.collapsingToolbarNameTextView = collapsingToolbarNameTextView;
    this.createdDateTextView = createdDateTextView;
    this.emptyStateView = emptyStateView;
    this.header = header;
    this.headerDivider = headerDivider;
    this.journeyDetailLayout = journeyDetailLayout;
    this.journeyDetailNestedScrollView = journeyDetailNestedScrollView;
    this.journeyUtilityBar = journeyUtilityBar;
    this.parentLayout = parentLayout;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.rootLayout = rootLayout;
    this.statusTextView = statusTextView;
    this.toolbar = toolbar;
    this.toolbarNameTextView = toolbarNameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root's layout attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params, and addView below requires it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_journey_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The id variable tracks the current lookup so a break reports the first missing child; with
    // no header, for example, five lookups have passed and id is R.id.header.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar_layout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_name_text_view;
      TextView collapsingToolbarNameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar_name_text_view);
      if (collapsingToolbarNameTextView == null) {
        break missingId;
      }

      id = R.id.created_date_text_view;
      TextView createdDateTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.created_date_text_view);
      if (createdDateTextView == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      // Cast to the project's EmptyStateViewV2, so the element with this id must be that class or
      // a subclass.
      EmptyStateViewV2 emptyStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.empty_state_view);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, R.id.headerDivider);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.journey_detail_layout;
      // Found as a plain View first, so its absence goes through the normal missing-id path before
      // any nested binding is attempted.
      View journeyDetailLayout = ViewBindings.findChildViewById(rootView, R.id.journey_detail_layout);
      if (journeyDetailLayout == null) {
        break missingId;
      }
      // The nested bind runs on the included subtree; an exception it throws leaves this method
      // directly, bypassing the missing-id message below.
      LayoutJourneyDetailBinding binding_journeyDetailLayout = LayoutJourneyDetailBinding.bind(journeyDetailLayout);

      id = R.id.journey_detail_nested_scroll_view;
      NestedScrollView journeyDetailNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.journey_detail_nested_scroll_view);
      if (journeyDetailNestedScrollView == null) {
        break missingId;
      }

      id = R.id.journey_utility_bar;
      UtilityBar journeyUtilityBar = (UtilityBar) ViewBindings.findChildViewById(rootView, R.id.journey_utility_bar);
      if (journeyUtilityBar == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      FrameLayout parentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.parentLayout);
      if (parentLayout == null) {
        break missingId;
      }

      // The CoordinatorLayout is found under the root by id rather than being the root, which is a
      // FrameLayout.
      id = R.id.root_coordinator_layout;
      CoordinatorLayout rootCoordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.root_coordinator_layout);
      if (rootCoordinatorLayout == null) {
        break missingId;
      }

      // The root is reused as rootLayout without a lookup, so id is left at
      // root_coordinator_layout; a non-FrameLayout root throws ClassCastException here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.status_text_view;
      TextView statusTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.status_text_view);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to MaterialToolbar, so the layout's toolbar element must be that class or a subclass.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_name_text_view;
      TextView toolbarNameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_name_text_view);
      if (toolbarNameTextView == null) {
        break missingId;
      }

      // Reaching here means all fifteen lookups returned non-null; the nested binding, not the raw
      // included view, is what goes into journeyDetailLayout.
      return new FragmentJourneyDetailBinding((FrameLayout) rootView, appBarLayout,
          collapsingToolbarLayout, collapsingToolbarNameTextView, createdDateTextView,
          emptyStateView, header, headerDivider, binding_journeyDetailLayout,
          journeyDetailNestedScrollView, journeyUtilityBar, parentLayout, rootCoordinatorLayout,
          rootLayout, statusTextView, toolbar, toolbarNameTextView);
    }
    // getResourceName turns the failing id into a package:type/entry string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
