/*
 * Binds the activity_new_main layout, whose CoordinatorLayout root holds two
 * FragmentContainerViews, two ImageButtons, a MaterialCardView, an AKBottomNavigationView and one
 * untyped View. Both inflate overloads end in bind, which looks up all seven children in a fixed
 * order and builds the binding only when each is found. The first missing child stops the search
 * and is named in a NullPointerException. A child with the expected id but the wrong class fails
 * earlier, at its cast.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.akNavigationbar.navigation.AKBottomNavigationView;
import com.zoho.ma.R;


public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView amlFragmentContainerView;

  @NonNull
  public final ImageButton createCampaignFab;

  @NonNull
  public final MaterialCardView customFab;

  @NonNull
  public final FragmentContainerView mainFragmentContainerView;

  @NonNull
  public final AKBottomNavigationView navView;

  @NonNull
  public final ImageButton showMore;

  /**
   * Held as a plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Arguments are positional. The two FragmentContainerView parameters share a type, as do the two
   * ImageButton parameters, so swapping either pair would compile yet bind the wrong view.
   */
  private ActivityNewMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView amlFragmentContainerView,
      @NonNull ImageButton createCampaignFab, @NonNull MaterialCardView customFab,
      @NonNull FragmentContainerView mainFragmentContainerView,
      @NonNull AKBottomNavigationView navView, @NonNull ImageButton showMore, @NonNull View view) {
    this.rootView = rootView;
    this.amlFragmentContainerView = amlFragmentContainerView;
    this.createCampaignFab = createCampaignFab;
    this.customFab = customFab;
    this.mainFragmentContainerView = mainFragmentContainerView;
    this.navView = navView;
    this.showMore = showMore;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root. Attaching happens below and throws at
    // addView if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order is amlFragmentContainerView, createCampaignFab, customFab,
    // mainFragmentContainerView, navView, showMore, view. For example, with navView and view both
    // absent, only navView is reported.
    missingId: {
      id = R.id.amlFragmentContainerView;
      FragmentContainerView amlFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.amlFragmentContainerView);
      if (amlFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.createCampaignFab;
      ImageButton createCampaignFab = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.createCampaignFab);
      if (createCampaignFab == null) {
        break missingId;
      }

      id = R.id.customFab;
      MaterialCardView customFab = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.customFab);
      if (customFab == null) {
        break missingId;
      }

      id = R.id.mainFragmentContainerView;
      FragmentContainerView mainFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.mainFragmentContainerView);
      if (mainFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.navView;
      // Cast to the navigation library's view type, so the layout must declare that class or a
      // subclass here.
      AKBottomNavigationView navView = (AKBottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.navView);
      if (navView == null) {
        break missingId;
      }

      id = R.id.showMore;
      ImageButton showMore = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.showMore);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast is needed, since the field type is View.
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new ActivityNewMainBinding((CoordinatorLayout) rootView, amlFragmentContainerView,
          createCampaignFab, customFab, mainFragmentContainerView, navView, showMore, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
