/*
 * Holds the three required views of the item_camp_opens_by_location layout, two text views and a
 * Material LinearProgressIndicator under a ConstraintLayout root; inflate creates the tree, and
 * bind resolves the ids and builds the holder or throws naming the first missing id.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zoho.ma.R;


public final class ItemCampOpensByLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clicksCount;

  /**
   * A Material LinearProgressIndicator; a view with this id of another class fails the cast in
   * bind with ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView locationName;

  private ItemCampOpensByLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clicksCount, @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView locationName) {
    this.rootView = rootView;
    this.clicksCount = clicksCount;
    this.linearProgressIndicator = linearProgressIndicator;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCampOpensByLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCampOpensByLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take LayoutParams from that parent
    // while staying detached, and the returned view is the item root, not the parent; addView runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_camp_opens_by_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCampOpensByLocationBinding bind(@NonNull View rootView) {
    // Resolve each required child view; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.clicksCount;
      TextView clicksCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clicksCount == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicator;
      LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      return new ItemCampOpensByLocationBinding((ConstraintLayout) rootView, clicksCount,
          linearProgressIndicator, locationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
