/*
 * Binds R.layout.view_user_agent, whose root is a NestedScrollView, to its one required child, a
 * LinearLayout. inflate builds the view tree and passes it to bind, which either returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewUserAgentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout userAgentLinearLayout;

  private ViewUserAgentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout userAgentLinearLayout) {
    this.rootView = rootView;
    this.userAgentLinearLayout = userAgentLinearLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static ViewUserAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserAgentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // findChildViewById searches below the root, so this child may sit at any depth under the
      // scroll view but cannot be the root itself.
      id = R.id.userAgentLinearLayout;
      LinearLayout userAgentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgentLinearLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type fails
      // here, after the lookup has succeeded.
      return new ViewUserAgentBinding((NestedScrollView) rootView, userAgentLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
