/*
 * Gives typed, ready-made references to every view in the fragment_show_more_actions_bottom_sheet
 * layout, so callers need not look each one up. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or hand an already inflated root straight to
 * bind. bind looks up each required child id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. Otherwise it passes every found view to the private
 * constructor, which only stores them. The root is stored twice, as rootView and as
 * addContactParentView, so getRoot and that field return the same object.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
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

import androidx.viewbinding.ViewBinding;


/**
 * The constructor is private, so instances come only from bind. Every field is final, so a binding
 * is tied to one inflated view tree; each new inflation needs a new binding.
 */
public final class FragmentShowMoreActionsBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as addContactParentView, not a separate child view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other public fields, this one comes from casting the root itself rather than from a
   * child lookup. It therefore can never be the cause of the missing-view exception.
   */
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

  /**
   * Filled from the snake-case id toolbar_wrapper, while every other field's id matches its field
   * name exactly.
   */
  @NonNull
  public final MaterialCardView toolbarWrapper;

  /**
   * The constructor stores its arguments without checking them; bind has already rejected nulls.
   * Many parameters share a type (ConstraintLayout, TextView, View), so swapping two here or in
   * the call in bind would still compile but would bind the wrong views.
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
   * Meets the ViewBinding contract; for this layout the root is a ConstraintLayout, so callers get
   * that type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is not attached to anything. With no
   * parent, LayoutInflater cannot resolve the root element's layout parameters against a
   * container.
   */
  @NonNull
  public static FragmentShowMoreActionsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowMoreActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when the caller asks to attach.
    // That way LayoutInflater returns the layout's own root rather than the parent, which is what
    // bind must receive. The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_show_more_actions_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent reaches addView and
    // throws NullPointerException. Attaching happens before bind, so a view is added to the parent
    // even if bind then throws for a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; any other type fails at the cast below with
   * ClassCastException, before any id is checked.
   */
  @NonNull
  public static FragmentShowMoreActionsBottomSheetBinding bind(@NonNull View rootView) {
    // The root layout doubles as the add-contact parent view.
    ConstraintLayout addContactParentView = (ConstraintLayout) rootView;
    // Always holds the id most recently tried. After a break it therefore names exactly the view
    // that was not found.
    int id;
    // Every lookup breaks out of this labeled block on null, skipping the return so control falls
    // through to the throw. For example, if scanText is absent, the lookups before it succeed, id
    // is R.id.scanText when the break runs, and those earlier views are discarded.
    missingId: {
      id = R.id.addContactsConstraintLayout;
      // The search runs inside rootView. If a view carrying this id exists but is not a
      // ConstraintLayout, the cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout addContactsConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addContactsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.addContactsDesc;
      TextView addContactsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addContactsDesc == null) {
        break missingId;
      }

      id = R.id.addContactsDivider;
      // The divider lookups keep the plain View type with no cast, so any kind of view carrying
      // this id is accepted.
      View addContactsDivider = ViewBindings.findChildViewById(rootView, id);
      if (addContactsDivider == null) {
        break missingId;
      }

      id = R.id.addContactsImageView;
      ImageView addContactsImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addContactsImageView == null) {
        break missingId;
      }

      id = R.id.addContactsTitle;
      TextView addContactsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addContactsTitle == null) {
        break missingId;
      }

      id = R.id.createCampaignConstraintLayout;
      ConstraintLayout createCampaignConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (createCampaignConstraintLayout == null) {
        break missingId;
      }

      id = R.id.createCampaignDesc;
      TextView createCampaignDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createCampaignDesc == null) {
        break missingId;
      }

      id = R.id.createCampaignDivider;
      View createCampaignDivider = ViewBindings.findChildViewById(rootView, id);
      if (createCampaignDivider == null) {
        break missingId;
      }

      id = R.id.createCampaignImageView;
      ImageView createCampaignImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (createCampaignImageView == null) {
        break missingId;
      }

      id = R.id.createCampaignTitle;
      TextView createCampaignTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createCampaignTitle == null) {
        break missingId;
      }

      // Required like every other lookup; its absence aborts the whole bind even though its field
      // name hints at no particular role.
      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.importDeviceContactsConstraintLayout;
      ConstraintLayout importDeviceContactsConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (importDeviceContactsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.importDeviceContactsDesc;
      TextView importDeviceContactsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importDeviceContactsDesc == null) {
        break missingId;
      }

      id = R.id.importDeviceContactsDivider;
      View importDeviceContactsDivider = ViewBindings.findChildViewById(rootView, id);
      if (importDeviceContactsDivider == null) {
        break missingId;
      }

      id = R.id.importDeviceContactsImageView;
      ImageView importDeviceContactsImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (importDeviceContactsImageView == null) {
        break missingId;
      }

      id = R.id.importDeviceContactsTitle;
      TextView importDeviceContactsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importDeviceContactsTitle == null) {
        break missingId;
      }

      id = R.id.importFileContactsConstraintLayout;
      ConstraintLayout importFileContactsConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (importFileContactsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.importFileContactsDesc;
      TextView importFileContactsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importFileContactsDesc == null) {
        break missingId;
      }

      id = R.id.importFileContactsImageView;
      ImageView importFileContactsImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (importFileContactsImageView == null) {
        break missingId;
      }

      id = R.id.importFileContactsTitle;
      TextView importFileContactsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importFileContactsTitle == null) {
        break missingId;
      }

      id = R.id.scanContactsConstraintLayout;
      ConstraintLayout scanContactsConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanContactsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.scanContactsDesc;
      TextView scanContactsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanContactsDesc == null) {
        break missingId;
      }

      id = R.id.scanContactsDivider;
      View scanContactsDivider = ViewBindings.findChildViewById(rootView, id);
      if (scanContactsDivider == null) {
        break missingId;
      }

      id = R.id.scanText;
      TextView scanText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Cast to the AndroidX NestedScrollView; a layout using the framework ScrollView under this
      // id would fail the cast rather than count as missing.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast is to the AppCompat Toolbar, so the layout must use that class and not the
      // framework android.widget.Toolbar.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all 29 child lookups succeeded.
      id = R.id.toolbar_wrapper;
      MaterialCardView toolbarWrapper = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      // The root is passed twice, first for rootView and then for addContactParentView, matching
      // the constructor's first two parameters. All later arguments follow the constructor's
      // order.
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
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name, so the message names the view. It throws
    // Resources.NotFoundException itself if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, so callers
    // never see null in any field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
