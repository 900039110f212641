/*
 * Binds the views of the mailinglist_dashboard_listoverview layout to typed final fields, so
 * callers reach each view without their own lookups. Callers either call inflate, which builds the
 * view tree from the layout and hands its root to bind, or call bind on a tree they already hold.
 * bind looks up every required child id in a fixed order and builds the object only when all of
 * them are found. The first missing id ends the search with a NullPointerException that names it.
 * An instance holds nothing but view references, set once in the constructor.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class MailinglistDashboardListoverviewBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind casts the passed view to
   * LinearLayout to fill it, so it is the same object as listoverviewLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activecontactsTextview;

  @NonNull
  public final TextView activecontactscount;

  @NonNull
  public final RelativeLayout activecontactslayout;

  @NonNull
  public final TextView bouncedcontactsCount;

  @NonNull
  public final RelativeLayout bouncedcontactsLayout;

  @NonNull
  public final TextView bouncedcontactsTextview;

  @NonNull
  public final TextView campaignssentCount;

  @NonNull
  public final RelativeLayout campaignssentLayout;

  @NonNull
  public final TextView campaignssentTextview;

  @NonNull
  public final TextView campaignssheduledCount;

  @NonNull
  public final RelativeLayout campaignssheduledLayout;

  @NonNull
  public final TextView campaignssheduledTextview;

  /**
   * Not found by id: bind fills it with the root view itself, so it and getRoot() refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout listoverviewLayout;

  /**
   * The four dividers are typed as plain View, so any view class under these ids passes bind
   * without a cast failure.
   */
  @NonNull
  public final View nameDivider;

  @NonNull
  public final View nameDivider1;

  @NonNull
  public final View nameDivider2;

  @NonNull
  public final View nameDivider3;

  @NonNull
  public final TextView unsubscribedcontactsCount;

  @NonNull
  public final RelativeLayout unsubscribedcontactsLayout;

  @NonNull
  public final TextView unsubscribedcontactsTextview;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores references.
   */
  private MailinglistDashboardListoverviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activecontactsTextview, @NonNull TextView activecontactscount,
      @NonNull RelativeLayout activecontactslayout, @NonNull TextView bouncedcontactsCount,
      @NonNull RelativeLayout bouncedcontactsLayout, @NonNull TextView bouncedcontactsTextview,
      @NonNull TextView campaignssentCount, @NonNull RelativeLayout campaignssentLayout,
      @NonNull TextView campaignssentTextview, @NonNull TextView campaignssheduledCount,
      @NonNull RelativeLayout campaignssheduledLayout,
      @NonNull TextView campaignssheduledTextview, @NonNull LinearLayout listoverviewLayout,
      @NonNull View nameDivider, @NonNull View nameDivider1, @NonNull View nameDivider2,
      @NonNull View nameDivider3, @NonNull TextView unsubscribedcontactsCount,
      @NonNull RelativeLayout unsubscribedcontactsLayout,
      @NonNull TextView unsubscribedcontactsTextview) {
    this.rootView = rootView;
    this.activecontactsTextview = activecontactsTextview;
    this.activecontactscount = activecontactscount;
    this.activecontactslayout = activecontactslayout;
    this.bouncedcontactsCount = bouncedcontactsCount;
    this.bouncedcontactsLayout = bouncedcontactsLayout;
    this.bouncedcontactsTextview = bouncedcontactsTextview;
    this.campaignssentCount = campaignssentCount;
    this.campaignssentLayout = campaignssentLayout;
    this.campaignssentTextview = campaignssentTextview;
    this.campaignssheduledCount = campaignssheduledCount;
    this.campaignssheduledLayout = campaignssheduledLayout;
    this.campaignssheduledTextview = campaignssheduledTextview;
    this.listoverviewLayout = listoverviewLayout;
    this.nameDivider = nameDivider;
    this.nameDivider1 = nameDivider1;
    this.nameDivider2 = nameDivider2;
    this.nameDivider3 = nameDivider3;
    this.unsubscribedcontactsCount = unsubscribedcontactsCount;
    this.unsubscribedcontactsLayout = unsubscribedcontactsLayout;
    this.unsubscribedcontactsTextview = unsubscribedcontactsTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left detached for
   * the caller to add.
   */
  @NonNull
  public static MailinglistDashboardListoverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailinglistDashboardListoverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params for the root
    // from parent and return the layout's own root rather than parent; attaching then happens by
    // hand below. When attachToParent is true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.mailinglist_dashboard_listoverview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailinglistDashboardListoverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the resource id of the lookup in progress, so a break leaves it naming the
    // missing view for the code after the block. Each view found stays local and is used only if
    // every later lookup also succeeds.
    missingId: {
      id = R.id.activecontacts_textview;
      // findChildViewById searches below rootView and returns null when no view has this id; the
      // result is cast to the local's type, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      TextView activecontactsTextview = ViewBindings.findChildViewById(rootView, id);
      if (activecontactsTextview == null) {
        break missingId;
      }

      // Example: if activecontacts_textview is found but activecontactscount is not, the break
      // runs with id equal to R.id.activecontactscount and no later id is checked.
      id = R.id.activecontactscount;
      TextView activecontactscount = ViewBindings.findChildViewById(rootView, id);
      if (activecontactscount == null) {
        break missingId;
      }

      id = R.id.activecontactslayout;
      RelativeLayout activecontactslayout = ViewBindings.findChildViewById(rootView, id);
      if (activecontactslayout == null) {
        break missingId;
      }

      id = R.id.bouncedcontacts_count;
      TextView bouncedcontactsCount = ViewBindings.findChildViewById(rootView, id);
      if (bouncedcontactsCount == null) {
        break missingId;
      }

      id = R.id.bouncedcontacts_layout;
      RelativeLayout bouncedcontactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bouncedcontactsLayout == null) {
        break missingId;
      }

      id = R.id.bouncedcontacts_textview;
      TextView bouncedcontactsTextview = ViewBindings.findChildViewById(rootView, id);
      if (bouncedcontactsTextview == null) {
        break missingId;
      }

      id = R.id.campaignssent_count;
      TextView campaignssentCount = ViewBindings.findChildViewById(rootView, id);
      if (campaignssentCount == null) {
        break missingId;
      }

      id = R.id.campaignssent_layout;
      RelativeLayout campaignssentLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignssentLayout == null) {
        break missingId;
      }

      id = R.id.campaignssent_textview;
      TextView campaignssentTextview = ViewBindings.findChildViewById(rootView, id);
      if (campaignssentTextview == null) {
        break missingId;
      }

      id = R.id.campaignssheduled_count;
      TextView campaignssheduledCount = ViewBindings.findChildViewById(rootView, id);
      if (campaignssheduledCount == null) {
        break missingId;
      }

      id = R.id.campaignssheduled_layout;
      RelativeLayout campaignssheduledLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignssheduledLayout == null) {
        break missingId;
      }

      id = R.id.campaignssheduled_textview;
      TextView campaignssheduledTextview = ViewBindings.findChildViewById(rootView, id);
      if (campaignssheduledTextview == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookup helper only looks below
      // rootView; a root that is not a LinearLayout throws ClassCastException here, after the
      // twelve earlier lookups have passed.
      LinearLayout listoverviewLayout = (LinearLayout) rootView;

      id = R.id.nameDivider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.nameDivider1;
      View nameDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider1 == null) {
        break missingId;
      }

      id = R.id.nameDivider2;
      View nameDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider2 == null) {
        break missingId;
      }

      id = R.id.nameDivider3;
      View nameDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider3 == null) {
        break missingId;
      }

      id = R.id.unsubscribedcontacts_count;
      TextView unsubscribedcontactsCount = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedcontactsCount == null) {
        break missingId;
      }

      id = R.id.unsubscribedcontacts_layout;
      RelativeLayout unsubscribedcontactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedcontactsLayout == null) {
        break missingId;
      }

      id = R.id.unsubscribedcontacts_textview;
      TextView unsubscribedcontactsTextview = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedcontactsTextview == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null.
      return new MailinglistDashboardListoverviewBinding((LinearLayout) rootView,
          activecontactsTextview, activecontactscount, activecontactslayout, bouncedcontactsCount,
          bouncedcontactsLayout, bouncedcontactsTextview, campaignssentCount, campaignssentLayout,
          campaignssentTextview, campaignssheduledCount, campaignssheduledLayout,
          campaignssheduledTextview, listoverviewLayout, nameDivider, nameDivider1, nameDivider2,
          nameDivider3, unsubscribedcontactsCount, unsubscribedcontactsLayout,
          unsubscribedcontactsTextview);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified form, package:id/entry, so the message ends with a name such as one ending
    // in id/activecontactscount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
