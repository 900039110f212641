/*
 * Gives typed access to four required views under a CoordinatorLayout root: an AppBarLayout, a
 * FrameLayout, a RecyclerView and a Toolbar. inflate creates the tree and defers to bind. bind
 * resolves the ids in order and throws, naming the first id that is missing.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;


public final class FragmentEcommerceProductDetailBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout productDetailAppBarLayout;

  public final FrameLayout productDetailFrameLayout;

  public final RecyclerView productDetailRecyclerView;

  public final Toolbar productDetailToolBar;

  private FragmentEcommerceProductDetailBinding(CoordinatorLayout rootView,
      AppBarLayout productDetailAppBarLayout,
      FrameLayout productDetailFrameLayout,
      RecyclerView productDetailRecyclerView, Toolbar productDetailToolBar) {
    this.rootView = rootView;
    this.productDetailAppBarLayout = productDetailAppBarLayout;
    this.productDetailFrameLayout = productDetailFrameLayout;
    this.productDetailRecyclerView = productDetailRecyclerView;
    this.productDetailToolBar = productDetailToolBar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentEcommerceProductDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentEcommerceProductDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ecommerce_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEcommerceProductDetailBinding bind(View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the one shared error path after it,
    // rather than repeating the throw four times.
    missingId: {
      id = R.id.product_detail_app_bar_layout;
      AppBarLayout productDetailAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_frame_layout;
      FrameLayout productDetailFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailFrameLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_recycler_view;
      RecyclerView productDetailRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.product_detail_tool_bar;
      Toolbar productDetailToolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (productDetailToolBar == null) {
        break missingId;
      }

      // All four children were found; the cast assumes the layout's root is a CoordinatorLayout
      // and throws a ClassCastException otherwise.
      return new FragmentEcommerceProductDetailBinding((CoordinatorLayout) rootView,
          productDetailAppBarLayout, productDetailFrameLayout, productDetailRecyclerView,
          productDetailToolBar);
    }
    // getResourceName resolves the id from the last attempted lookup into its full resource name
    // for the message. The exception type is NullPointerException even though no null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
