/*
 * Binds the portal header item, a ConstraintLayout with one TextView, and exposes that view as
 * portalHeaderName. inflate builds the view tree and calls bind. bind looks up the text view below
 * the root and either returns a binding holding it or throws a NullPointerException naming the
 * missing id.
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

public final class PortalHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView portalHeaderName;

  private PortalHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView portalHeaderName) {
    this.rootView = rootView;
    this.portalHeaderName = portalHeaderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added to parent afterwards when
    // attachToParent is true, so bind always gets the item root.
    View root = inflater.inflate(R.layout.portal_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before the lookup so that the break leaves it pointing at the view that was not
      // found.
      id = R.id.portalHeaderName;
      TextView portalHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (portalHeaderName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails with
      // ClassCastException.
      return new PortalHeaderItemBinding((ConstraintLayout) rootView, portalHeaderName);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
