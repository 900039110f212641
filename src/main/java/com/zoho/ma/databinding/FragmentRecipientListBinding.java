/*
 * Gives typed access to the recipient list screen, whose CoordinatorLayout root holds an app bar,
 * a toolbar and a RecyclerView. The inflate overloads build the tree from
 * R.layout.fragment_recipient_list and hand it to bind. bind looks up three children by id,
 * aliases the root, and constructs the binding only if every lookup succeeds.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.ma.R;
import com.zoho.ma.components.ElevatedAppBarLayout;

import androidx.viewbinding.ViewBinding;


public final class FragmentRecipientListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout recipientListAppBarLayout;

  @NonNull
  public final RecyclerView recipientListRecyclerView;

  /**
   * Same object as the private rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout recipientListRootView;

  @NonNull
  public final Toolbar recipientListToolbar;

  private FragmentRecipientListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout recipientListAppBarLayout,
      @NonNull RecyclerView recipientListRecyclerView,
      @NonNull CoordinatorLayout recipientListRootView, @NonNull Toolbar recipientListToolbar) {
    this.rootView = rootView;
    this.recipientListAppBarLayout = recipientListAppBarLayout;
    this.recipientListRecyclerView = recipientListRecyclerView;
    this.recipientListRootView = recipientListRootView;
    this.recipientListToolbar = recipientListToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipientListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root has no container layout params until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_recipient_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipientListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.recipientListAppBarLayout;
      // The cast assumes the view with this id is an ElevatedAppBarLayout. Another view type under
      // the same id fails with ClassCastException, not the missing-view error.
      ElevatedAppBarLayout recipientListAppBarLayout = (ElevatedAppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (recipientListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.recipientListRecyclerView;
      RecyclerView recipientListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recipientListRecyclerView == null) {
        break missingId;
      }

      CoordinatorLayout recipientListRootView = (CoordinatorLayout) rootView;

      id = R.id.recipientListToolbar;
      Toolbar recipientListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (recipientListToolbar == null) {
        break missingId;
      }

      return new FragmentRecipientListBinding((CoordinatorLayout) rootView,
          recipientListAppBarLayout, recipientListRecyclerView, recipientListRootView,
          recipientListToolbar);
    }
    // id still holds the lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
