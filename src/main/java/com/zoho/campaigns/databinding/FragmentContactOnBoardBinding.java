/*
 * Binds the contact onboarding screen: a coordinator root with a toolbar, a constraint layout,
 * four card containers and four included card layouts. inflate builds the tree unattached, adds it
 * to a parent when asked, then hands it to bind, which searches ids in a fixed order and throws on
 * the first one that is absent. For each included layout, bind finds the include's root view and
 * wraps it in an OnboardFeatureCardLayoutBinding, so callers reach a card's inner views through
 * those nested holders. The root is stored twice, privately as rootView and publicly as
 * rootCoordinateLayout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.campaigns.R;

public final class FragmentContactOnBoardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout addContactsCard;

  @NonNull
  public final MaterialToolbar contactBasedOnBoardToolbar;

  @NonNull
  public final FrameLayout importContactsCard;

  @NonNull
  public final FrameLayout manualEntryCard;

  /**
   * Holds the nested binding that OnboardFeatureCardLayoutBinding.bind built from the view with
   * this id, not the raw view.
   */
  @NonNull
  public final OnboardFeatureCardLayoutBinding onBoardAddContactCardLayout;

  @NonNull
  public final ConstraintLayout onBoardContactConstraintLayout;

  @NonNull
  public final OnboardFeatureCardLayoutBinding onBoardImportConLayout;

  @NonNull
  public final OnboardFeatureCardLayoutBinding onBoardManualEntryLayout;

  @NonNull
  public final OnboardFeatureCardLayoutBinding onBoardScanBusinessCardLayout;

  /**
   * Same object as the one getRoot returns; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinateLayout;

  @NonNull
  public final FrameLayout scanBusinessCard;

  /**
   * Called only from bind after all lookups pass; the four card layouts arrive already wrapped in
   * their own bindings.
   */
  private FragmentContactOnBoardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout addContactsCard, @NonNull MaterialToolbar contactBasedOnBoardToolbar,
      @NonNull FrameLayout importContactsCard, @NonNull FrameLayout manualEntryCard,
      @NonNull OnboardFeatureCardLayoutBinding onBoardAddContactCardLayout,
      @NonNull ConstraintLayout onBoardContactConstraintLayout,
      @NonNull OnboardFeatureCardLayoutBinding onBoardImportConLayout,
      @NonNull OnboardFeatureCardLayoutBinding onBoardManualEntryLayout,
      @NonNull OnboardFeatureCardLayoutBinding onBoardScanBusinessCardLayout,
      @NonNull CoordinatorLayout rootCoordinateLayout, @NonNull FrameLayout scanBusinessCard) {
    this.rootView = rootView;
    this.addContactsCard = addContactsCard;
    this.contactBasedOnBoardToolbar = contactBasedOnBoardToolbar;
    this.importContactsCard = importContactsCard;
    this.manualEntryCard = manualEntryCard;
    this.onBoardAddContactCardLayout = onBoardAddContactCardLayout;
    this.onBoardContactConstraintLayout = onBoardContactConstraintLayout;
    this.onBoardImportConLayout = onBoardImportConLayout;
    this.onBoardManualEntryLayout = onBoardManualEntryLayout;
    this.onBoardScanBusinessCardLayout = onBoardScanBusinessCardLayout;
    this.rootCoordinateLayout = rootCoordinateLayout;
    this.scanBusinessCard = scanBusinessCard;
  }

  /**
   * Returns the CoordinatorLayout type directly, so callers need no cast to use coordinator
   * features.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added by hand only when attachToParent is true, which
   * then needs a non-null parent.
   */
  @NonNull
  public static FragmentContactOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactOnBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it naming the missing view; for example, if
    // addContactsCard and the toolbar are found but importContactsCard is not, id holds
    // R.id.importContactsCard.
    missingId: {
      id = R.id.addContactsCard;
      FrameLayout addContactsCard = ViewBindings.findChildViewById(rootView, id);
      if (addContactsCard == null) {
        break missingId;
      }

      id = R.id.contactBasedOnBoardToolbar;
      MaterialToolbar contactBasedOnBoardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactBasedOnBoardToolbar == null) {
        break missingId;
      }

      id = R.id.importContactsCard;
      FrameLayout importContactsCard = ViewBindings.findChildViewById(rootView, id);
      if (importContactsCard == null) {
        break missingId;
      }

      id = R.id.manualEntryCard;
      FrameLayout manualEntryCard = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryCard == null) {
        break missingId;
      }

      id = R.id.onBoardAddContactCardLayout;
      // The include is found as a plain View because only its root is needed here; the nested bind
      // on the next line resolves its typed children.
      View onBoardAddContactCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (onBoardAddContactCardLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found and before the later lookups, so
      // anything it throws comes before the checks for the views that follow.
      OnboardFeatureCardLayoutBinding binding_onBoardAddContactCardLayout = OnboardFeatureCardLayoutBinding.bind(onBoardAddContactCardLayout);

      id = R.id.onBoardContactConstraintLayout;
      ConstraintLayout onBoardContactConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (onBoardContactConstraintLayout == null) {
        break missingId;
      }

      id = R.id.onBoardImportConLayout;
      View onBoardImportConLayout = ViewBindings.findChildViewById(rootView, id);
      if (onBoardImportConLayout == null) {
        break missingId;
      }
      OnboardFeatureCardLayoutBinding binding_onBoardImportConLayout = OnboardFeatureCardLayoutBinding.bind(onBoardImportConLayout);

      id = R.id.onBoardManualEntryLayout;
      View onBoardManualEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (onBoardManualEntryLayout == null) {
        break missingId;
      }
      OnboardFeatureCardLayoutBinding binding_onBoardManualEntryLayout = OnboardFeatureCardLayoutBinding.bind(onBoardManualEntryLayout);

      id = R.id.onBoardScanBusinessCardLayout;
      View onBoardScanBusinessCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (onBoardScanBusinessCardLayout == null) {
        break missingId;
      }
      OnboardFeatureCardLayoutBinding binding_onBoardScanBusinessCardLayout = OnboardFeatureCardLayoutBinding.bind(onBoardScanBusinessCardLayout);

      // A cast, not a lookup, so id keeps its previous value; that is harmless because id is set
      // again before the next search. A root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout rootCoordinateLayout = (CoordinatorLayout) rootView;

      // Last lookup; if only this card is missing, id holds R.id.scanBusinessCard when the block
      // exits, and the four nested bindings already built are dropped.
      id = R.id.scanBusinessCard;
      FrameLayout scanBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (scanBusinessCard == null) {
        break missingId;
      }

      return new FragmentContactOnBoardBinding((CoordinatorLayout) rootView, addContactsCard,
          contactBasedOnBoardToolbar, importContactsCard, manualEntryCard,
          binding_onBoardAddContactCardLayout, onBoardContactConstraintLayout,
          binding_onBoardImportConLayout, binding_onBoardManualEntryLayout,
          binding_onBoardScanBusinessCardLayout, rootCoordinateLayout, scanBusinessCard);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is returned while any required view, including an include's
    // root, is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
