/*
 * Inflates or binds the swipe customizer screen and exposes its tab strip, divider, toolbar
 * binding and pager as final fields. Both inflate overloads end in bind, which looks up each view
 * under the root and passes the toolbar's view to that layout's own bind. A binding is built once,
 * and its fields are never reassigned afterwards.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_a_k_swipe_customizer, whose root must be a ConstraintLayout. The toolbar is the
 * binding of an included layout.
 */
public final class FragmentAKSwipeCustomizerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TabLayout aksCustomizerTablayout;

  public final View aksCustomizerTablayoutDivider;

  public final AksCustomizerToolbarLayoutBinding aksCustomizerToolbar;

  public final ViewPager2 aksCustomizerViewPager;

  private FragmentAKSwipeCustomizerBinding(ConstraintLayout rootView,
      TabLayout aksCustomizerTablayout, View aksCustomizerTablayoutDivider,
      AksCustomizerToolbarLayoutBinding aksCustomizerToolbar, ViewPager2 aksCustomizerViewPager) {
    this.rootView = rootView;
    this.aksCustomizerTablayout = aksCustomizerTablayout;
    this.aksCustomizerTablayoutDivider = aksCustomizerTablayoutDivider;
    this.aksCustomizerToolbar = aksCustomizerToolbar;
    this.aksCustomizerViewPager = aksCustomizerViewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAKSwipeCustomizerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, because inflation never attaches. Attaching is done by
   * hand, so a null parent with attachToParent true fails at addView.
   */
  public static FragmentAKSwipeCustomizerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_a_k_swipe_customizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order, and only the first missing one is named.
   */
  public static FragmentAKSwipeCustomizerBinding bind(View rootView) {
    // A missing view breaks out of the labelled block, leaving its id here for the error below.
    int id;
    missingId: {
      id = R.id.aks_customizer_tablayout;
      TabLayout aksCustomizerTablayout = ViewBindings.findChildViewById(rootView, id);
      if (aksCustomizerTablayout == null) {
        break missingId;
      }

      id = R.id.aks_customizer_tablayout_divider;
      View aksCustomizerTablayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (aksCustomizerTablayoutDivider == null) {
        break missingId;
      }

      id = R.id.aks_customizer_toolbar;
      View aksCustomizerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aksCustomizerToolbar == null) {
        break missingId;
      }
      // If the toolbar view exists but lacks one of its own children, this nested bind throws with
      // that layout's id, and the view pager is never checked.
      AksCustomizerToolbarLayoutBinding binding_aksCustomizerToolbar = AksCustomizerToolbarLayoutBinding.bind(aksCustomizerToolbar);

      id = R.id.aks_customizer_view_pager;
      ViewPager2 aksCustomizerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (aksCustomizerViewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only when all four views are present; a missing view
      // still gives the named error.
      return new FragmentAKSwipeCustomizerBinding((ConstraintLayout) rootView,
          aksCustomizerTablayout, aksCustomizerTablayoutDivider, binding_aksCustomizerToolbar,
          aksCustomizerViewPager);
    }
    // The message names the view by its resource name instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
