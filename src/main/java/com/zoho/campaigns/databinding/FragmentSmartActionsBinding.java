/*
 * Binds the views of the fragment_smart_actions layout into final fields; the layout's root must
 * be a CoordinatorLayout. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each required child by id, keeps the root itself as smartActionParent, and throws
 * with the resource name of the first id not found.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;

public final class FragmentSmartActionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final LinearLayoutCompat layoutDots;

  @NonNull
  public final AppBarLayout smartActionAppBarLayout;

  /**
   * Not looked up by id: it refers to the root CoordinatorLayout, which bind casts.
   */
  @NonNull
  public final CoordinatorLayout smartActionParent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout viewSmartActionConstraintLayout;

  private FragmentSmartActionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat layout, @NonNull LinearLayoutCompat layoutDots,
      @NonNull AppBarLayout smartActionAppBarLayout, @NonNull CoordinatorLayout smartActionParent,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager,
      @NonNull ConstraintLayout viewSmartActionConstraintLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutDots = layoutDots;
    this.smartActionAppBarLayout = smartActionAppBarLayout;
    this.smartActionParent = smartActionParent;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewSmartActionConstraintLayout = viewSmartActionConstraintLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; it is then added to parent
    // by hand. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_smart_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartActionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the error path after the block can name the first
    // missing view. The lookups run in field order, from layout through
    // viewSmartActionConstraintLayout.
    missingId: {
      id = R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayoutCompat layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.smartActionAppBarLayout;
      AppBarLayout smartActionAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartActionAppBarLayout == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast directly. A root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout smartActionParent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      // The view under this id must be the androidx.appcompat Toolbar class, or the typed
      // assignment fails with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSmartActionConstraintLayout;
      ConstraintLayout viewSmartActionConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewSmartActionConstraintLayout == null) {
        break missingId;
      }

      // All six lookups succeeded. The root is passed twice, once as rootView and once as
      // smartActionParent.
      return new FragmentSmartActionsBinding((CoordinatorLayout) rootView, layout, layoutDots,
          smartActionAppBarLayout, smartActionParent, toolbar, viewPager,
          viewSmartActionConstraintLayout);
    }
    // Reached only through a break. The id left in the variable names the missing view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
