/*
 * Inflates or wraps the in-app purchase screen's layout and returns typed references to its root
 * and the fragment container inside it. inflate produces the root and bind checks that the
 * container exists under it, throwing with the resource name of the missing view otherwise. The
 * root is stored twice, as rootView for getRoot() and as inAppPurchaseCoordinatorLayout, which are
 * one and the same view.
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
 * Binds activity_in_app_purchase: the purchase screen's root and the container of its fragments.
 */
public final class ActivityInAppPurchaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CoordinatorLayout inAppPurchaseCoordinatorLayout;

  private ActivityInAppPurchaseBinding(@NonNull CoordinatorLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull CoordinatorLayout inAppPurchaseCoordinatorLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.inAppPurchaseCoordinatorLayout = inAppPurchaseCoordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the call returns it and not the parent; if attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_in_app_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No lookup is needed because the root is this layout; a root that is not a
      // CoordinatorLayout makes the cast throw ClassCastException.
      CoordinatorLayout inAppPurchaseCoordinatorLayout = (CoordinatorLayout) rootView;

      return new ActivityInAppPurchaseBinding((CoordinatorLayout) rootView, fragmentContainer, inAppPurchaseCoordinatorLayout);
    }
    // id still holds R.id.fragmentContainer, the one lookup that can fail, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
