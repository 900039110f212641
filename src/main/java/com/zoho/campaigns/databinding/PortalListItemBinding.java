/*
 * Binds one row of the portal list to its ConstraintLayout root and two required children. The
 * inflate overloads inflate portal_list_item and pass the root to bind, which looks up the name
 * text and the selection view by id and throws on the first one missing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class PortalListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout portalItemContainer;

  @NonNull
  public final TextView portalName;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View selectedPortal;

  private PortalListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout portalItemContainer, @NonNull TextView portalName,
      @NonNull View selectedPortal) {
    this.rootView = rootView;
    // Holds the same object as rootView.
    this.portalItemContainer = portalItemContainer;
    this.portalName = portalName;
    this.selectedPortal = selectedPortal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portal_list_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // even when both children are present.
      ConstraintLayout portalItemContainer = (ConstraintLayout) rootView;

      id = R.id.portalName;
      TextView portalName = ViewBindings.findChildViewById(rootView, id);
      if (portalName == null) {
        break missingId;
      }

      id = R.id.selectedPortal;
      View selectedPortal = ViewBindings.findChildViewById(rootView, id);
      if (selectedPortal == null) {
        break missingId;
      }

      return new PortalListItemBinding((ConstraintLayout) rootView, portalItemContainer, portalName,
          selectedPortal);
    }
    // For example, a row layout without selectedPortal ends here with id set to
    // R.id.selectedPortal, since portalName was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
