/*
 * Gives typed access to a template list screen rooted at a CoordinatorLayout. The screen holds two
 * recycler views, a content frame, an inner coordinator, an empty state view and a toolbar. It
 * also carries a nested loading-layout binding and three views that may be absent. Inflating
 * builds the tree and hands it to bind, which resolves every child by id in a fixed order. bind
 * throws a NullPointerException naming the first required view it cannot find; otherwise it
 * returns an instance whose final references stay fixed. Callers must null-check the three
 * optional fields, because bind stores whatever the lookup returns for them.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentTemplateListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView categorizedTemplateRecyclerView;

  /**
   * Null when the inflated tree has no view with this id; bind does not require it.
   */
  @Nullable
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * May be null, as may the elevated app bar below, since bind stores the raw lookup result for
   * both.
   */
  @Nullable
  public final DialogFragmentAppBarLayout dialogFragmentAppBarLayout;

  @Nullable
  public final ElevatedAppBarLayout elevatedAppBarLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  /**
   * Holds the nested binding for the included loading layout rather than that layout's own root
   * view.
   */
  @NonNull
  public final LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout;

  @NonNull
  public final RecyclerView templateRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTemplateListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView categorizedTemplateRecyclerView,
      @Nullable CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FrameLayout contentFrameLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @Nullable DialogFragmentAppBarLayout dialogFragmentAppBarLayout,
      @Nullable ElevatedAppBarLayout elevatedAppBarLayout, @NonNull EmptyStateView emptyStateView,
      @NonNull LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout,
      @NonNull RecyclerView templateRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.categorizedTemplateRecyclerView = categorizedTemplateRecyclerView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentFrameLayout = contentFrameLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dialogFragmentAppBarLayout = dialogFragmentAppBarLayout;
    this.elevatedAppBarLayout = elevatedAppBarLayout;
    this.emptyStateView = emptyStateView;
    this.semiTransparentLoadingLayout = semiTransparentLoadingLayout;
    this.templateRecyclerView = templateRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only lends layout parameters; the
    // explicit addView attaches it, and a true flag with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // the collapsing toolbar and the two app bar layouts are optional.
    int id;
    // Each required lookup sets id first, so a break leaves id naming the failed view; for
    // example, a missing toolbar after every other lookup succeeds reports R.id.toolbar.
    missingId: {
      id = R.id.categorizedTemplateRecyclerView;
      RecyclerView categorizedTemplateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categorizedTemplateRecyclerView == null) {
        break missingId;
      }

      // No null check here, and the next step overwrites id, so the collapsing toolbar can never
      // be the view named in the error message.
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.contentFrameLayout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Both app bar lookups are unchecked as well and may pass null into the constructor.
      id = R.id.dialogFragmentAppBarLayout;
      DialogFragmentAppBarLayout dialogFragmentAppBarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.elevatedAppBarLayout;
      ElevatedAppBarLayout elevatedAppBarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.semiTransparentLoadingLayout;
      // Found as a plain View because it is the root of an included layout; only its presence is
      // checked at this point.
      View semiTransparentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentLoadingLayout == null) {
        break missingId;
      }
      // Wraps the included root in its own binding, so callers reach that layout's children
      // through semiTransparentLoadingLayout.
      LayoutSemitransparentLoadingViewBinding binding_semiTransparentLoadingLayout = LayoutSemitransparentLoadingViewBinding.bind(semiTransparentLoadingLayout);

      id = R.id.templateRecyclerView;
      RecyclerView templateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (templateRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a CoordinatorLayout.
      return new FragmentTemplateListBinding((CoordinatorLayout) rootView,
          categorizedTemplateRecyclerView, collapsingToolbarLayout, contentFrameLayout,
          coordinatorLayout, dialogFragmentAppBarLayout, elevatedAppBarLayout, emptyStateView,
          binding_semiTransparentLoadingLayout, templateRecyclerView, toolbar);
    }
    // Reached only through a break; getResourceName renders the failed id as package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
