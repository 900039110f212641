package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import viewbinding.ViewBinding;

import viewutils.ViewFinder;

/**
 * Holds a direct reference to every view in fragment_show_more_actions_bottom_sheet that this
 * screen uses. Instances come only from bind, which checks each lookup, so every public field is
 * non-null once an instance exists.
 */
public final class FragmentShowMoreActionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addContactParentView;

  @NonNull
  public final ConstraintLayout addContactsConstraintLayout;

  @NonNull
  public final TextView addContactsDesc;

  @NonNull
  public final View addContactsDivider;

  @NonNull
  public final ImageView addContactsImageView;

  @NonNull
  public final TextView addContactsTitle;

  @NonNull
  public final ConstraintLayout createCampaignConstraintLayout;

  @NonNull
  public final TextView createCampaignDesc;

  @NonNull
  public final View createCampaignDivider;

  @NonNull
  public final ImageView createCampaignImageView;

  @NonNull
  public final TextView createCampaignTitle;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout importDeviceContactsConstraintLayout;

  @NonNull
  public final TextView importDeviceContactsDesc;

  @NonNull
  public final View importDeviceContactsDivider;

  @NonNull
  public final ImageView importDeviceContactsImageView;

  @NonNull
  public final TextView importDeviceContactsTitle;

  @NonNull
  public final ConstraintLayout importFileContactsConstraintLayout;

  @NonNull
  public final TextView importFileContactsDesc;

  @NonNull
  public final ImageView importFileContactsImageView;

  @NonNull
  public final TextView importFileContactsTitle;

  @NonNull
  public final ConstraintLayout scanContactsConstraintLayout;

  @NonNull
  public final TextView scanContactsDesc;

  @NonNull
  public final View scanContactsDivider;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final MaterialCardView toolbarWrapper;

  /**
   * Private so that the null checks in bind cannot be bypassed.
   */
  private FragmentShowMoreActionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addContactParentView,
      @NonNull ConstraintLayout addContactsConstraintLayout, @NonNull TextView addContactsDesc,
      @NonNull View addContactsDivider, @NonNull ImageView addContactsImageView,
      @NonNull TextView addContactsTitle,
      @NonNull ConstraintLayout createCampaignConstraintLayout,
      @NonNull TextView createCampaignDesc, @NonNull View createCampaignDivider,
      @NonNull ImageView createCampaignImageView, @NonNull TextView createCampaignTitle,
      @NonNull ImageView imageView4,
      @NonNull ConstraintLayout importDeviceContactsConstraintLayout,
      @NonNull TextView importDeviceContactsDesc, @NonNull View importDeviceContactsDivider,
      @NonNull ImageView importDeviceContactsImageView, @NonNull TextView importDeviceContactsTitle,
      @NonNull ConstraintLayout importFileContactsConstraintLayout,
      @NonNull TextView importFileContactsDesc, @NonNull ImageView importFileContactsImageView,
      @NonNull TextView importFileContactsTitle,
      @NonNull ConstraintLayout scanContactsConstraintLayout, @NonNull TextView scanContactsDesc,
      @NonNull View scanContactsDivider, @NonNull TextView scanText,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull View toolbarDivider, @NonNull MaterialCardView toolbarWrapper) {
    this.rootView = rootView;
    this.addContactParentView = addContactParentView;
    this.addContactsConstraintLayout = addContactsConstraintLayout;
    this.addContactsDesc = addContactsDesc;
    this.addContactsDivider = addContactsDivider;
    this.addContactsImageView = addContactsImageView;
    this.addContactsTitle = addContactsTitle;
    this.createCampaignConstraintLayout = createCampaignConstraintLayout;
    this.createCampaignDesc = createCampaignDesc;
    this.createCampaignDivider = createCampaignDivider;
    this.createCampaignImageView = createCampaignImageView;
    this.createCampaignTitle = createCampaignTitle;
    this.imageView4 = imageView4;
    this.importDeviceContactsConstraintLayout = importDeviceContactsConstraintLayout;
    this.importDeviceContactsDesc = importDeviceContactsDesc;
    this.importDeviceContactsDivider = importDeviceContactsDivider;
    this.importDeviceContactsImageView = importDeviceContactsImageView;
    this.importDeviceContactsTitle = importDeviceContactsTitle;
    this.importFileContactsConstraintLayout = importFileContactsConstraintLayout;
    this.importFileContactsDesc = importFileContactsDesc;
    this.importFileContactsImageView = importFileContactsImageView;
    this.importFileContactsTitle = importFileContactsTitle;
    this.scanContactsConstraintLayout = scanContactsConstraintLayout;
    this.scanContactsDesc = scanContactsDesc;
    this.scanContactsDivider = scanContactsDivider;
    this.scanText = scanText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.toolbarWrapper = toolbarWrapper;
  }

  /**
   * Returns the same object as addContactParentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowMoreActionsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowMoreActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout_* attributes be resolved against the parent
    // without attaching it yet. The view is attached by hand below only when asked. If
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_show_more_actions_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowMoreActionsBottomSheetBinding bind(@NonNull View rootView) {
    // The root layout doubles as the add-contact parent view.
    ConstraintLayout addContactParentView = (ConstraintLayout) rootView;
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view that was
    // not found. The order of the lookups decides which id is reported when several are absent,
    // but it does not change the result when all are present.
    missingId: {
      id = R.ViewIds.addContactsConstraintLayout;
      // A view found under this id but of another type fails the cast with a ClassCastException,
      // not with the missing-view message below.
      ConstraintLayout addContactsConstraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (addContactsConstraintLayout == null) {
        break missingId;
      }

      id = R.ViewIds.addContactsDesc;
      TextView addContactsDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (addContactsDesc == null) {
        break missingId;
      }

      id = R.ViewIds.addContactsDivider;
      View addContactsDivider = ViewFinder.findChildViewById(id, rootView);
      if (addContactsDivider == null) {
        break missingId;
      }

      id = R.ViewIds.addContactsImageView;
      ImageView addContactsImageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (addContactsImageView == null) {
        break missingId;
      }

      id = R.ViewIds.addContactsTitle;
      TextView addContactsTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (addContactsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.createCampaignConstraintLayout;
      ConstraintLayout createCampaignConstraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (createCampaignConstraintLayout == null) {
        break missingId;
      }

      id = R.ViewIds.createCampaignDesc;
      TextView createCampaignDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (createCampaignDesc == null) {
        break missingId;
      }

      id = R.ViewIds.createCampaignDivider;
      View createCampaignDivider = ViewFinder.findChildViewById(id, rootView);
      if (createCampaignDivider == null) {
        break missingId;
      }

      id = R.ViewIds.createCampaignImageView;
      ImageView createCampaignImageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (createCampaignImageView == null) {
        break missingId;
      }

      id = R.ViewIds.createCampaignTitle;
      TextView createCampaignTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (createCampaignTitle == null) {
        break missingId;
      }

      id = R.ViewIds.imageView4;
      ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.ViewIds.importDeviceContactsConstraintLayout;
      ConstraintLayout importDeviceContactsConstraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (importDeviceContactsConstraintLayout == null) {
        break missingId;
      }

      id = R.ViewIds.importDeviceContactsDesc;
      TextView importDeviceContactsDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (importDeviceContactsDesc == null) {
        break missingId;
      }

      id = R.ViewIds.importDeviceContactsDivider;
      View importDeviceContactsDivider = ViewFinder.findChildViewById(id, rootView);
      if (importDeviceContactsDivider == null) {
        break missingId;
      }

      id = R.ViewIds.importDeviceContactsImageView;
      ImageView importDeviceContactsImageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (importDeviceContactsImageView == null) {
        break missingId;
      }

      id = R.ViewIds.importDeviceContactsTitle;
      TextView importDeviceContactsTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (importDeviceContactsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.importFileContactsConstraintLayout;
      ConstraintLayout importFileContactsConstraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (importFileContactsConstraintLayout == null) {
        break missingId;
      }

      id = R.ViewIds.importFileContactsDesc;
      TextView importFileContactsDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (importFileContactsDesc == null) {
        break missingId;
      }

      id = R.ViewIds.importFileContactsImageView;
      ImageView importFileContactsImageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (importFileContactsImageView == null) {
        break missingId;
      }

      id = R.ViewIds.importFileContactsTitle;
      TextView importFileContactsTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (importFileContactsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.scanContactsConstraintLayout;
      ConstraintLayout scanContactsConstraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (scanContactsConstraintLayout == null) {
        break missingId;
      }

      id = R.ViewIds.scanContactsDesc;
      TextView scanContactsDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (scanContactsDesc == null) {
        break missingId;
      }

      id = R.ViewIds.scanContactsDivider;
      View scanContactsDivider = ViewFinder.findChildViewById(id, rootView);
      if (scanContactsDivider == null) {
        break missingId;
      }

      id = R.ViewIds.scanText;
      TextView scanText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (scanText == null) {
        break missingId;
      }

      id = R.ViewIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.toolbarDivider;
      View toolbarDivider = ViewFinder.findChildViewById(id, rootView);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The resource id is toolbar_wrapper while the field is toolbarWrapper. Renaming the id in
      // the layout means changing this line as well.
      id = R.ViewIds.toolbar_wrapper;
      MaterialCardView toolbarWrapper = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
      if (toolbarWrapper == null) {
        break missingId;
      }

      // The root is passed twice because it fills both rootView and addContactParentView.
      // Arguments must follow the constructor's parameter order exactly. Many parameters share a
      // type, such as several TextViews or ConstraintLayouts, so swapping two of them still
      // compiles but wires the wrong view to a field.
      return new FragmentShowMoreActionsBottomSheetBinding(addContactParentView,
          addContactParentView, addContactsConstraintLayout, addContactsDesc, addContactsDivider,
          addContactsImageView, addContactsTitle, createCampaignConstraintLayout, createCampaignDesc,
          createCampaignDivider, createCampaignImageView, createCampaignTitle, imageView4,
          importDeviceContactsConstraintLayout, importDeviceContactsDesc,
          importDeviceContactsDivider, importDeviceContactsImageView, importDeviceContactsTitle,
          importFileContactsConstraintLayout, importFileContactsDesc, importFileContactsImageView,
          importFileContactsTitle, scanContactsConstraintLayout, scanContactsDesc,
          scanContactsDivider, scanText, scrollView, toolbar, toolbarDivider, toolbarWrapper);
    }
    // Reached only by a break out of the block above. The resource name is built from the last id
    // assigned, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view fails binding as a whole instead of leaving a null field. This is why the
    // public fields can be read without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
