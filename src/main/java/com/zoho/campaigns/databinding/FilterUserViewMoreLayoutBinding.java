/*
 * Binds a view-more row in a user filter: a ConstraintLayout root holding a forward-arrow
 * ImageView and a viewMore TextView. inflate gives the new view to bind, which finds the two
 * children by id and reuses the root as userImageContainer. It throws a NullPointerException
 * naming the first id it could not find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FilterUserViewMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowForward;

  @NonNull
  public final ConstraintLayout userImageContainer;

  @NonNull
  public final TextView viewMore;

  private FilterUserViewMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowForward, @NonNull ConstraintLayout userImageContainer,
      @NonNull TextView viewMore) {
    this.rootView = rootView;
    this.arrowForward = arrowForward;
    this.userImageContainer = userImageContainer;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterUserViewMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterUserViewMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching the view, and the view is attached only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.filter_user_view_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterUserViewMoreLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup leaves this block early, so the binding is built only when both children
    // were found.
    missingId: {
      id = R.id.arrowForward;
      ImageView arrowForward = ViewBindings.findChildViewById(rootView, id);
      if (arrowForward == null) {
        break missingId;
      }

      // userImageContainer is the root itself rather than a separate child, so it is the same view
      // getRoot returns.
      ConstraintLayout userImageContainer = (ConstraintLayout) rootView;

      id = R.id.viewMore;
      TextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      return new FilterUserViewMoreLayoutBinding((ConstraintLayout) rootView, arrowForward,
          userImageContainer, viewMore);
    }
    // If viewMore is absent, id still holds R.id.viewMore and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
