/*
 * Binds the subscriber map layout, a FrameLayout root holding one required FrameLayout container.
 * inflate builds the tree and passes it to bind, which finds the container and returns the
 * binding, or throws if the container is absent.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class LayoutSubscriberDetailMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout subscriberLocationMapContainer;

  private LayoutSubscriberDetailMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout subscriberLocationMapContainer) {
    this.rootView = rootView;
    this.subscriberLocationMapContainer = subscriberLocationMapContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriberDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriberDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_subscriber_detail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriberDetailMapBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still set to
    // the missing view's ID.
    missingId: {
      id = R.id.subscriber_location_map_container;
      FrameLayout subscriberLocationMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriberLocationMapContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, or it throws
      // ClassCastException.
      return new LayoutSubscriberDetailMapBinding((FrameLayout) rootView,
          subscriberLocationMapContainer);
    }
    // getResourceName returns a package:type/entry string, so the message names the container's ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
