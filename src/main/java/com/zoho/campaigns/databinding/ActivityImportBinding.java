/*
 * Inflates or wraps the import screen's layout and returns typed references to its root and its
 * fragment container. Both inflate overloads end in bind, which looks up the container under the
 * root and fails at once with the missing view's resource name. The root view serves as both
 * getRoot() and importActivityRootView, so the two fields hold the same object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * Binds activity_import: the import screen's root, which holds the fragment container of its steps.
 */
public final class ActivityImportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final CoordinatorLayout importActivityRootView;

  private ActivityImportBinding(@NonNull CoordinatorLayout rootView, @NonNull FragmentContainerView container, @NonNull CoordinatorLayout importActivityRootView) {
    this.rootView = rootView;
    this.container = container;
    this.importActivityRootView = importActivityRootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and no parent layout params are resolved for
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, which would otherwise return the parent instead of
    // the layout root; the root is added by hand after, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself carries this id, so it is cast rather than searched for; a root of another
      // type makes the cast throw ClassCastException.
      CoordinatorLayout importActivityRootView = (CoordinatorLayout) rootView;

      return new ActivityImportBinding((CoordinatorLayout) rootView, container, importActivityRootView);
    }
    // Only the container lookup can fail here, so id still holds R.id.container and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
