/*
 * Wraps the inflated fragment_social_widget_component_editor layout in an object holding direct
 * references to its child views, so callers avoid repeated id lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind resolves each id under that root, wraps
 * the included loading layout in its own binding and hands everything to the private constructor.
 * A required view that cannot be found stops bind with a NullPointerException naming that id's
 * resource. The pager constraint layout is the one view allowed to be null.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentSocialWidgetComponentEditorBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. bind casts it to
   * CoordinatorLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addSocialWidgetFloatingActionButton;

  @NonNull
  public final ElevatedAppBarLayout appBarLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  /**
   * The only field that may still be null after bind succeeds, so callers must check it before
   * use.
   */
  @Nullable
  public final ConstraintLayout pagerConstraintLayout;

  /**
   * Holds a nested binding rather than a raw view, so the included loading layout's children are
   * reached through that object.
   */
  @NonNull
  public final LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout;

  @NonNull
  public final Toolbar socialWidgetEditorToolbar;

  @NonNull
  public final ViewPager2 socialWidgetViewPager;

  @NonNull
  public final AppTabLayout tabLayout;

  private FragmentSocialWidgetComponentEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addSocialWidgetFloatingActionButton,
      @NonNull ElevatedAppBarLayout appBarLayout, @NonNull EmptyStateView emptyStateView,
      @Nullable ConstraintLayout pagerConstraintLayout,
      @NonNull LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout,
      @NonNull Toolbar socialWidgetEditorToolbar, @NonNull ViewPager2 socialWidgetViewPager,
      @NonNull AppTabLayout tabLayout) {
    this.rootView = rootView;
    this.addSocialWidgetFloatingActionButton = addSocialWidgetFloatingActionButton;
    this.appBarLayout = appBarLayout;
    this.emptyStateView = emptyStateView;
    this.pagerConstraintLayout = pagerConstraintLayout;
    this.semiTransparentLoadingLayout = semiTransparentLoadingLayout;
    this.socialWidgetEditorToolbar = socialWidgetEditorToolbar;
    this.socialWidgetViewPager = socialWidgetViewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialWidgetComponentEditorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container: no layout params are taken from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialWidgetComponentEditorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; attachment
    // is always false here and is done separately below. When attachToParent is true the parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_social_widget_component_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialWidgetComponentEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its id before searching, so when a null result breaks out of
    // this block, id still names the view that was missing. Views are checked in this order and
    // only the first absent one is reported.
    missingId: {
      id = R.id.addSocialWidgetFloatingActionButton;
      ExtendedFloatingActionButton addSocialWidgetFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (addSocialWidgetFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      ElevatedAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      ConstraintLayout pagerConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.pagerConstraintLayout);

      // The pager lookup above neither updates id nor checks for null, so a missing pager is
      // passed on as null and never named in the error message.
      id = R.id.semiTransparentLoadingLayout;
      View semiTransparentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentLoadingLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then wrapped by the nested binding's own
      // bind method.
      LayoutSemitransparentLoadingViewBinding binding_semiTransparentLoadingLayout = LayoutSemitransparentLoadingViewBinding.bind(semiTransparentLoadingLayout);

      id = R.id.socialWidgetEditorToolbar;
      Toolbar socialWidgetEditorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetEditorToolbar == null) {
        break missingId;
      }

      id = R.id.socialWidgetViewPager;
      ViewPager2 socialWidgetViewPager = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AppTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentSocialWidgetComponentEditorBinding((CoordinatorLayout) rootView,
          addSocialWidgetFloatingActionButton, appBarLayout, emptyStateView,
          pagerConstraintLayout, binding_semiTransparentLoadingLayout, socialWidgetEditorToolbar,
          socialWidgetViewPager, tabLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, so a missing toolbar reports the name of
    // R.id.socialWidgetEditorToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
