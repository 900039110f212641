/*
 * Gives typed access to the row_item_subscriber_info layout, which is a LinearLayout root holding
 * two TextViews. Both inflate overloads end in bind, which finds every required child before the
 * private constructor runs. An instance is therefore only ever created with all three views
 * present, and otherwise bind throws instead of returning.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowItemSubscriberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subscriberCount;

  @NonNull
  public final TextView subscriberType;

  private RowItemSubscriberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subscriberCount, @NonNull TextView subscriberType) {
    this.rootView = rootView;
    this.subscriberCount = subscriberCount;
    this.subscriberType = subscriberType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSubscriberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSubscriberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attaching is left to the
    // addView below, so a true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.row_item_subscriber_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSubscriberInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, subscriber_count then subscriber_type. If the first is found but
    // the second is not, id already holds R.id.subscriber_type when the break lands, and the
    // message names that view.
    missingId: {
      id = R.id.subscriber_count;
      TextView subscriberCount = ViewBindings.findChildViewById(rootView, id);
      if (subscriberCount == null) {
        break missingId;
      }

      id = R.id.subscriber_type;
      TextView subscriberType = ViewBindings.findChildViewById(rootView, id);
      if (subscriberType == null) {
        break missingId;
      }

      return new RowItemSubscriberInfoBinding((LinearLayout) rootView, subscriberCount,
          subscriberType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
