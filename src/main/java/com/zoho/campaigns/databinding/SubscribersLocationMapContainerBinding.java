/*
 * Binds the subscribers_location_map_container resource, exposing two text views, a point view and
 * the ConstraintLayout root. The root is also exposed as subscriberLocationMap. bind looks up
 * three children by id in order and reuses the root for the map field. It throws a
 * NullPointerException naming the first id it cannot find.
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

public final class SubscribersLocationMapContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countOfCountrySubscribers;

  @NonNull
  public final TextView country;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View pointLocation;

  /**
   * Refers to the same object as the private rootView, so getRoot() and this field return one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout subscriberLocationMap;

  private SubscribersLocationMapContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countOfCountrySubscribers, @NonNull TextView country,
      @NonNull View pointLocation, @NonNull ConstraintLayout subscriberLocationMap) {
    this.rootView = rootView;
    this.countOfCountrySubscribers = countOfCountrySubscribers;
    this.country = country;
    this.pointLocation = pointLocation;
    this.subscriberLocationMap = subscriberLocationMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribersLocationMapContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribersLocationMapContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters while attach is false, and addView attaches
    // explicitly. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.subscribers_location_map_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribersLocationMapContainerBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.countOfCountrySubscribers;
      // If both country views are absent, the break happens here with id at
      // countOfCountrySubscribers, and the later lookups never run.
      TextView countOfCountrySubscribers = ViewBindings.findChildViewById(rootView, id);
      if (countOfCountrySubscribers == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.pointLocation;
      View pointLocation = ViewBindings.findChildViewById(rootView, id);
      if (pointLocation == null) {
        break missingId;
      }

      // Filled from the root itself with no lookup, so it cannot trigger the absent-view
      // exception. id keeps pointLocation, but nothing after this point can break.
      ConstraintLayout subscriberLocationMap = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout throws ClassCastException at these casts.
      return new SubscribersLocationMapContainerBinding((ConstraintLayout) rootView,
          countOfCountrySubscribers, country, pointLocation, subscriberLocationMap);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
