/*
 * Wraps the view tree of the fragment_in_app_purchase layout, rooted at a CoordinatorLayout, and
 * exposes its 17 required children as non-null public fields. Both inflate overloads funnel into
 * bind, which resolves every child by ID before the private constructor runs. If a child is
 * absent, bind throws and names the first missing ID instead of building the object. The field
 * references are final and set once, so a binding stays tied to the single view tree it was built
 * from.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentInAppPurchaseBinding implements ViewBinding {
  /**
   * The outer CoordinatorLayout returned by getRoot; the separately named
   * inAppPurchaseCoordinatorLayout is a different, nested view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout inAppPurchaseAppBarLayout;

  /**
   * Found by searching the root's children, so it can never be the root itself, even though both
   * are CoordinatorLayout instances.
   */
  @NonNull
  public final CoordinatorLayout inAppPurchaseCoordinatorLayout;

  @NonNull
  public final ConstraintLayout inAppPurchaseDetailContainer;

  @NonNull
  public final EmptyStateView inAppPurchaseEmptyView;

  @NonNull
  public final TextView inAppPurchaseNameInToolbar;

  @NonNull
  public final AppTabLayout inAppPurchaseTabLayout;

  @NonNull
  public final Toolbar inAppPurchaseToolbar;

  @NonNull
  public final ViewPager inAppPurchaseViewPager;

  @NonNull
  public final TextView introductoryOffer;

  @NonNull
  public final FrameLayout progressIndicatorFrameLayout;

  /**
   * Typed as plain View, as is topHackLayout below, so only the base View API is available through
   * these fields without a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final View topHackLayout;

  @NonNull
  public final ImageView trophyImage;

  @NonNull
  public final MaterialButton upgradeAction;

  @NonNull
  public final LinearLayout upgradeContainer;

  @NonNull
  public final TextView upgradeLabel;

  @NonNull
  public final TextView upgradeLabelDescription;

  /**
   * Private, so only bind constructs it; several parameters share a type (four TextView, two View,
   * two CoordinatorLayout), so a swapped argument would still compile yet wire the wrong view.
   */
  private FragmentInAppPurchaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout inAppPurchaseAppBarLayout,
      @NonNull CoordinatorLayout inAppPurchaseCoordinatorLayout,
      @NonNull ConstraintLayout inAppPurchaseDetailContainer,
      @NonNull EmptyStateView inAppPurchaseEmptyView,
      @NonNull TextView inAppPurchaseNameInToolbar, @NonNull AppTabLayout inAppPurchaseTabLayout,
      @NonNull Toolbar inAppPurchaseToolbar, @NonNull ViewPager inAppPurchaseViewPager,
      @NonNull TextView introductoryOffer, @NonNull FrameLayout progressIndicatorFrameLayout,
      @NonNull View shadow, @NonNull View topHackLayout, @NonNull ImageView trophyImage,
      @NonNull MaterialButton upgradeAction, @NonNull LinearLayout upgradeContainer,
      @NonNull TextView upgradeLabel, @NonNull TextView upgradeLabelDescription) {
    this.rootView = rootView;
    this.inAppPurchaseAppBarLayout = inAppPurchaseAppBarLayout;
    this.inAppPurchaseCoordinatorLayout = inAppPurchaseCoordinatorLayout;
    this.inAppPurchaseDetailContainer = inAppPurchaseDetailContainer;
    this.inAppPurchaseEmptyView = inAppPurchaseEmptyView;
    this.inAppPurchaseNameInToolbar = inAppPurchaseNameInToolbar;
    this.inAppPurchaseTabLayout = inAppPurchaseTabLayout;
    this.inAppPurchaseToolbar = inAppPurchaseToolbar;
    this.inAppPurchaseViewPager = inAppPurchaseViewPager;
    this.introductoryOffer = introductoryOffer;
    this.progressIndicatorFrameLayout = progressIndicatorFrameLayout;
    this.shadow = shadow;
    this.topHackLayout = topHackLayout;
    this.trophyImage = trophyImage;
    this.upgradeAction = upgradeAction;
    this.upgradeContainer = upgradeContainer;
    this.upgradeLabel = upgradeLabel;
    this.upgradeLabelDescription = upgradeLabelDescription;
  }

  /**
   * Returns exactly the view passed to bind, cast to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach, so the root gets no LayoutParams from its layout_
   * attributes at inflation time.
   */
  @NonNull
  public static FragmentInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply LayoutParams, and
    // makes inflate return the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.fragment_in_app_purchase, parent, false);
    // A true value requires a non-null parent; the view is added here, after inflation, rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose root is a CoordinatorLayout; any other root type
   * fails the cast at construction with ClassCastException.
   */
  @NonNull
  public static FragmentInAppPurchaseBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block to the shared error path below, skipping
    // construction entirely.
    missingId: {
      // Each lookup first records its ID in id, so after a break id names the exact view that was
      // missing; checks follow declaration order, so the earliest absent ID in that order is the
      // one reported.
      id = R.id.inAppPurchaseAppBarLayout;
      // If a child with this ID exists but is not an ElevatedAppBarLayout, the assignment fails
      // with ClassCastException rather than taking the missing-view path.
      ElevatedAppBarLayout inAppPurchaseAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseAppBarLayout == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCoordinatorLayout;
      CoordinatorLayout inAppPurchaseCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseDetailContainer;
      ConstraintLayout inAppPurchaseDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseDetailContainer == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseEmptyView;
      EmptyStateView inAppPurchaseEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseEmptyView == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseNameInToolbar;
      TextView inAppPurchaseNameInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseNameInToolbar == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseTabLayout;
      AppTabLayout inAppPurchaseTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseTabLayout == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseToolbar;
      Toolbar inAppPurchaseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseToolbar == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseViewPager;
      ViewPager inAppPurchaseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseViewPager == null) {
        break missingId;
      }

      id = R.id.introductoryOffer;
      TextView introductoryOffer = ViewBindings.findChildViewById(rootView, id);
      if (introductoryOffer == null) {
        break missingId;
      }

      id = R.id.progressIndicatorFrameLayout;
      FrameLayout progressIndicatorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorFrameLayout == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      id = R.id.trophyImage;
      ImageView trophyImage = ViewBindings.findChildViewById(rootView, id);
      if (trophyImage == null) {
        break missingId;
      }

      id = R.id.upgradeAction;
      MaterialButton upgradeAction = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAction == null) {
        break missingId;
      }

      id = R.id.upgradeContainer;
      LinearLayout upgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContainer == null) {
        break missingId;
      }

      id = R.id.upgradeLabel;
      TextView upgradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLabel == null) {
        break missingId;
      }

      id = R.id.upgradeLabelDescription;
      TextView upgradeLabelDescription = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLabelDescription == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed; the argument order must stay aligned with the
      // constructor's parameter list.
      return new FragmentInAppPurchaseBinding((CoordinatorLayout) rootView,
          inAppPurchaseAppBarLayout, inAppPurchaseCoordinatorLayout, inAppPurchaseDetailContainer,
          inAppPurchaseEmptyView, inAppPurchaseNameInToolbar, inAppPurchaseTabLayout,
          inAppPurchaseToolbar, inAppPurchaseViewPager, introductoryOffer,
          progressIndicatorFrameLayout, shadow, topHackLayout, trophyImage, upgradeAction,
          upgradeContainer, upgradeLabel, upgradeLabelDescription);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull contract of bind and both inflate
    // overloads holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
