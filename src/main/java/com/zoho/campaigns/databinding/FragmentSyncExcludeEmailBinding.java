/*
 * Binds the fragment_sync_exclude_email layout, whose root is a CoordinatorLayout, to typed fields
 * for its descendants, including four MaterialRadioButtons, a RadioGroup, an AppBarLayout, a
 * Toolbar and a LiftingNestedScrollView. Each inflate overload inflates the layout detached and
 * hands its root to bind. bind resolves every child by id before the private constructor stores
 * them as final fields. If any id is absent, bind throws instead of returning a partial binding,
 * so callers can use every field without null checks.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentSyncExcludeEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The four radio buttons are looked up independently by id; bind does not check that they sit
   * inside syncExcludeEmailRadioGroup.
   */
  @NonNull
  public final MaterialRadioButton dontExcludeRadioButton;

  @NonNull
  public final MaterialRadioButton moveToDoNotMail;

  @NonNull
  public final MaterialRadioButton removeFromMailingList;

  @NonNull
  public final MaterialRadioButton removeFromZohoCampaigns;

  @NonNull
  public final AppBarLayout syncExcludeEmailAppBarLayout;

  @NonNull
  public final ConstraintLayout syncExcludeEmailContentLayout;

  /**
   * Set from the root itself rather than found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout syncExcludeEmailCoordinatorLayout;

  @NonNull
  public final LiftingNestedScrollView syncExcludeEmailLiftingNestedScrollView;

  @NonNull
  public final RadioGroup syncExcludeEmailRadioGroup;

  @NonNull
  public final Toolbar syncExcludeEmailToolbar;

  /**
   * Only bind calls this; it stores the references and does no checks of its own.
   */
  private FragmentSyncExcludeEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialRadioButton dontExcludeRadioButton,
      @NonNull MaterialRadioButton moveToDoNotMail,
      @NonNull MaterialRadioButton removeFromMailingList,
      @NonNull MaterialRadioButton removeFromZohoCampaigns,
      @NonNull AppBarLayout syncExcludeEmailAppBarLayout,
      @NonNull ConstraintLayout syncExcludeEmailContentLayout,
      @NonNull CoordinatorLayout syncExcludeEmailCoordinatorLayout,
      @NonNull LiftingNestedScrollView syncExcludeEmailLiftingNestedScrollView,
      @NonNull RadioGroup syncExcludeEmailRadioGroup, @NonNull Toolbar syncExcludeEmailToolbar) {
    this.rootView = rootView;
    this.dontExcludeRadioButton = dontExcludeRadioButton;
    this.moveToDoNotMail = moveToDoNotMail;
    this.removeFromMailingList = removeFromMailingList;
    this.removeFromZohoCampaigns = removeFromZohoCampaigns;
    this.syncExcludeEmailAppBarLayout = syncExcludeEmailAppBarLayout;
    this.syncExcludeEmailContentLayout = syncExcludeEmailContentLayout;
    this.syncExcludeEmailCoordinatorLayout = syncExcludeEmailCoordinatorLayout;
    this.syncExcludeEmailLiftingNestedScrollView = syncExcludeEmailLiftingNestedScrollView;
    this.syncExcludeEmailRadioGroup = syncExcludeEmailRadioGroup;
    this.syncExcludeEmailToolbar = syncExcludeEmailToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncExcludeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout params declared on the root are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncExcludeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; with true,
    // inflate would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_sync_exclude_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncExcludeEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is recorded before each lookup so that a break leaves it naming the view that was
      // not found.
      id = R.id.dontExcludeRadioButton;
      MaterialRadioButton dontExcludeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dontExcludeRadioButton == null) {
        break missingId;
      }

      id = R.id.moveToDoNotMail;
      MaterialRadioButton moveToDoNotMail = ViewBindings.findChildViewById(rootView, id);
      if (moveToDoNotMail == null) {
        break missingId;
      }

      id = R.id.removeFromMailingList;
      MaterialRadioButton removeFromMailingList = ViewBindings.findChildViewById(rootView, id);
      if (removeFromMailingList == null) {
        break missingId;
      }

      id = R.id.removeFromZohoCampaigns;
      MaterialRadioButton removeFromZohoCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (removeFromZohoCampaigns == null) {
        break missingId;
      }

      id = R.id.syncExcludeEmailAppBarLayout;
      AppBarLayout syncExcludeEmailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncExcludeEmailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.syncExcludeEmailContentLayout;
      ConstraintLayout syncExcludeEmailContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncExcludeEmailContentLayout == null) {
        break missingId;
      }

      // A rootView that is not a CoordinatorLayout makes this cast throw ClassCastException; it is
      // reached only after the six earlier lookups succeeded.
      CoordinatorLayout syncExcludeEmailCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.syncExcludeEmailLiftingNestedScrollView;
      LiftingNestedScrollView syncExcludeEmailLiftingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (syncExcludeEmailLiftingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.syncExcludeEmailRadioGroup;
      RadioGroup syncExcludeEmailRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (syncExcludeEmailRadioGroup == null) {
        break missingId;
      }

      id = R.id.syncExcludeEmailToolbar;
      Toolbar syncExcludeEmailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (syncExcludeEmailToolbar == null) {
        break missingId;
      }

      return new FragmentSyncExcludeEmailBinding((CoordinatorLayout) rootView,
          dontExcludeRadioButton, moveToDoNotMail, removeFromMailingList, removeFromZohoCampaigns,
          syncExcludeEmailAppBarLayout, syncExcludeEmailContentLayout,
          syncExcludeEmailCoordinatorLayout, syncExcludeEmailLiftingNestedScrollView,
          syncExcludeEmailRadioGroup, syncExcludeEmailToolbar);
    }
    // For instance, a layout lacking syncExcludeEmailToolbar passes every earlier check, breaks
    // with id equal to R.id.syncExcludeEmailToolbar, and the message ends with that resource's
    // "package:id/syncExcludeEmailToolbar" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
