/*
 * Binds the fragment_main_settings layout to typed fields for its app bar, tab layout, ViewPager,
 * toolbar and several text, image and button views. inflate creates the view tree and calls bind.
 * bind resolves thirteen views by id beneath a CoordinatorLayout root, aborts on the first one
 * missing, and then hands them, with the root, to the private constructor. All fields are @NonNull
 * and final, and settingsCoordinatorLayout is the root object itself.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentMainSettingsBinding implements ViewBinding {
  /**
   * Shared with settingsCoordinatorLayout; getRoot returns this same instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ViewPager contactListViewPager;

  /**
   * Typed as LinearLayout. findChildViewById is generic, so the assignment in bind casts the found
   * view, and a view of an unrelated type under this id would throw ClassCastException there, not
   * the missing-view error.
   */
  @NonNull
  public final LinearLayout exitDemoImageView;

  @NonNull
  public final ConstraintLayout listDetailContainer;

  @NonNull
  public final CoordinatorLayout settingsCoordinatorLayout;

  @NonNull
  public final ElevatedAppBarLayout settingsMainAppBarLayout;

  @NonNull
  public final AppTabLayout settingsTabLayout;

  @NonNull
  public final ImageButton signOutImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userEmailAddressTextView;

  /**
   * Even this ConstraintLayout helper is mandatory; bind fails if no view with this id exists.
   */
  @NonNull
  public final Barrier userImageBarrier;

  @NonNull
  public final MaterialCardView userImageCardView;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Takes fifteen arguments in field order. It is private, so bind is the only way to create an
   * instance.
   */
  private FragmentMainSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ViewPager contactListViewPager,
      @NonNull LinearLayout exitDemoImageView, @NonNull ConstraintLayout listDetailContainer,
      @NonNull CoordinatorLayout settingsCoordinatorLayout,
      @NonNull ElevatedAppBarLayout settingsMainAppBarLayout,
      @NonNull AppTabLayout settingsTabLayout, @NonNull ImageButton signOutImageView,
      @NonNull Toolbar toolbar, @NonNull TextView userEmailAddressTextView,
      @NonNull Barrier userImageBarrier, @NonNull MaterialCardView userImageCardView,
      @NonNull ImageView userImageView, @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.contactListViewPager = contactListViewPager;
    this.exitDemoImageView = exitDemoImageView;
    this.listDetailContainer = listDetailContainer;
    this.settingsCoordinatorLayout = settingsCoordinatorLayout;
    this.settingsMainAppBarLayout = settingsMainAppBarLayout;
    this.settingsTabLayout = settingsTabLayout;
    this.signOutImageView = signOutImageView;
    this.toolbar = toolbar;
    this.userEmailAddressTextView = userEmailAddressTextView;
    this.userImageBarrier = userImageBarrier;
    this.userImageCardView = userImageCardView;
    this.userImageView = userImageView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams and is never attached by the inflater, so the
    // layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_main_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Views are resolved in declaration order, and id tracks the current target so that a break
      // reports it.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contactListViewPager;
      ViewPager contactListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contactListViewPager == null) {
        break missingId;
      }

      id = R.id.exitDemoImageView;
      LinearLayout exitDemoImageView = ViewBindings.findChildViewById(rootView, id);
      if (exitDemoImageView == null) {
        break missingId;
      }

      id = R.id.listDetailContainer;
      ConstraintLayout listDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDetailContainer == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no id check. A root that is not a CoordinatorLayout
      // throws ClassCastException before any of the later lookups run.
      CoordinatorLayout settingsCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.settingsMainAppBarLayout;
      ElevatedAppBarLayout settingsMainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsMainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.settingsTabLayout;
      AppTabLayout settingsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTabLayout == null) {
        break missingId;
      }

      id = R.id.signOutImageView;
      ImageButton signOutImageView = ViewBindings.findChildViewById(rootView, id);
      if (signOutImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userEmailAddressTextView;
      TextView userEmailAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (userEmailAddressTextView == null) {
        break missingId;
      }

      id = R.id.userImageBarrier;
      // Barrier is looked up like any other view and is just as required.
      Barrier userImageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (userImageBarrier == null) {
        break missingId;
      }

      id = R.id.userImageCardView;
      MaterialCardView userImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (userImageCardView == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; rootView is cast again for the root
      // field.
      return new FragmentMainSettingsBinding((CoordinatorLayout) rootView, collapsingToolbar,
          contactListViewPager, exitDemoImageView, listDetailContainer, settingsCoordinatorLayout,
          settingsMainAppBarLayout, settingsTabLayout, signOutImageView, toolbar,
          userEmailAddressTextView, userImageBarrier, userImageCardView, userImageView,
          userNameTextView);
    }
    // For example, if userImageView is absent, id still holds R.id.userImageView and the exception
    // message ends with that entry's resource name, id/userImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
