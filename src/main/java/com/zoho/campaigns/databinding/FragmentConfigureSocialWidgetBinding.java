/*
 * Binds the social-widget layout, a scroll container that holds one list, to a typed holder so
 * callers reach the list directly. inflate builds the tree without attaching it, adds it to a
 * parent when asked, then passes the root to bind. bind finds the list by id and throws when it is
 * absent.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentConfigureSocialWidgetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView socialWidgetRecyclerView;

  private FragmentConfigureSocialWidgetBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView socialWidgetRecyclerView) {
    this.rootView = rootView;
    this.socialWidgetRecyclerView = socialWidgetRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigureSocialWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only used for layout params unless attachToParent is true; then it must be non-null,
   * since addView is called on it.
   */
  @NonNull
  public static FragmentConfigureSocialWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_configure_social_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigureSocialWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the only id that can reach the throw below is the list's own.
    missingId: {
      id = R.id.socialWidgetRecyclerView;
      RecyclerView socialWidgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetRecyclerView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a root of another type throws ClassCastException
      // here.
      return new FragmentConfigureSocialWidgetBinding((NestedScrollView) rootView,
          socialWidgetRecyclerView);
    }
    // The numeric id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
