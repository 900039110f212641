/*
 * Binds the fragment_in_app_purchase_plans layout, whose root is a NestedScrollView, to typed
 * references for its seven required child entries. Both inflate overloads lead into bind. bind
 * looks up each id in a fixed order and wraps the most-popular container in its own binding. It
 * then either returns the filled instance or throws, naming the first id that was not found.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;

public final class FragmentInAppPurchasePlansBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView alreadyUpgradedMessage;

  @NonNull
  public final RecyclerView inAppPurchasePlansRecyclerView;

  /**
   * Holds a binding object built from the view with id mostPopularContainer, not the raw view.
   */
  @NonNull
  public final InAppPurchaseMostPopularLayoutBinding mostPopularContainer;

  @NonNull
  public final TextView otherPlansLabel;

  @NonNull
  public final ConstraintLayout plansContainer;

  @NonNull
  public final TextView renewsTransactionDescription;

  @NonNull
  public final MaterialButton restorePurchaseLabel;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private FragmentInAppPurchasePlansBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView alreadyUpgradedMessage,
      @NonNull RecyclerView inAppPurchasePlansRecyclerView,
      @NonNull InAppPurchaseMostPopularLayoutBinding mostPopularContainer,
      @NonNull TextView otherPlansLabel, @NonNull ConstraintLayout plansContainer,
      @NonNull TextView renewsTransactionDescription,
      @NonNull MaterialButton restorePurchaseLabel) {
    this.rootView = rootView;
    this.alreadyUpgradedMessage = alreadyUpgradedMessage;
    this.inAppPurchasePlansRecyclerView = inAppPurchasePlansRecyclerView;
    this.mostPopularContainer = mostPopularContainer;
    this.otherPlansLabel = otherPlansLabel;
    this.plansContainer = plansContainer;
    this.renewsTransactionDescription = renewsTransactionDescription;
    this.restorePurchaseLabel = restorePurchaseLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppPurchasePlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the view is added to it by hand
   * after inflating. The inflater is told not to attach, so it returns the layout root.
   */
  @NonNull
  public static FragmentInAppPurchasePlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_in_app_purchase_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppPurchasePlansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that the code after the block can name whichever lookup
      // broke out.
      id = R.id.alreadyUpgradedMessage;
      TextView alreadyUpgradedMessage = ViewBindings.findChildViewById(rootView, id);
      if (alreadyUpgradedMessage == null) {
        break missingId;
      }

      id = R.id.inAppPurchasePlansRecyclerView;
      RecyclerView inAppPurchasePlansRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchasePlansRecyclerView == null) {
        break missingId;
      }

      id = R.id.mostPopularContainer;
      View mostPopularContainer = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularContainer == null) {
        break missingId;
      }
      // Converted right after its null check, so the value passed to the constructor is the nested
      // binding object.
      InAppPurchaseMostPopularLayoutBinding binding_mostPopularContainer = InAppPurchaseMostPopularLayoutBinding.bind(mostPopularContainer);

      id = R.id.otherPlansLabel;
      TextView otherPlansLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherPlansLabel == null) {
        break missingId;
      }

      id = R.id.plansContainer;
      ConstraintLayout plansContainer = ViewBindings.findChildViewById(rootView, id);
      if (plansContainer == null) {
        break missingId;
      }

      id = R.id.renewsTransactionDescription;
      TextView renewsTransactionDescription = ViewBindings.findChildViewById(rootView, id);
      if (renewsTransactionDescription == null) {
        break missingId;
      }

      id = R.id.restorePurchaseLabel;
      MaterialButton restorePurchaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast to NestedScrollView is the
      // last check and throws ClassCastException for any other root type.
      return new FragmentInAppPurchasePlansBinding((NestedScrollView) rootView,
          alreadyUpgradedMessage, inAppPurchasePlansRecyclerView, binding_mostPopularContainer,
          otherPlansLabel, plansContainer, renewsTransactionDescription, restorePurchaseLabel);
    }
    // For example, if plansContainer is the first id not found, getResourceName yields its
    // package:id/plansContainer name, and the NullPointerException message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
