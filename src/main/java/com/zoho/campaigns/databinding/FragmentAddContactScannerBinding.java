/*
 * Holds typed, final references to the views of the fragment_add_contact_scanner layout so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind, or a caller hands an already inflated root to bind directly. bind resolves each
 * required view by id in a fixed order and creates the instance only when every one is found;
 * otherwise it throws, naming the first id it missed. Because every field is final and set once in
 * the private constructor, an instance stays tied to the one tree it was bound to.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentAddContactScannerBinding implements ViewBinding {
  /**
   * Top of the bound tree, exposed through getRoot; bind casts the given root to CoordinatorLayout
   * before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout addScannerAppBarLayout;

  @NonNull
  public final CoordinatorLayout addScannerParentView;

  @NonNull
  public final EmptyStateView contactListEmptyStateView;

  @NonNull
  public final ImageView infoImageId;

  @NonNull
  public final TextView infoMsg;

  @NonNull
  public final TextView mailingListErrorMsg;

  @NonNull
  public final ImageView mailingListImage;

  @NonNull
  public final TextView mailingListTitle;

  @NonNull
  public final FrameLayout parentLayoutScan;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final MaterialButton scanAnotherConsId;

  @NonNull
  public final CampaignCardView scanInfoMsg;

  @NonNull
  public final ConstraintLayout scannerCardCons;

  @NonNull
  public final CampaignCardView selectedMailingListConsId;

  @NonNull
  public final TextView selectedMailingListName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every view has been found; it just stores the
   * references.
   */
  private FragmentAddContactScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout addScannerAppBarLayout,
      @NonNull CoordinatorLayout addScannerParentView,
      @NonNull EmptyStateView contactListEmptyStateView, @NonNull ImageView infoImageId,
      @NonNull TextView infoMsg, @NonNull TextView mailingListErrorMsg,
      @NonNull ImageView mailingListImage, @NonNull TextView mailingListTitle,
      @NonNull FrameLayout parentLayoutScan, @NonNull ImageView rightArrow,
      @NonNull MaterialButton scanAnotherConsId, @NonNull CampaignCardView scanInfoMsg,
      @NonNull ConstraintLayout scannerCardCons,
      @NonNull CampaignCardView selectedMailingListConsId,
      @NonNull TextView selectedMailingListName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addScannerAppBarLayout = addScannerAppBarLayout;
    this.addScannerParentView = addScannerParentView;
    this.contactListEmptyStateView = contactListEmptyStateView;
    this.infoImageId = infoImageId;
    this.infoMsg = infoMsg;
    this.mailingListErrorMsg = mailingListErrorMsg;
    this.mailingListImage = mailingListImage;
    this.mailingListTitle = mailingListTitle;
    this.parentLayoutScan = parentLayoutScan;
    this.rightArrow = rightArrow;
    this.scanAnotherConsId = scanAnotherConsId;
    this.scanInfoMsg = scanInfoMsg;
    this.scannerCardCons = scannerCardCons;
    this.selectedMailingListConsId = selectedMailingListConsId;
    this.selectedMailingListName = selectedMailingListName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes from the XML are not resolved
   * against any container, and the returned tree is attached nowhere.
   */
  @NonNull
  public static FragmentAddContactScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContactScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies layout params for the root,
    // and the manual addView below does the attaching, so the returned root is always the layout's
    // own top view for bind.
    View root = inflater.inflate(R.layout.fragment_add_contact_scanner, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so a parent is required whenever
      // attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout containing every required id; otherwise a cast throws
   * ClassCastException or a missing id throws NullPointerException.
   */
  @NonNull
  public static FragmentAddContactScannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in the shared variable before searching, so a break leaves id naming
    // the view not found and skips the rest; for example, if only toolbar is absent, control
    // leaves the block with id equal to R.id.toolbar.
    missingId: {
      id = R.id.addScannerAppBarLayout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and a null result is what sends control to the error path.
      AppBarLayout addScannerAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (addScannerAppBarLayout == null) {
        break missingId;
      }

      // No lookup: the root itself fills this field, so addScannerParentView and getRoot return
      // the same object.
      CoordinatorLayout addScannerParentView = (CoordinatorLayout) rootView;

      id = R.id.contactListEmptyStateView;
      EmptyStateView contactListEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (contactListEmptyStateView == null) {
        break missingId;
      }

      id = R.id.infoImageId;
      ImageView infoImageId = ViewBindings.findChildViewById(rootView, id);
      if (infoImageId == null) {
        break missingId;
      }

      id = R.id.infoMsg;
      TextView infoMsg = ViewBindings.findChildViewById(rootView, id);
      if (infoMsg == null) {
        break missingId;
      }

      id = R.id.mailingListErrorMsg;
      TextView mailingListErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (mailingListErrorMsg == null) {
        break missingId;
      }

      id = R.id.mailingListImage;
      ImageView mailingListImage = ViewBindings.findChildViewById(rootView, id);
      if (mailingListImage == null) {
        break missingId;
      }

      id = R.id.mailingListTitle;
      TextView mailingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (mailingListTitle == null) {
        break missingId;
      }

      id = R.id.parentLayoutScan;
      FrameLayout parentLayoutScan = ViewBindings.findChildViewById(rootView, id);
      if (parentLayoutScan == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scanAnotherConsId;
      MaterialButton scanAnotherConsId = ViewBindings.findChildViewById(rootView, id);
      if (scanAnotherConsId == null) {
        break missingId;
      }

      id = R.id.scanInfoMsg;
      CampaignCardView scanInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (scanInfoMsg == null) {
        break missingId;
      }

      id = R.id.scannerCardCons;
      ConstraintLayout scannerCardCons = ViewBindings.findChildViewById(rootView, id);
      if (scannerCardCons == null) {
        break missingId;
      }

      id = R.id.selectedMailingListConsId;
      CampaignCardView selectedMailingListConsId = ViewBindings.findChildViewById(rootView, id);
      if (selectedMailingListConsId == null) {
        break missingId;
      }

      id = R.id.selectedMailingListName;
      TextView selectedMailingListName = ViewBindings.findChildViewById(rootView, id);
      if (selectedMailingListName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAddContactScannerBinding((CoordinatorLayout) rootView,
          addScannerAppBarLayout, addScannerParentView, contactListEmptyStateView, infoImageId,
          infoMsg, mailingListErrorMsg, mailingListImage, mailingListTitle, parentLayoutScan,
          rightArrow, scanAnotherConsId, scanInfoMsg, scannerCardCons, selectedMailingListConsId,
          selectedMailingListName, toolbar);
    }
    // getResourceName turns the numeric id into a package:id/entry name, such as one ending in
    // id/toolbar, so the message names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
