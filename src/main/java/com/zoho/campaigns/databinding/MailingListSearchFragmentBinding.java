/*
 * Binds the four views of the mailing_list_search_fragment layout (an empty-state view, a results
 * list, a toolbar and a search box) to typed fields under a CoordinatorLayout root. The inflate
 * methods build the tree and pass its root to bind, which checks each view in turn and throws on
 * the first one missing. All four fields are required, so a returned binding never holds null
 * views.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

public final class MailingListSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyStateView searchEmptyView;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final Toolbar searchToolbar;

  /**
   * This is the AppCompat SearchView, not the platform one, so code that reads it must use the
   * androidx type.
   */
  @NonNull
  public final SearchView searchView;

  private MailingListSearchFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateView searchEmptyView, @NonNull RecyclerView searchRecyclerView,
      @NonNull Toolbar searchToolbar, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchEmptyView = searchEmptyView;
    this.searchRecyclerView = searchRecyclerView;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailingListSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailingListSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent directly; the parent only supplies layout params, and
    // attaching is done by the check below.
    View root = inflater.inflate(R.layout.mailing_list_search_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailingListSearchFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out so its id is reported.
    missingId: {
      id = R.id.searchEmptyView;
      EmptyStateView searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a CoordinatorLayout.
      return new MailingListSearchFragmentBinding((CoordinatorLayout) rootView, searchEmptyView,
          searchRecyclerView, searchToolbar, searchView);
    }
    // Reports the id of the first missing view; for example, a layout without searchToolbar would
    // name id/searchToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
