/*
 * Wraps the inflated fragment_in_app_purchase_detail layout in an object that holds typed
 * references to its required views, so callers can reach them without repeated lookups. Both
 * inflate overloads produce the layout root and hand it to bind. bind looks up every required
 * child in a fixed order and builds the instance only when all of them are found; otherwise it
 * throws, naming the first id that failed. Two entries, the most-popular layout and the plan
 * layout, are held as their own binding objects built from the views that were found. Beyond these
 * final references the instance keeps no other state.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;

public final class FragmentInAppPurchaseDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; getRoot returns this exact object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView autoRenewMessage;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView four;

  @NonNull
  public final CoordinatorLayout inAppPurchaseCoordinatorLayout;

  @NonNull
  public final Toolbar inAppPurchaseDetailToolbar;

  /**
   * Holds a binding object built from the view with this id, so its children are reached through
   * that object rather than through a raw View.
   */
  @NonNull
  public final InAppPurchaseMostPopularLayoutBinding inAppPurchaseMostPopularLayout;

  /**
   * Follows the same pattern as the field above, wrapping the view found under
   * inAppPurchasePlanLayout.
   */
  @NonNull
  public final ViewSubscriptionPlanLayoutBinding inAppPurchasePlanLayout;

  @NonNull
  public final TextView one;

  @NonNull
  public final MaterialButton proceedAction;

  @NonNull
  public final LinearLayout proceedContainer;

  @NonNull
  public final View shadow;

  @NonNull
  public final Barrier subscriberPlanBarrier;

  @NonNull
  public final TextView termFive;

  @NonNull
  public final TextView termFour;

  @NonNull
  public final TextView termOne;

  @NonNull
  public final TextView termThree;

  @NonNull
  public final TextView termTwo;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final TextView three;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id.
   */
  @NonNull
  public final View topHackLayout;

  @NonNull
  public final TextView two;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * has passed a null check.
   */
  private FragmentInAppPurchaseDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView autoRenewMessage, @NonNull TextView five, @NonNull TextView four,
      @NonNull CoordinatorLayout inAppPurchaseCoordinatorLayout,
      @NonNull Toolbar inAppPurchaseDetailToolbar,
      @NonNull InAppPurchaseMostPopularLayoutBinding inAppPurchaseMostPopularLayout,
      @NonNull ViewSubscriptionPlanLayoutBinding inAppPurchasePlanLayout, @NonNull TextView one,
      @NonNull MaterialButton proceedAction, @NonNull LinearLayout proceedContainer,
      @NonNull View shadow, @NonNull Barrier subscriberPlanBarrier, @NonNull TextView termFive,
      @NonNull TextView termFour, @NonNull TextView termOne, @NonNull TextView termThree,
      @NonNull TextView termTwo, @NonNull TextView termsLabel, @NonNull TextView three,
      @NonNull View topHackLayout, @NonNull TextView two) {
    this.rootView = rootView;
    this.autoRenewMessage = autoRenewMessage;
    this.five = five;
    this.four = four;
    this.inAppPurchaseCoordinatorLayout = inAppPurchaseCoordinatorLayout;
    this.inAppPurchaseDetailToolbar = inAppPurchaseDetailToolbar;
    this.inAppPurchaseMostPopularLayout = inAppPurchaseMostPopularLayout;
    this.inAppPurchasePlanLayout = inAppPurchasePlanLayout;
    this.one = one;
    this.proceedAction = proceedAction;
    this.proceedContainer = proceedContainer;
    this.shadow = shadow;
    this.subscriberPlanBarrier = subscriberPlanBarrier;
    this.termFive = termFive;
    this.termFour = termFour;
    this.termOne = termOne;
    this.termThree = termThree;
    this.termTwo = termTwo;
    this.termsLabel = termsLabel;
    this.three = three;
    this.topHackLayout = topHackLayout;
    this.two = two;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent generates layout params for the root and the root is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentInAppPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only lends its layout params to the inflated root. Attaching is done by hand
   * when attachToParent is true, so a true flag with a null parent fails at addView.
   */
  @NonNull
  public static FragmentInAppPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated layout root rather than the parent, and
    // that root is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_in_app_purchase_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. Lookups search rootView's descendants, and
   * rootView itself must be a CoordinatorLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentInAppPurchaseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // came back null. Lookups run in field order, so only the first missing view is reported.
      id = R.id.autoRenewMessage;
      TextView autoRenewMessage = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewMessage == null) {
        break missingId;
      }

      id = R.id.five;
      TextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      TextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      // Matches a CoordinatorLayout nested under the root, distinct from the root itself, because
      // the search covers descendants only.
      id = R.id.inAppPurchaseCoordinatorLayout;
      CoordinatorLayout inAppPurchaseCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseDetailToolbar;
      Toolbar inAppPurchaseDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseDetailToolbar == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseMostPopularLayout;
      View inAppPurchaseMostPopularLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseMostPopularLayout == null) {
        break missingId;
      }
      // The raw view is turned into its own binding here; the instance stores only that binding,
      // not this View.
      InAppPurchaseMostPopularLayoutBinding binding_inAppPurchaseMostPopularLayout = InAppPurchaseMostPopularLayoutBinding.bind(inAppPurchaseMostPopularLayout);

      id = R.id.inAppPurchasePlanLayout;
      View inAppPurchasePlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchasePlanLayout == null) {
        break missingId;
      }
      ViewSubscriptionPlanLayoutBinding binding_inAppPurchasePlanLayout = ViewSubscriptionPlanLayoutBinding.bind(inAppPurchasePlanLayout);

      id = R.id.one;
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.proceedAction;
      MaterialButton proceedAction = ViewBindings.findChildViewById(rootView, id);
      if (proceedAction == null) {
        break missingId;
      }

      id = R.id.proceedContainer;
      LinearLayout proceedContainer = ViewBindings.findChildViewById(rootView, id);
      if (proceedContainer == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.subscriberPlanBarrier;
      Barrier subscriberPlanBarrier = ViewBindings.findChildViewById(rootView, id);
      if (subscriberPlanBarrier == null) {
        break missingId;
      }

      id = R.id.termFive;
      TextView termFive = ViewBindings.findChildViewById(rootView, id);
      if (termFive == null) {
        break missingId;
      }

      id = R.id.termFour;
      TextView termFour = ViewBindings.findChildViewById(rootView, id);
      if (termFour == null) {
        break missingId;
      }

      id = R.id.termOne;
      TextView termOne = ViewBindings.findChildViewById(rootView, id);
      if (termOne == null) {
        break missingId;
      }

      id = R.id.termThree;
      TextView termThree = ViewBindings.findChildViewById(rootView, id);
      if (termThree == null) {
        break missingId;
      }

      id = R.id.termTwo;
      TextView termTwo = ViewBindings.findChildViewById(rootView, id);
      if (termTwo == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.three;
      TextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast happens last, so a missing child is
      // reported before a wrong root type.
      return new FragmentInAppPurchaseDetailBinding((CoordinatorLayout) rootView, autoRenewMessage,
          five, four, inAppPurchaseCoordinatorLayout, inAppPurchaseDetailToolbar,
          binding_inAppPurchaseMostPopularLayout, binding_inAppPurchasePlanLayout, one,
          proceedAction, proceedContainer, shadow, subscriberPlanBarrier, termFive, termFour,
          termOne, termThree, termTwo, termsLabel, three, topHackLayout, two);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if
    // autoRenewMessage and five were found but four was not, the message ends in id/four.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
