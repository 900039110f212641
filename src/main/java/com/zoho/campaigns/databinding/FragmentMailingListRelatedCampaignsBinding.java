/*
 * Binds the views of the fragment_mailing_list_related_campaigns layout to typed final fields. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks up four required
 * children in order and throws a NullPointerException naming the first one not found; no view here
 * is optional. The root must be a CoordinatorLayout, and it is exposed both through getRoot and as
 * relatedCampaignsRootView.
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
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentMailingListRelatedCampaignsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyStateView mailingListRelatedCampaignsEmptyView;

  @NonNull
  public final Toolbar mailingListRelatedCampaignsToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ElevatedAppBarLayout relatedCampaignsAppBarLayout;

  /**
   * The same object as rootView, under the root element's own ID.
   */
  @NonNull
  public final CoordinatorLayout relatedCampaignsRootView;

  private FragmentMailingListRelatedCampaignsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateView mailingListRelatedCampaignsEmptyView,
      @NonNull Toolbar mailingListRelatedCampaignsToolbar, @NonNull RecyclerView recyclerView,
      @NonNull ElevatedAppBarLayout relatedCampaignsAppBarLayout,
      @NonNull CoordinatorLayout relatedCampaignsRootView) {
    this.rootView = rootView;
    this.mailingListRelatedCampaignsEmptyView = mailingListRelatedCampaignsEmptyView;
    this.mailingListRelatedCampaignsToolbar = mailingListRelatedCampaignsToolbar;
    this.recyclerView = recyclerView;
    this.relatedCampaignsAppBarLayout = relatedCampaignsAppBarLayout;
    this.relatedCampaignsRootView = relatedCampaignsRootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailingListRelatedCampaignsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailingListRelatedCampaignsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. The parent, if
    // given, only supplies layout parameters, and the root is added to it below only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mailing_list_related_campaigns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailingListRelatedCampaignsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this labeled block with id still set to the failing ID; the code
    // after the block is only the error path.
    missingId: {
      id = R.id.mailingListRelatedCampaignsEmptyView;
      EmptyStateView mailingListRelatedCampaignsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListRelatedCampaignsEmptyView == null) {
        break missingId;
      }

      id = R.id.mailingListRelatedCampaignsToolbar;
      Toolbar mailingListRelatedCampaignsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mailingListRelatedCampaignsToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relatedCampaignsAppBarLayout;
      ElevatedAppBarLayout relatedCampaignsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (relatedCampaignsAppBarLayout == null) {
        break missingId;
      }

      // Cast rather than found, because findChildViewById looks only among the root's children; a
      // root of another type throws ClassCastException.
      CoordinatorLayout relatedCampaignsRootView = (CoordinatorLayout) rootView;

      return new FragmentMailingListRelatedCampaignsBinding((CoordinatorLayout) rootView,
          mailingListRelatedCampaignsEmptyView, mailingListRelatedCampaignsToolbar, recyclerView,
          relatedCampaignsAppBarLayout, relatedCampaignsRootView);
    }
    // Converts the ID to its resource name for the exception message, for example one ending in
    // id/recyclerView if that was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
