/*
 * Binds the row_user_agent_group layout: a FrameLayout root that must contain one TextView.
 * inflate builds the layout and passes its root to bind. bind finds the TextView by id or throws a
 * NullPointerException naming R.id.userAgentGroupTextView.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowUserAgentGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView userAgentGroupTextView;

  /**
   * Private, so instances come only from bind, after the TextView lookup has succeeded.
   */
  private RowUserAgentGroupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView userAgentGroupTextView) {
    this.rootView = rootView;
    this.userAgentGroupTextView = userAgentGroupTextView;
  }

  /**
   * Narrows the return type to FrameLayout, so callers can use the root as a FrameLayout without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserAgentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserAgentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false so the root comes back;
    // attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_user_agent_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserAgentGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break always means the group TextView is absent.
    missingId: {
      id = R.id.userAgentGroupTextView;
      TextView userAgentGroupTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAgentGroupTextView == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the root has another type.
      return new RowUserAgentGroupBinding((FrameLayout) rootView, userAgentGroupTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
