/*
 * Holds typed references to the views of the opens-by-location screen: an app bar, a list and a
 * toolbar inside a CoordinatorLayout root. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child in turn and either builds the instance through
 * the private constructor or throws, naming the first absent id.
 */
package com.zoho.ma.databinding;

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

import com.zoho.ma.R;
import com.zoho.ma.components.ElevatedAppBarLayout;


public final class FragmentSmsOpensByLocationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout opensByLocationAppBarLayout;

  @NonNull
  public final RecyclerView opensByLocationRecyclerView;

  /**
   * Holds the same CoordinatorLayout object as rootView, because bind casts the root itself into
   * this field and does not search for a child.
   */
  @NonNull
  public final CoordinatorLayout opensByLocationRootView;

  @NonNull
  public final Toolbar opensByLocationToolbar;

  private FragmentSmsOpensByLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout opensByLocationAppBarLayout,
      @NonNull RecyclerView opensByLocationRecyclerView,
      @NonNull CoordinatorLayout opensByLocationRootView, @NonNull Toolbar opensByLocationToolbar) {
    this.rootView = rootView;
    this.opensByLocationAppBarLayout = opensByLocationAppBarLayout;
    this.opensByLocationRecyclerView = opensByLocationRecyclerView;
    this.opensByLocationRootView = opensByLocationRootView;
    this.opensByLocationToolbar = opensByLocationToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsOpensByLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps root as the layout's own top view rather than the parent, while a non-null
   * parent still supplies layout params; the view is then added by hand, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentSmsOpensByLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sms_opens_by_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsOpensByLocationBinding bind(@NonNull View rootView) {
    // id records which lookup is running, so after a break the message names the first view not
    // found; if both the list and the toolbar are absent, it names opensByLocationRecyclerView
    // because that one is checked first.
    int id;
    missingId: {
      id = R.id.opensByLocationAppBarLayout;
      ElevatedAppBarLayout opensByLocationAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.opensByLocationAppBarLayout);
      if (opensByLocationAppBarLayout == null) {
        break missingId;
      }

      id = R.id.opensByLocationRecyclerView;
      RecyclerView opensByLocationRecyclerView = ViewBindings.findChildViewById(rootView, R.id.opensByLocationRecyclerView);
      if (opensByLocationRecyclerView == null) {
        break missingId;
      }

      // No lookup or null check happens here; a root that is not a CoordinatorLayout throws
      // ClassCastException.
      CoordinatorLayout opensByLocationRootView = (CoordinatorLayout) rootView;

      id = R.id.opensByLocationToolbar;
      Toolbar opensByLocationToolbar = ViewBindings.findChildViewById(rootView, R.id.opensByLocationToolbar);
      if (opensByLocationToolbar == null) {
        break missingId;
      }

      return new FragmentSmsOpensByLocationBinding((CoordinatorLayout) rootView,
          opensByLocationAppBarLayout, opensByLocationRecyclerView, opensByLocationRootView,
          opensByLocationToolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
