/*
 * Binds the activity_main layout, whose root is a CoordinatorLayout, to typed fields. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and throws
 * NullPointerException naming the first required one it cannot find. The view with id
 * accountInformationBottomSheet is not stored directly: when present, it is wrapped by
 * AccountInformationLayoutBinding.bind into a nested binding. Three members
 * (accountInformationBottomSheet, bottomAppBar, shadow) may be null. mainActivityRootView is the
 * root itself, so it and getRoot return the same object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.campaigns.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built from the view with this id; null when that view is absent, so callers
   * must check it before reaching its inner views.
   */
  @Nullable
  public final AccountInformationLayoutBinding accountInformationBottomSheet;

  @Nullable
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialCardView demoIndicationChip;

  @NonNull
  public final TextView demoIndicationTextView;

  @NonNull
  public final View droppedLayoutListener;

  @NonNull
  public final LottieAnimationView fileDropAnimationView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * Same CoordinatorLayout instance as rootView and getRoot, offered as a named field.
   */
  @NonNull
  public final CoordinatorLayout mainActivityRootView;

  @NonNull
  public final ConstraintLayout miniFabContainer;

  @NonNull
  public final FrameLayout miniFabOverlay;

  @NonNull
  public final FrameLayout popUpMenuContainer;

  /**
   * Optional; bind stores null when no view with id shadow exists.
   */
  @Nullable
  public final View shadow;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @Nullable AccountInformationLayoutBinding accountInformationBottomSheet,
      @Nullable BottomAppBar bottomAppBar, @NonNull FrameLayout container,
      @NonNull MaterialCardView demoIndicationChip, @NonNull TextView demoIndicationTextView,
      @NonNull View droppedLayoutListener, @NonNull LottieAnimationView fileDropAnimationView,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull CoordinatorLayout mainActivityRootView,
      @NonNull ConstraintLayout miniFabContainer, @NonNull FrameLayout miniFabOverlay,
      @NonNull FrameLayout popUpMenuContainer, @Nullable View shadow) {
    this.rootView = rootView;
    this.accountInformationBottomSheet = accountInformationBottomSheet;
    this.bottomAppBar = bottomAppBar;
    this.container = container;
    this.demoIndicationChip = demoIndicationChip;
    this.demoIndicationTextView = demoIndicationTextView;
    this.droppedLayoutListener = droppedLayoutListener;
    this.fileDropAnimationView = fileDropAnimationView;
    this.floatingActionButton = floatingActionButton;
    this.mainActivityRootView = mainActivityRootView;
    this.miniFabContainer = miniFabContainer;
    this.miniFabOverlay = miniFabOverlay;
    this.popUpMenuContainer = popUpMenuContainer;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the manual addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Looked up as a plain View, since the nested binding needs the raw view. Any exception
      // thrown by AccountInformationLayoutBinding.bind propagates out of this method unchanged.
      id = R.id.accountInformationBottomSheet;
      View accountInformationBottomSheet = ViewBindings.findChildViewById(rootView, id);
      AccountInformationLayoutBinding binding_accountInformationBottomSheet;
      if (accountInformationBottomSheet != null) {
        binding_accountInformationBottomSheet = AccountInformationLayoutBinding.bind(accountInformationBottomSheet);
      } else {
        binding_accountInformationBottomSheet = null;
      }

      // Optional; no null check, and id moves on, so a later failure never reports bottomAppBar.
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.demoIndicationChip;
      MaterialCardView demoIndicationChip = ViewBindings.findChildViewById(rootView, id);
      if (demoIndicationChip == null) {
        break missingId;
      }

      id = R.id.demoIndicationTextView;
      TextView demoIndicationTextView = ViewBindings.findChildViewById(rootView, id);
      if (demoIndicationTextView == null) {
        break missingId;
      }

      id = R.id.droppedLayoutListener;
      View droppedLayoutListener = ViewBindings.findChildViewById(rootView, id);
      if (droppedLayoutListener == null) {
        break missingId;
      }

      // The resource name uses underscores while the field is camelCase; on failure the error
      // message shows file_drop_animation_view.
      id = R.id.file_drop_animation_view;
      LottieAnimationView fileDropAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fileDropAnimationView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a CoordinatorLayout. This cast
      // runs after the checks above, so a missing earlier view is reported first.
      CoordinatorLayout mainActivityRootView = (CoordinatorLayout) rootView;

      id = R.id.miniFabContainer;
      ConstraintLayout miniFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniFabContainer == null) {
        break missingId;
      }

      id = R.id.miniFabOverlay;
      FrameLayout miniFabOverlay = ViewBindings.findChildViewById(rootView, id);
      if (miniFabOverlay == null) {
        break missingId;
      }

      id = R.id.popUpMenuContainer;
      FrameLayout popUpMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (popUpMenuContainer == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);

      // Casts the same root again, so rootView and mainActivityRootView are one object.
      return new ActivityMainBinding((CoordinatorLayout) rootView,
          binding_accountInformationBottomSheet, bottomAppBar, container, demoIndicationChip,
          demoIndicationTextView, droppedLayoutListener, fileDropAnimationView, floatingActionButton,
          mainActivityRootView, miniFabContainer, miniFabOverlay, popUpMenuContainer, shadow);
    }
    // Builds a readable "package:id/name" string from the last id assigned before the break, then
    // throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
