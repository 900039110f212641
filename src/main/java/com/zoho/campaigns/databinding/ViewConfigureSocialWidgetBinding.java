/*
 * Holds typed references to a layout whose root is a NestedScrollView wrapping one required
 * RecyclerView, socialWidgetRecyclerView. Callers inflate the layout through either inflate
 * method, or pass an already inflated root to bind. Both paths finish in bind, which finds the
 * list and returns the holder, or throws when it is absent.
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

public final class ViewConfigureSocialWidgetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView socialWidgetRecyclerView;

  private ViewConfigureSocialWidgetBinding(@NonNull NestedScrollView rootView,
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
  public static ViewConfigureSocialWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-derived layout params and is
    // left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigureSocialWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_configure_social_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigureSocialWidgetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.socialWidgetRecyclerView;
      // A null result means no view under rootView carries this id, so the block is left and the
      // id is reported.
      RecyclerView socialWidgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetRecyclerView == null) {
        break missingId;
      }

      // Succeeds only when the inflated root is a NestedScrollView; another root type throws
      // ClassCastException at this cast.
      return new ViewConfigureSocialWidgetBinding((NestedScrollView) rootView,
          socialWidgetRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
