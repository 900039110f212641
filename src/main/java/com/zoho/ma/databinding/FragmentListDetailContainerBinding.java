/*
 * Gives typed, final references to the views of the list detail container layout, including a
 * nested binding for an included detail section. Both inflate methods inflate the layout and pass
 * its root to bind, which may also be called on a root inflated elsewhere. bind resolves each
 * required child and the root alias in a fixed order, stops at the first missing ID and throws
 * with that ID's resource name. Otherwise everything goes to the private constructor, so a built
 * binding has every field filled.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.PrimaryTextView;


public final class FragmentListDetailContainerBinding implements ViewBinding {
  /**
   * Same FrameLayout as rootCoordinateLayout; bind passes the root view in for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout childCoordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView createdDateTextView;

  @NonNull
  public final EmptyStateViewV2 emptyStateView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerDivider;

  /**
   * A binding object, not a view: bind wraps the included view found under the listDetailLayout ID
   * with LayoutListDetailBinding.bind, so the included section is used through that binding type
   * rather than as a raw View.
   */
  @NonNull
  public final LayoutListDetailBinding listDetailLayout;

  @NonNull
  public final NestedScrollView listDetailScrollView;

  @NonNull
  public final PrimaryTextView listNameTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Not looked up by ID: bind fills it by casting the root view, so it always equals getRoot().
   */
  @NonNull
  public final FrameLayout rootCoordinateLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentListDetailContainerBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout childCoordinatorLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextView createdDateTextView, @NonNull EmptyStateViewV2 emptyStateView,
      @NonNull LinearLayout header, @NonNull View headerDivider,
      @NonNull LayoutListDetailBinding listDetailLayout,
      @NonNull NestedScrollView listDetailScrollView, @NonNull PrimaryTextView listNameTextView,
      @NonNull TextView nameTextView, @NonNull ConstraintLayout parentLayout,
      @NonNull FrameLayout rootCoordinateLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.childCoordinatorLayout = childCoordinatorLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.createdDateTextView = createdDateTextView;
    this.emptyStateView = emptyStateView;
    this.header = header;
    this.headerDivider = headerDivider;
    this.listDetailLayout = listDetailLayout;
    this.listDetailScrollView = listDetailScrollView;
    this.listNameTextView = listNameTextView;
    this.nameTextView = nameTextView;
    this.parentLayout = parentLayout;
    this.rootCoordinateLayout = rootCoordinateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that the returned view is the layout's own
    // FrameLayout, which bind casts; attaching is done below with addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDetailContainerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Each step sets id before searching, so a break leaves id naming the missing view; with
    // header and toolbar both absent, header is reported because it is checked first.
    missingId: {
      id = R.id.appBarLayout;
      // The lookup covers descendants only, so the root FrameLayout is never found this way.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.childCoordinatorLayout;
      CoordinatorLayout childCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (childCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.createdDateTextView;
      TextView createdDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdDateTextView == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateViewV2 emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.listDetailLayout;
      // Looked up as a plain View and typed only by the nested binding below.
      View listDetailView = ViewBindings.findChildViewById(rootView, id);
      if (listDetailView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception it
      // throws passes straight out of this method.
      LayoutListDetailBinding listDetailLayout = LayoutListDetailBinding.bind(listDetailView);

      id = R.id.listDetailScrollView;
      NestedScrollView listDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (listDetailScrollView == null) {
        break missingId;
      }

      id = R.id.listNameTextView;
      PrimaryTextView listNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (listNameTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; the same cast is repeated when
      // the binding is built.
      FrameLayout rootCoordinateLayout = (FrameLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentListDetailContainerBinding((FrameLayout) rootView, appBarLayout,
          childCoordinatorLayout, collapsingToolbarLayout, createdDateTextView, emptyStateView,
          header, headerDivider, listDetailLayout, listDetailScrollView, listNameTextView,
          nameTextView, parentLayout, rootCoordinateLayout, toolbar);
    }
    // Reached only by a break; getResourceName gives the package:type/entry name, for example
    // "Missing required view with ID: <package>:id/toolbar" when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
