/*
 * Binds the layout_oauth_migration_loading layout, whose root is a LinearLayout. The layout
 * declares no child views, so getRoot returns the binding's only view. inflate creates the tree
 * and passes it to bind, which checks for null and casts.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class LayoutOauthMigrationLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutOauthMigrationLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOauthMigrationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOauthMigrationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given with attachToParent false, it supplies only layout params and the view
    // stays detached.
    View root = inflater.inflate(R.layout.layout_oauth_migration_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOauthMigrationLoadingBinding bind(@NonNull View rootView) {
    // A null view is reported as NullPointerException with the message rootView before any binding
    // is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutOauthMigrationLoadingBinding((LinearLayout) rootView);
  }
}
