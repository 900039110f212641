/*
 * Binds the campaigns drawer screen, whose root is a DrawerLayout. It holds a toolbar, a content
 * container and a drawer list with a user details header made of id text, name text and an image.
 * inflate builds R.layout.campaigns_drawer_layout, and bind maps each required child to a field.
 * bind throws a NullPointerException naming the first id not found. The drawerLayout field is the
 * root itself, so getRoot and drawerLayout return the same object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.views.RoundedShadowImageView;

public final class CampaignsDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View drawerView2;

  @NonNull
  public final LinearLayout drawerlistContainer;

  @NonNull
  public final TextView drawerlistUserId;

  @NonNull
  public final RoundedShadowImageView drawerlistUserImage;

  @NonNull
  public final TextView drawerlistUserName;

  @NonNull
  public final RelativeLayout drawerlistUserdetails;

  @NonNull
  public final ListView listSlidermenu;

  @NonNull
  public final Toolbar toolbar;

  private CampaignsDrawerLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout container, @NonNull DrawerLayout drawerLayout,
      @NonNull View drawerView2, @NonNull LinearLayout drawerlistContainer,
      @NonNull TextView drawerlistUserId, @NonNull RoundedShadowImageView drawerlistUserImage,
      @NonNull TextView drawerlistUserName, @NonNull RelativeLayout drawerlistUserdetails,
      @NonNull ListView listSlidermenu, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.drawerView2 = drawerView2;
    this.drawerlistContainer = drawerlistContainer;
    this.drawerlistUserId = drawerlistUserId;
    this.drawerlistUserImage = drawerlistUserImage;
    this.drawerlistUserName = drawerlistUserName;
    this.drawerlistUserdetails = drawerlistUserdetails;
    this.listSlidermenu = listSlidermenu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignsDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignsDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the DrawerLayout as the returned root for bind; addView attaches it
    // afterwards when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.campaigns_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignsDrawerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup here, because the root view is the drawer layout; id is left at R.id.container.
      // A root that is not a DrawerLayout throws a ClassCastException here instead of reaching the
      // missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerView2;
      View drawerView2 = ViewBindings.findChildViewById(rootView, id);
      if (drawerView2 == null) {
        break missingId;
      }

      // The resource ids use underscores while the fields use camel case; only the R.id name has
      // to match the layout.
      id = R.id.drawerlist_container;
      LinearLayout drawerlistContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistContainer == null) {
        break missingId;
      }

      id = R.id.drawerlist_userId;
      TextView drawerlistUserId = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistUserId == null) {
        break missingId;
      }

      id = R.id.drawerlist_userImage;
      // The declared type fixes the cast inside the generic lookup. A view of another class under
      // drawerlist_userImage throws a ClassCastException rather than the missing-view exception.
      RoundedShadowImageView drawerlistUserImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistUserImage == null) {
        break missingId;
      }

      id = R.id.drawerlist_userName;
      TextView drawerlistUserName = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistUserName == null) {
        break missingId;
      }

      id = R.id.drawerlist_userdetails;
      RelativeLayout drawerlistUserdetails = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistUserdetails == null) {
        break missingId;
      }

      // list_slidermenu must be a ListView; it is looked up like the header views, and a miss
      // reports this id.
      id = R.id.list_slidermenu;
      ListView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The first two view arguments, rootView and drawerLayout, are the same DrawerLayout
      // instance.
      return new CampaignsDrawerLayoutBinding((DrawerLayout) rootView, container, drawerLayout,
          drawerView2, drawerlistContainer, drawerlistUserId, drawerlistUserImage,
          drawerlistUserName, drawerlistUserdetails, listSlidermenu, toolbar);
    }
    // id names the first lookup that failed, because each break leaves the block immediately.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
