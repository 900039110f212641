/*
 * Binds the custom-view list screen, a coordinator root with an app bar, a toolbar and a list, to
 * a typed holder. inflate builds the tree unattached, adds it to a parent only when asked, and
 * passes the root to bind. bind finds the three children by id in order and throws on the first
 * one that is absent.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;

public final class FragmentCustomViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DialogFragmentAppBarLayout customViewAppBarLayout;

  @NonNull
  public final RecyclerView customViewListRecyclerViewId;

  @NonNull
  public final Toolbar customViewToolbar;

  /**
   * Reached only from bind after all three lookups succeed.
   */
  private FragmentCustomViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DialogFragmentAppBarLayout customViewAppBarLayout,
      @NonNull RecyclerView customViewListRecyclerViewId, @NonNull Toolbar customViewToolbar) {
    this.rootView = rootView;
    this.customViewAppBarLayout = customViewAppBarLayout;
    this.customViewListRecyclerViewId = customViewListRecyclerViewId;
    this.customViewToolbar = customViewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true; then addView is called on
   * it, so it must not be null.
   */
  @NonNull
  public static FragmentCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentCustomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each search first stores its id, so a break leaves id naming the missing view; for example,
    // if the app bar is found but the list is not, id holds R.id.customViewListRecyclerViewId.
    missingId: {
      id = R.id.customViewAppBarLayout;
      DialogFragmentAppBarLayout customViewAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customViewAppBarLayout == null) {
        break missingId;
      }

      id = R.id.customViewListRecyclerViewId;
      RecyclerView customViewListRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (customViewListRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.customViewToolbar;
      Toolbar customViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customViewToolbar == null) {
        break missingId;
      }

      return new FragmentCustomViewBinding((CoordinatorLayout) rootView, customViewAppBarLayout,
          customViewListRecyclerViewId, customViewToolbar);
    }
    // The numeric id is turned into its resource name so the error text names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
