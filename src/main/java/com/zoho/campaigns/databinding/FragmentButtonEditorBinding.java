/*
 * Gives typed, final access to the views of the fragment_button_editor layout, whose root is a
 * CoordinatorLayout. inflate inflates the layout without attaching, adds it to a parent on
 * request, and passes the root to bind. bind finds seven descendant views by ID in a fixed order
 * and either builds the object or throws a NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentButtonEditorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout appBarLayout;

  /**
   * This is found below the root, so it is a CoordinatorLayout nested inside rootView and a
   * different object from it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final FrameLayout savingFrameLayout;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind calls it only after all seven lookups have returned views.
   */
  private FragmentButtonEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EmptyStateView emptyStateView, @NonNull FrameLayout savingFrameLayout,
      @NonNull AppTabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyStateView = emptyStateView;
    this.savingFrameLayout = savingFrameLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams. Attaching is done by addView so bind gets the
    // inflated root, and attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_button_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a null result breaks out of the labeled block with the
   * failing ID and skips the return. Example: if only viewPager is missing, six lookups pass, id
   * is R.id.viewPager, and the message names it.
   */
  @NonNull
  public static FragmentButtonEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      ElevatedAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.savingFrameLayout;
      FrameLayout savingFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingFrameLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AppTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException after the
      // lookups have passed.
      return new FragmentButtonEditorBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, emptyStateView, savingFrameLayout, tabLayout, toolbar, viewPager);
    }
    // getResourceName gives the package-qualified name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
