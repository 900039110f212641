/*
 * Exposes the license list layout as typed fields: a coordinator layout root plus a
 * NestedScrollView, a RecyclerView and a toolbar, each found by id among its descendants. Both
 * inflate overloads end in bind. bind resolves the three children in order and only then casts the
 * root. The first missing id aborts with a NullPointerException that names it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentLicenseListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The view registered under the container id, held as a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final RecyclerView licenceRecyclerViewId;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLicenseListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView container, @NonNull RecyclerView licenceRecyclerViewId,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.licenceRecyclerViewId = licenceRecyclerViewId;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent may be null; when it is true, parent must be non-null or
   * the addView call throws.
   */
  @NonNull
  public static FragmentLicenseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_license_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run container, licenceRecyclerViewId, toolbar. For example, if container and
      // toolbar exist but the recycler view does not, the break fires with id set to
      // R.id.licenceRecyclerViewId.
      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.licenceRecyclerViewId;
      RecyclerView licenceRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (licenceRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is reached only after all three lookups succeed, so a root of the wrong type
      // shows up as a ClassCastException rather than as a missing-view message.
      return new FragmentLicenseListBinding((CoordinatorLayout) rootView, container,
          licenceRecyclerViewId, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
