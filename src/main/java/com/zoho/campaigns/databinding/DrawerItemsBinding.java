/*
 * Binds the drawer_items layout to typed fields grouped by name into campaign, mailing, recents
 * and settings sets, each with an ImageView, a TextView and a RelativeLayout. The inflate
 * overloads create the tree from the layout and pass its root to bind. bind looks up each child by
 * ID in a fixed order and throws a NullPointerException carrying the resource name of the first
 * one absent. Only bind calls the private constructor, so each instance has every field set, and
 * drawerlistLayout is the same object as the root.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class DrawerItemsBinding implements ViewBinding {
  /**
   * Root of the tree that bind received. getRoot returns it, and drawerlistLayout refers to the
   * same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerlistCampaignImageview;

  @NonNull
  public final TextView drawerlistCampaignTextcontent;

  /**
   * Not an ID lookup: bind assigns the root itself here, so this field and getRoot() are one
   * object.
   */
  @NonNull
  public final LinearLayout drawerlistLayout;

  @NonNull
  public final ImageView drawerlistMailingImageview;

  @NonNull
  public final RelativeLayout drawerlistMailingLayout;

  @NonNull
  public final TextView drawerlistMailingTextcontent;

  @NonNull
  public final ImageView drawerlistRecentsImageview;

  @NonNull
  public final RelativeLayout drawerlistRecentsLayout;

  @NonNull
  public final TextView drawerlistRecentsTextcontent;

  @NonNull
  public final ImageView drawerlistSettingsImageview;

  @NonNull
  public final RelativeLayout drawerlistSettingsLayout;

  @NonNull
  public final TextView drawerlistSettingsTextcontent;

  /**
   * The campaign group's RelativeLayout breaks the drawerlist<Name>Layout naming used by the
   * mailing, recents and settings groups. Its ID, drawerlistitem_campaign, is the last one bind
   * looks up.
   */
  @NonNull
  public final RelativeLayout drawerlistitemCampaign;

  /**
   * Called only from bind once every lookup has succeeded. It stores references without any
   * checks.
   */
  private DrawerItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawerlistCampaignImageview,
      @NonNull TextView drawerlistCampaignTextcontent, @NonNull LinearLayout drawerlistLayout,
      @NonNull ImageView drawerlistMailingImageview,
      @NonNull RelativeLayout drawerlistMailingLayout,
      @NonNull TextView drawerlistMailingTextcontent,
      @NonNull ImageView drawerlistRecentsImageview,
      @NonNull RelativeLayout drawerlistRecentsLayout,
      @NonNull TextView drawerlistRecentsTextcontent,
      @NonNull ImageView drawerlistSettingsImageview,
      @NonNull RelativeLayout drawerlistSettingsLayout,
      @NonNull TextView drawerlistSettingsTextcontent,
      @NonNull RelativeLayout drawerlistitemCampaign) {
    this.rootView = rootView;
    this.drawerlistCampaignImageview = drawerlistCampaignImageview;
    this.drawerlistCampaignTextcontent = drawerlistCampaignTextcontent;
    this.drawerlistLayout = drawerlistLayout;
    this.drawerlistMailingImageview = drawerlistMailingImageview;
    this.drawerlistMailingLayout = drawerlistMailingLayout;
    this.drawerlistMailingTextcontent = drawerlistMailingTextcontent;
    this.drawerlistRecentsImageview = drawerlistRecentsImageview;
    this.drawerlistRecentsLayout = drawerlistRecentsLayout;
    this.drawerlistRecentsTextcontent = drawerlistRecentsTextcontent;
    this.drawerlistSettingsImageview = drawerlistSettingsImageview;
    this.drawerlistSettingsLayout = drawerlistSettingsLayout;
    this.drawerlistSettingsTextcontent = drawerlistSettingsTextcontent;
    this.drawerlistitemCampaign = drawerlistitemCampaign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's LinearLayout root rather than
    // the parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.drawer_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout because it is cast twice without checks. A root of another
   * type fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static DrawerItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw, with id still holding the ID just
    // tried. The only other way out is the return.
    missingId: {
      // Order decides which ID the error names, since the first missing view in this sequence is
      // reported. For example, a layout lacking both drawerlist_campaign_imageview and
      // drawerlist_settings_layout reports drawerlist_campaign_imageview.
      id = R.id.drawerlist_campaign_imageview;
      ImageView drawerlistCampaignImageview = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistCampaignImageview == null) {
        break missingId;
      }

      id = R.id.drawerlist_campaign_textcontent;
      TextView drawerlistCampaignTextcontent = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistCampaignTextcontent == null) {
        break missingId;
      }

      // This step sits between lookups but never touches id. A missing view reported after this
      // point still names the right ID.
      LinearLayout drawerlistLayout = (LinearLayout) rootView;

      id = R.id.drawerlist_mailing_imageview;
      ImageView drawerlistMailingImageview = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistMailingImageview == null) {
        break missingId;
      }

      id = R.id.drawerlist_mailing_layout;
      RelativeLayout drawerlistMailingLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistMailingLayout == null) {
        break missingId;
      }

      id = R.id.drawerlist_mailing_textcontent;
      TextView drawerlistMailingTextcontent = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistMailingTextcontent == null) {
        break missingId;
      }

      id = R.id.drawerlist_recents_imageview;
      ImageView drawerlistRecentsImageview = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistRecentsImageview == null) {
        break missingId;
      }

      id = R.id.drawerlist_recents_layout;
      RelativeLayout drawerlistRecentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistRecentsLayout == null) {
        break missingId;
      }

      id = R.id.drawerlist_recents_textcontent;
      TextView drawerlistRecentsTextcontent = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistRecentsTextcontent == null) {
        break missingId;
      }

      id = R.id.drawerlist_settings_imageview;
      ImageView drawerlistSettingsImageview = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistSettingsImageview == null) {
        break missingId;
      }

      id = R.id.drawerlist_settings_layout;
      RelativeLayout drawerlistSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistSettingsLayout == null) {
        break missingId;
      }

      id = R.id.drawerlist_settings_textcontent;
      TextView drawerlistSettingsTextcontent = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistSettingsTextcontent == null) {
        break missingId;
      }

      id = R.id.drawerlistitem_campaign;
      RelativeLayout drawerlistitemCampaign = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistitemCampaign == null) {
        break missingId;
      }

      // The root is cast again for the private root field, making rootView and drawerlistLayout
      // the same reference.
      return new DrawerItemsBinding((LinearLayout) rootView, drawerlistCampaignImageview,
          drawerlistCampaignTextcontent, drawerlistLayout, drawerlistMailingImageview,
          drawerlistMailingLayout, drawerlistMailingTextcontent, drawerlistRecentsImageview,
          drawerlistRecentsLayout, drawerlistRecentsTextcontent, drawerlistSettingsImageview,
          drawerlistSettingsLayout, drawerlistSettingsTextcontent, drawerlistitemCampaign);
    }
    // id holds whatever was set just before the failing break. getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
