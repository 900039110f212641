/*
 * Gives typed access to the fragment_user_list layout: an app bar, a toolbar, a recycler view, an
 * empty-state view, a frame layout, a shadow view, an apply button, a card view and a linear
 * layout. The inflate overloads build the tree and hand its root to bind. bind looks up nine
 * children by id in field order and casts the root for the tenth field. The first absent id ends
 * the lookups and is reported by name in a NullPointerException.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentUserListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ElevatedAppBarLayout userListAppBarLayout;

  @NonNull
  public final MaterialButton userListApplyAction;

  @NonNull
  public final CardView userListApplyCardView;

  @NonNull
  public final LinearLayout userListDecisionContainer;

  @NonNull
  public final EmptyStateView userListEmptyView;

  @NonNull
  public final FrameLayout userListFrameLayout;

  @NonNull
  public final RecyclerView userListRecyclerView;

  /**
   * Same object as rootView; bind assigns both from the root.
   */
  @NonNull
  public final CoordinatorLayout userListRootView;

  @NonNull
  public final Toolbar userListToolBar;

  private FragmentUserListBinding(@NonNull CoordinatorLayout rootView, @NonNull View shadow,
      @NonNull ElevatedAppBarLayout userListAppBarLayout,
      @NonNull MaterialButton userListApplyAction, @NonNull CardView userListApplyCardView,
      @NonNull LinearLayout userListDecisionContainer, @NonNull EmptyStateView userListEmptyView,
      @NonNull FrameLayout userListFrameLayout, @NonNull RecyclerView userListRecyclerView,
      @NonNull CoordinatorLayout userListRootView, @NonNull Toolbar userListToolBar) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.userListAppBarLayout = userListAppBarLayout;
    this.userListApplyAction = userListApplyAction;
    this.userListApplyCardView = userListApplyCardView;
    this.userListDecisionContainer = userListDecisionContainer;
    this.userListEmptyView = userListEmptyView;
    this.userListFrameLayout = userListFrameLayout;
    this.userListRecyclerView = userListRecyclerView;
    this.userListRootView = userListRootView;
    this.userListToolBar = userListToolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root. Attaching, when asked for, is done
    // next with addView.
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Each lookup first sets id, so a break leaves it on the missing view. If userListEmptyView is
    // absent, the frame layout, recycler view and toolbar lookups are skipped and
    // R.id.userListEmptyView is reported.
    missingId: {
      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.userListAppBarLayout;
      ElevatedAppBarLayout userListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (userListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.userListApplyAction;
      MaterialButton userListApplyAction = ViewBindings.findChildViewById(rootView, id);
      if (userListApplyAction == null) {
        break missingId;
      }

      id = R.id.userListApplyCardView;
      CardView userListApplyCardView = ViewBindings.findChildViewById(rootView, id);
      if (userListApplyCardView == null) {
        break missingId;
      }

      id = R.id.userListDecisionContainer;
      LinearLayout userListDecisionContainer = ViewBindings.findChildViewById(rootView, id);
      if (userListDecisionContainer == null) {
        break missingId;
      }

      id = R.id.userListEmptyView;
      EmptyStateView userListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (userListEmptyView == null) {
        break missingId;
      }

      id = R.id.userListFrameLayout;
      FrameLayout userListFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userListFrameLayout == null) {
        break missingId;
      }

      id = R.id.userListRecyclerView;
      RecyclerView userListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userListRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below the
      // root. The cast sits between the lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after the first eight lookups succeed. If any of those fails, the
      // missing-id exception comes first.
      CoordinatorLayout userListRootView = (CoordinatorLayout) rootView;

      id = R.id.userListToolBar;
      Toolbar userListToolBar = ViewBindings.findChildViewById(rootView, id);
      if (userListToolBar == null) {
        break missingId;
      }

      // The root is cast again here and passed both as the private root and as userListRootView.
      return new FragmentUserListBinding((CoordinatorLayout) rootView, shadow, userListAppBarLayout,
          userListApplyAction, userListApplyCardView, userListDecisionContainer, userListEmptyView,
          userListFrameLayout, userListRecyclerView, userListRootView, userListToolBar);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
