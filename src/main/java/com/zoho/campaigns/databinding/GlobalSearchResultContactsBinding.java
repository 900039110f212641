/*
 * Gives typed access to the global_search_result_contacts layout: a ConstraintLayout root with two
 * text views, contactScore and subscriberEmailAddress. bind finds both by id, contactScore first,
 * and throws naming the first one it cannot find. The inflate overloads build the tree that bind
 * then wraps.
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

public final class GlobalSearchResultContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactScore;

  @NonNull
  public final TextView subscriberEmailAddress;

  private GlobalSearchResultContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactScore, @NonNull TextView subscriberEmailAddress) {
    this.rootView = rootView;
    this.contactScore = contactScore;
    this.subscriberEmailAddress = subscriberEmailAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchResultContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchResultContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout root.
    View root = inflater.inflate(R.layout.global_search_result_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchResultContactsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // If contactScore is missing, the break happens before subscriberEmailAddress is searched, so
    // only contactScore is reported even when both are absent.
    missingId: {
      id = R.id.contactScore;
      TextView contactScore = ViewBindings.findChildViewById(rootView, id);
      if (contactScore == null) {
        break missingId;
      }

      id = R.id.subscriberEmailAddress;
      TextView subscriberEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (subscriberEmailAddress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new GlobalSearchResultContactsBinding((ConstraintLayout) rootView, contactScore,
          subscriberEmailAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
