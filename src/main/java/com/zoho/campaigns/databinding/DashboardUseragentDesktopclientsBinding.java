/*
 * Gives typed access to the dashboard_useragent_desktopclients layout. That layout has a
 * ScrollView root, a CardView, two LinearLayouts, five rows that each have an ImageView, a count
 * TextView, a label TextView and a RelativeLayout, plus one more TextView, desktopemailView. The
 * inflate methods create the view tree and pass its root to bind. bind resolves the 24 child views
 * by id and treats the root as the 25th field. It stops with a NullPointerException at the first
 * missing view and otherwise builds the instance through the private constructor.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * All 25 public fields are final and set once by the constructor, which only bind calls.
 * dashboardUseragentScrolview and rootView refer to the same ScrollView.
 */
public final class DashboardUseragentDesktopclientsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by lookup beneath the root, like every field except dashboardUseragentScrolview.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dashboardDesktopemailLayout;

  /**
   * Looked up by its own id, dashboard_desktopemail_layout1, separately from
   * dashboardDesktopemailLayout; each must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout dashboardDesktopemailLayout1;

  /**
   * Not a child lookup: bind fills it by casting the root, so it is the object getRoot returns.
   */
  @NonNull
  public final ScrollView dashboardUseragentScrolview;

  /**
   * The five desktop...Image fields pair by their middle name part with the desktopemail...Count,
   * ...Layout and ...View fields below, giving one four-view row per name.
   */
  @NonNull
  public final ImageView desktopApplemailImage;

  @NonNull
  public final ImageView desktopLotusImage;

  @NonNull
  public final ImageView desktopOthersImage;

  @NonNull
  public final ImageView desktopOutlookImage;

  @NonNull
  public final ImageView desktopThunderbirdImage;

  /**
   * Count, Layout and View fields for one row sit together here and are checked together in bind
   * before the next row.
   */
  @NonNull
  public final TextView desktopemailApplemailCount;

  @NonNull
  public final RelativeLayout desktopemailApplemailLayout;

  @NonNull
  public final TextView desktopemailApplemailView;

  @NonNull
  public final TextView desktopemailLotusCount;

  @NonNull
  public final RelativeLayout desktopemailLotusLayout;

  @NonNull
  public final TextView desktopemailLotusView;

  @NonNull
  public final TextView desktopemailOthersCount;

  @NonNull
  public final RelativeLayout desktopemailOthersLayout;

  @NonNull
  public final TextView desktopemailOthersView;

  @NonNull
  public final TextView desktopemailOutlookCount;

  @NonNull
  public final RelativeLayout desktopemailOutlookLayout;

  @NonNull
  public final TextView desktopemailOutlookView;

  @NonNull
  public final TextView desktopemailThunderbirdCount;

  @NonNull
  public final RelativeLayout desktopemailThunderbirdLayout;

  @NonNull
  public final TextView desktopemailThunderbirdView;

  /**
   * The only TextView that belongs to no row; it is the last view bind looks up.
   */
  @NonNull
  public final TextView desktopemailView;

  /**
   * Takes the 25 views in the order bind passes them. Many arguments share a type, so swapping two
   * TextViews would still compile but bind each field to the other's view. The order here and in
   * bind's call must stay in step.
   */
  private DashboardUseragentDesktopclientsBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardView, @NonNull LinearLayout dashboardDesktopemailLayout,
      @NonNull LinearLayout dashboardDesktopemailLayout1,
      @NonNull ScrollView dashboardUseragentScrolview, @NonNull ImageView desktopApplemailImage,
      @NonNull ImageView desktopLotusImage, @NonNull ImageView desktopOthersImage,
      @NonNull ImageView desktopOutlookImage, @NonNull ImageView desktopThunderbirdImage,
      @NonNull TextView desktopemailApplemailCount,
      @NonNull RelativeLayout desktopemailApplemailLayout,
      @NonNull TextView desktopemailApplemailView, @NonNull TextView desktopemailLotusCount,
      @NonNull RelativeLayout desktopemailLotusLayout, @NonNull TextView desktopemailLotusView,
      @NonNull TextView desktopemailOthersCount, @NonNull RelativeLayout desktopemailOthersLayout,
      @NonNull TextView desktopemailOthersView, @NonNull TextView desktopemailOutlookCount,
      @NonNull RelativeLayout desktopemailOutlookLayout,
      @NonNull TextView desktopemailOutlookView,
      @NonNull TextView desktopemailThunderbirdCount,
      @NonNull RelativeLayout desktopemailThunderbirdLayout,
      @NonNull TextView desktopemailThunderbirdView, @NonNull TextView desktopemailView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dashboardDesktopemailLayout = dashboardDesktopemailLayout;
    this.dashboardDesktopemailLayout1 = dashboardDesktopemailLayout1;
    this.dashboardUseragentScrolview = dashboardUseragentScrolview;
    this.desktopApplemailImage = desktopApplemailImage;
    this.desktopLotusImage = desktopLotusImage;
    this.desktopOthersImage = desktopOthersImage;
    this.desktopOutlookImage = desktopOutlookImage;
    this.desktopThunderbirdImage = desktopThunderbirdImage;
    this.desktopemailApplemailCount = desktopemailApplemailCount;
    this.desktopemailApplemailLayout = desktopemailApplemailLayout;
    this.desktopemailApplemailView = desktopemailApplemailView;
    this.desktopemailLotusCount = desktopemailLotusCount;
    this.desktopemailLotusLayout = desktopemailLotusLayout;
    this.desktopemailLotusView = desktopemailLotusView;
    this.desktopemailOthersCount = desktopemailOthersCount;
    this.desktopemailOthersLayout = desktopemailOthersLayout;
    this.desktopemailOthersView = desktopemailOthersView;
    this.desktopemailOutlookCount = desktopemailOutlookCount;
    this.desktopemailOutlookLayout = desktopemailOutlookLayout;
    this.desktopemailOutlookView = desktopemailOutlookView;
    this.desktopemailThunderbirdCount = desktopemailThunderbirdCount;
    this.desktopemailThunderbirdLayout = desktopemailThunderbirdLayout;
    this.desktopemailThunderbirdView = desktopemailThunderbirdView;
    this.desktopemailView = desktopemailView;
  }

  /**
   * Narrows ViewBinding's return type to ScrollView; the result is the object also held in
   * dashboardUseragentScrolview.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardUseragentDesktopclientsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardUseragentDesktopclientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the view is attached below by addView only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_useragent_desktopclients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardUseragentDesktopclientsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in id.
    int id;
    // Lookups follow field order, and the first failure leaves the block. For example, if cardView
    // is present but dashboard_desktopemail_layout and desktop_lotus_image are both missing, id
    // ends as R.id.dashboard_desktopemail_layout and the message names only that entry.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches beneath rootView. A found view of another class throws
      // ClassCastException at this assignment, before the null check.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dashboard_desktopemail_layout;
      LinearLayout dashboardDesktopemailLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDesktopemailLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_desktopemail_layout1;
      LinearLayout dashboardDesktopemailLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDesktopemailLayout1 == null) {
        break missingId;
      }

      // The root cast comes after three lookups, so if any of them fails the NullPointerException
      // is thrown first. Otherwise, a root that is not a ScrollView throws ClassCastException
      // here.
      ScrollView dashboardUseragentScrolview = (ScrollView) rootView;

      // The five images are checked before any row's TextViews, so a missing image is reported
      // ahead of a missing count or label.
      id = R.id.desktop_applemail_image;
      ImageView desktopApplemailImage = ViewBindings.findChildViewById(rootView, id);
      if (desktopApplemailImage == null) {
        break missingId;
      }

      id = R.id.desktop_lotus_image;
      ImageView desktopLotusImage = ViewBindings.findChildViewById(rootView, id);
      if (desktopLotusImage == null) {
        break missingId;
      }

      id = R.id.desktop_others_image;
      ImageView desktopOthersImage = ViewBindings.findChildViewById(rootView, id);
      if (desktopOthersImage == null) {
        break missingId;
      }

      id = R.id.desktop_outlook_image;
      ImageView desktopOutlookImage = ViewBindings.findChildViewById(rootView, id);
      if (desktopOutlookImage == null) {
        break missingId;
      }

      id = R.id.desktop_thunderbird_image;
      ImageView desktopThunderbirdImage = ViewBindings.findChildViewById(rootView, id);
      if (desktopThunderbirdImage == null) {
        break missingId;
      }

      // From here each row's count, layout and view are checked in turn, so a missing view in an
      // earlier row hides one missing in a later row.
      id = R.id.desktopemail_applemail_count;
      TextView desktopemailApplemailCount = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailApplemailCount == null) {
        break missingId;
      }

      id = R.id.desktopemail_applemail_layout;
      RelativeLayout desktopemailApplemailLayout = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailApplemailLayout == null) {
        break missingId;
      }

      id = R.id.desktopemail_applemail_view;
      TextView desktopemailApplemailView = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailApplemailView == null) {
        break missingId;
      }

      id = R.id.desktopemail_lotus_count;
      TextView desktopemailLotusCount = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailLotusCount == null) {
        break missingId;
      }

      id = R.id.desktopemail_lotus_layout;
      RelativeLayout desktopemailLotusLayout = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailLotusLayout == null) {
        break missingId;
      }

      id = R.id.desktopemail_lotus_view;
      TextView desktopemailLotusView = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailLotusView == null) {
        break missingId;
      }

      // The others row is checked third among the rows; its failure reports
      // desktopemail_others_count, _layout or _view by whichever is absent first.
      id = R.id.desktopemail_others_count;
      TextView desktopemailOthersCount = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailOthersCount == null) {
        break missingId;
      }

      id = R.id.desktopemail_others_layout;
      RelativeLayout desktopemailOthersLayout = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailOthersLayout == null) {
        break missingId;
      }

      id = R.id.desktopemail_others_view;
      TextView desktopemailOthersView = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailOthersView == null) {
        break missingId;
      }

      id = R.id.desktopemail_outlook_count;
      TextView desktopemailOutlookCount = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailOutlookCount == null) {
        break missingId;
      }

      id = R.id.desktopemail_outlook_layout;
      RelativeLayout desktopemailOutlookLayout = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailOutlookLayout == null) {
        break missingId;
      }

      id = R.id.desktopemail_outlook_view;
      TextView desktopemailOutlookView = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailOutlookView == null) {
        break missingId;
      }

      id = R.id.desktopemail_thunderbird_count;
      TextView desktopemailThunderbirdCount = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailThunderbirdCount == null) {
        break missingId;
      }

      id = R.id.desktopemail_thunderbird_layout;
      RelativeLayout desktopemailThunderbirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailThunderbirdLayout == null) {
        break missingId;
      }

      id = R.id.desktopemail_thunderbird_view;
      TextView desktopemailThunderbirdView = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailThunderbirdView == null) {
        break missingId;
      }

      // Last check; once it passes, id is not read again, because it matters only on the failure
      // path below.
      id = R.id.desktopemail_view;
      TextView desktopemailView = ViewBindings.findChildViewById(rootView, id);
      if (desktopemailView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. The root is cast again here
      // and is the same object as dashboardUseragentScrolview.
      return new DashboardUseragentDesktopclientsBinding((ScrollView) rootView, cardView,
          dashboardDesktopemailLayout, dashboardDesktopemailLayout1, dashboardUseragentScrolview,
          desktopApplemailImage, desktopLotusImage, desktopOthersImage, desktopOutlookImage,
          desktopThunderbirdImage, desktopemailApplemailCount, desktopemailApplemailLayout,
          desktopemailApplemailView, desktopemailLotusCount, desktopemailLotusLayout,
          desktopemailLotusView, desktopemailOthersCount, desktopemailOthersLayout,
          desktopemailOthersView, desktopemailOutlookCount, desktopemailOutlookLayout,
          desktopemailOutlookView, desktopemailThunderbirdCount, desktopemailThunderbirdLayout,
          desktopemailThunderbirdView, desktopemailView);
    }
    // getResourceName maps id to its full package:type/entry name. A missing desktop_others_image,
    // for example, shows up by that entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is signalled by this same NullPointerException; only the resource name in
    // the message tells which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
