/*
 * Exposes the license detail layout as typed fields: the coordinator layout root, a text view and
 * a toolbar. Either inflate overload hands the inflated root to bind. bind checks the two children
 * in order and throws a NullPointerException naming the first id that is missing. Otherwise it
 * returns an object holding final references to the found views.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentLicenseDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout addMailingListParentView;

  @NonNull
  public final TextView textParagh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after both children have been found.
   */
  private FragmentLicenseDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout addMailingListParentView, @NonNull TextView textParagh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addMailingListParentView = addMailingListParentView;
    this.textParagh = textParagh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is attached only through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_license_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This field aliases the root rather than a child, so it needs no lookup or null check; the
      // cast throws ClassCastException if the root is another type.
      CoordinatorLayout addMailingListParentView = (CoordinatorLayout) rootView;

      id = R.id.textParagh;
      TextView textParagh = ViewBindings.findChildViewById(rootView, id);
      if (textParagh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLicenseDetailBinding((CoordinatorLayout) rootView,
          addMailingListParentView, textParagh, toolbar);
    }
    // id is whichever of textParagh or toolbar was checked last before the break; toolbar is
    // reported only when textParagh was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
