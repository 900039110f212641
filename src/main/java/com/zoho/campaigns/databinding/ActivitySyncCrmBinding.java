/*
 * Binds the activity_sync_crm layout: a CoordinatorLayout root with one required
 * FragmentContainerView. Both inflate overloads end in bind, which checks that single child and
 * throws NullPointerException naming it if absent. syncCRMParentLayout is the root itself, so it
 * and getRoot return one object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ActivitySyncCrmBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final CoordinatorLayout syncCRMParentLayout;

  private ActivitySyncCrmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView container, @NonNull CoordinatorLayout syncCRMParentLayout) {
    this.rootView = rootView;
    this.container = container;
    this.syncCRMParentLayout = syncCRMParentLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncCrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation; the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sync_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncCrmBinding bind(@NonNull View rootView) {
    // With a single required lookup there is nothing to break out of, so the null check throws in
    // place.
    int id = R.id.container;
    FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Not a child lookup: the root cast to CoordinatorLayout, which throws ClassCastException for
    // any other root type.
    CoordinatorLayout syncCRMParentLayout = (CoordinatorLayout) rootView;

    // Passes the root twice, once as rootView and once as syncCRMParentLayout.
    return new ActivitySyncCrmBinding((CoordinatorLayout) rootView, container,
        syncCRMParentLayout);
  }
}
