/*
 * Wraps the fragment_select_app_icon layout: a CoordinatorLayout root plus twenty-eight child
 * views, among them five MaterialCardView and ConstraintLayout pairs, five TextView labels and
 * five radio buttons. Callers either call inflate, which builds the view tree and hands its root
 * to bind, or pass an already inflated root straight to bind. bind finds each child by id in a
 * fixed order and builds the binding only when every one is present; otherwise it throws, naming
 * the first absent id. The result is immutable, and getRoot supplies the view a fragment returns
 * as its content.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * Every view field is final and set once by the private constructor, so instances come only from
 * inflate or bind, and a binding that exists has all twenty-eight children non-null.
 */
public final class FragmentSelectAppIconBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to CoordinatorLayout
   * so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DialogFragmentAppBarLayout appIconAppBarLayout;

  @NonNull
  public final CampaignCardView appIconLisCampaignCardView;

  @NonNull
  public final LiftingNestedScrollView appIconNestedScrollView;

  @NonNull
  public final Toolbar appIconToolbar;

  @NonNull
  public final MaterialCardView darkModeCardView;

  @NonNull
  public final ConstraintLayout darkModeConstraintLayout;

  @NonNull
  public final MaterialCardView defaultCardView;

  @NonNull
  public final ConstraintLayout defaultConstraintLayout;

  /**
   * The four dividers are typed as plain View, so only base View methods such as setVisibility are
   * available on them without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ConstraintLayout handDraWNConstraintLayout;

  @NonNull
  public final MaterialCardView handDrawnCardView;

  @NonNull
  public final TextView iconDarkModeName;

  /**
   * Four of the radio buttons are plain RadioButton, but iconDefaultRadioButton below is a
   * MaterialRadioButton; code that treats all five alike must use the RadioButton type they share.
   */
  @NonNull
  public final RadioButton iconDarkRadioButton;

  @NonNull
  public final TextView iconDefaultName;

  @NonNull
  public final MaterialRadioButton iconDefaultRadioButton;

  @NonNull
  public final TextView iconHandDrawnName;

  @NonNull
  public final RadioButton iconHandDrawnRadioButton;

  @NonNull
  public final TextView iconPrideName;

  @NonNull
  public final RadioButton iconPrideRadioButton;

  @NonNull
  public final TextView iconRedName;

  @NonNull
  public final RadioButton iconRedRadioButton;

  @NonNull
  public final MaterialCardView marketingRedCardView;

  @NonNull
  public final ConstraintLayout marketingRedConstraintLayout;

  @NonNull
  public final MaterialCardView prideCardView;

  @NonNull
  public final ConstraintLayout prideConstraintLayout;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null; the
   * argument order must match the field order bind passes at its return.
   */
  private FragmentSelectAppIconBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DialogFragmentAppBarLayout appIconAppBarLayout,
      @NonNull CampaignCardView appIconLisCampaignCardView,
      @NonNull LiftingNestedScrollView appIconNestedScrollView, @NonNull Toolbar appIconToolbar,
      @NonNull MaterialCardView darkModeCardView,
      @NonNull ConstraintLayout darkModeConstraintLayout, @NonNull MaterialCardView defaultCardView,
      @NonNull ConstraintLayout defaultConstraintLayout, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull ConstraintLayout handDraWNConstraintLayout,
      @NonNull MaterialCardView handDrawnCardView, @NonNull TextView iconDarkModeName,
      @NonNull RadioButton iconDarkRadioButton, @NonNull TextView iconDefaultName,
      @NonNull MaterialRadioButton iconDefaultRadioButton, @NonNull TextView iconHandDrawnName,
      @NonNull RadioButton iconHandDrawnRadioButton, @NonNull TextView iconPrideName,
      @NonNull RadioButton iconPrideRadioButton, @NonNull TextView iconRedName,
      @NonNull RadioButton iconRedRadioButton, @NonNull MaterialCardView marketingRedCardView,
      @NonNull ConstraintLayout marketingRedConstraintLayout,
      @NonNull MaterialCardView prideCardView, @NonNull ConstraintLayout prideConstraintLayout) {
    this.rootView = rootView;
    this.appIconAppBarLayout = appIconAppBarLayout;
    this.appIconLisCampaignCardView = appIconLisCampaignCardView;
    this.appIconNestedScrollView = appIconNestedScrollView;
    this.appIconToolbar = appIconToolbar;
    this.darkModeCardView = darkModeCardView;
    this.darkModeConstraintLayout = darkModeConstraintLayout;
    this.defaultCardView = defaultCardView;
    this.defaultConstraintLayout = defaultConstraintLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.handDraWNConstraintLayout = handDraWNConstraintLayout;
    this.handDrawnCardView = handDrawnCardView;
    this.iconDarkModeName = iconDarkModeName;
    this.iconDarkRadioButton = iconDarkRadioButton;
    this.iconDefaultName = iconDefaultName;
    this.iconDefaultRadioButton = iconDefaultRadioButton;
    this.iconHandDrawnName = iconHandDrawnName;
    this.iconHandDrawnRadioButton = iconHandDrawnRadioButton;
    this.iconPrideName = iconPrideName;
    this.iconPrideRadioButton = iconPrideRadioButton;
    this.iconRedName = iconRedName;
    this.iconRedRadioButton = iconRedRadioButton;
    this.marketingRedCardView = marketingRedCardView;
    this.marketingRedConstraintLayout = marketingRedConstraintLayout;
    this.prideCardView = prideCardView;
    this.prideConstraintLayout = prideConstraintLayout;
  }

  /**
   * Returns the same root view on every call; it is the view that inflate produced or that was
   * handed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the root gets no
   * layout parameters from a parent until it is added somewhere.
   */
  @NonNull
  public static FragmentSelectAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView; with a null parent that call throws a NullPointerException.
   */
  @NonNull
  public static FragmentSelectAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_select_app_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from this layout elsewhere; the root must be a CoordinatorLayout, or
   * the cast at the return throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentSelectAppIconBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // A break to this label skips the return at the end of the block and falls through to the
    // error code; the label and the later String share a name, which Java allows because labels
    // are a separate namespace.
    missingId: {
      // id is overwritten before each lookup, so when a lookup fails it still holds that view's
      // id; lookups run in declaration order, so with several views absent the first one listed is
      // the one reported.
      id = R.id.appIconAppBarLayout;
      DialogFragmentAppBarLayout appIconAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appIconAppBarLayout == null) {
        break missingId;
      }

      id = R.id.appIconLisCampaignCardView;
      CampaignCardView appIconLisCampaignCardView = ViewBindings.findChildViewById(rootView, id);
      if (appIconLisCampaignCardView == null) {
        break missingId;
      }

      id = R.id.appIconNestedScrollView;
      LiftingNestedScrollView appIconNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (appIconNestedScrollView == null) {
        break missingId;
      }

      id = R.id.appIconToolbar;
      Toolbar appIconToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appIconToolbar == null) {
        break missingId;
      }

      id = R.id.darkModeCardView;
      MaterialCardView darkModeCardView = ViewBindings.findChildViewById(rootView, id);
      if (darkModeCardView == null) {
        break missingId;
      }

      id = R.id.darkModeConstraintLayout;
      ConstraintLayout darkModeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkModeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.defaultCardView;
      MaterialCardView defaultCardView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCardView == null) {
        break missingId;
      }

      id = R.id.defaultConstraintLayout;
      ConstraintLayout defaultConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultConstraintLayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.handDraWNConstraintLayout;
      ConstraintLayout handDraWNConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (handDraWNConstraintLayout == null) {
        break missingId;
      }

      id = R.id.handDrawnCardView;
      MaterialCardView handDrawnCardView = ViewBindings.findChildViewById(rootView, id);
      if (handDrawnCardView == null) {
        break missingId;
      }

      id = R.id.iconDarkModeName;
      TextView iconDarkModeName = ViewBindings.findChildViewById(rootView, id);
      if (iconDarkModeName == null) {
        break missingId;
      }

      id = R.id.iconDarkRadioButton;
      RadioButton iconDarkRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (iconDarkRadioButton == null) {
        break missingId;
      }

      id = R.id.iconDefaultName;
      TextView iconDefaultName = ViewBindings.findChildViewById(rootView, id);
      if (iconDefaultName == null) {
        break missingId;
      }

      id = R.id.iconDefaultRadioButton;
      MaterialRadioButton iconDefaultRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (iconDefaultRadioButton == null) {
        break missingId;
      }

      id = R.id.iconHandDrawnName;
      TextView iconHandDrawnName = ViewBindings.findChildViewById(rootView, id);
      if (iconHandDrawnName == null) {
        break missingId;
      }

      id = R.id.iconHandDrawnRadioButton;
      RadioButton iconHandDrawnRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (iconHandDrawnRadioButton == null) {
        break missingId;
      }

      id = R.id.iconPrideName;
      TextView iconPrideName = ViewBindings.findChildViewById(rootView, id);
      if (iconPrideName == null) {
        break missingId;
      }

      id = R.id.iconPrideRadioButton;
      RadioButton iconPrideRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (iconPrideRadioButton == null) {
        break missingId;
      }

      id = R.id.iconRedName;
      TextView iconRedName = ViewBindings.findChildViewById(rootView, id);
      if (iconRedName == null) {
        break missingId;
      }

      id = R.id.iconRedRadioButton;
      RadioButton iconRedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (iconRedRadioButton == null) {
        break missingId;
      }

      id = R.id.marketingRedCardView;
      MaterialCardView marketingRedCardView = ViewBindings.findChildViewById(rootView, id);
      if (marketingRedCardView == null) {
        break missingId;
      }

      id = R.id.marketingRedConstraintLayout;
      ConstraintLayout marketingRedConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketingRedConstraintLayout == null) {
        break missingId;
      }

      id = R.id.prideCardView;
      MaterialCardView prideCardView = ViewBindings.findChildViewById(rootView, id);
      if (prideCardView == null) {
        break missingId;
      }

      id = R.id.prideConstraintLayout;
      ConstraintLayout prideConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (prideConstraintLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned a view; the cast of the root is the
      // one check still left.
      return new FragmentSelectAppIconBinding((CoordinatorLayout) rootView, appIconAppBarLayout,
          appIconLisCampaignCardView, appIconNestedScrollView, appIconToolbar, darkModeCardView,
          darkModeConstraintLayout, defaultCardView, defaultConstraintLayout, divider1, divider2,
          divider3, divider4, handDraWNConstraintLayout, handDrawnCardView, iconDarkModeName,
          iconDarkRadioButton, iconDefaultName, iconDefaultRadioButton, iconHandDrawnName,
          iconHandDrawnRadioButton, iconPrideName, iconPrideRadioButton, iconRedName,
          iconRedRadioButton, marketingRedCardView, marketingRedConstraintLayout, prideCardView,
          prideConstraintLayout);
    }
    // getResourceName turns the int id into the full package:id/name string; for example, if
    // divider3 is absent, id still equals R.id.divider3 and the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers are not forced to catch
    // it; it signals a layout that does not match these fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
