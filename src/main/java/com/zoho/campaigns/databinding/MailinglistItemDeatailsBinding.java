/*
 * Binds the views of the mailinglist_item_deatails layout, whose root is a ScrollView, to typed
 * final fields. inflate builds the tree and passes its root to bind, and bind can also be called
 * on a tree built elsewhere. bind requires twenty-six child ids, looked up in a fixed order, and
 * also needs the root itself to be a ScrollView. It constructs the binding only when all of these
 * hold; otherwise it throws a NullPointerException that names the first absent id. The fields are
 * set once and never change.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class MailinglistItemDeatailsBinding implements ViewBinding {
  /**
   * Top of the tree and the value getRoot returns; bind fills it by casting the passed view, so it
   * is the same object as mailinglistItemdetailsScrollview.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * dashBoardDivider, segmentsDivider and subscribersDivider are typed as plain View, so their ids
   * may sit on any view class.
   */
  @NonNull
  public final View dashBoardDivider;

  @NonNull
  public final TextView mailingBounceCount;

  @NonNull
  public final RelativeLayout mailingBounceLayout;

  @NonNull
  public final TextView mailingBounceText;

  @NonNull
  public final TextView mailingDashboard;

  @NonNull
  public final TextView mailingDashboardCampaigndetailsName;

  /**
   * bind casts the view under this id to LinearLayout, so the layout must declare it on a
   * LinearLayout or a subclass; the same holds for mailingSegmentLayout and
   * mailinglistItemdetails.
   */
  @NonNull
  public final LinearLayout mailingDashboardLayout;

  @NonNull
  public final TextView mailingDashboardListoverviewName;

  @NonNull
  public final TextView mailingDashboardLocalsubscribrsName;

  @NonNull
  public final TextView mailingDashboardUseragentName;

  @NonNull
  public final TextView mailingSegment;

  @NonNull
  public final LinearLayout mailingSegmentLayout;

  @NonNull
  public final TextView mailingSegmentName;

  /**
   * bind casts this and the other three RelativeLayout fields from their lookups, so a different
   * view class under one of these ids throws ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout mailingSegmentsItem;

  @NonNull
  public final TextView mailingSegmentsUserid;

  @NonNull
  public final TextView mailingSubscrbrCount;

  @NonNull
  public final TextView mailingSubscrbrHeader;

  @NonNull
  public final TextView mailingSubscrbrText;

  @NonNull
  public final RelativeLayout mailingSubscribrLayout;

  @NonNull
  public final TextView mailingUnsubscrbrCount;

  @NonNull
  public final TextView mailingUnsubscrbrText;

  @NonNull
  public final RelativeLayout mailingUnsubscribrLayout;

  @NonNull
  public final LinearLayout mailinglistItemdetails;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() return one
   * ScrollView.
   */
  @NonNull
  public final ScrollView mailinglistItemdetailsScrollview;

  @NonNull
  public final View segmentsDivider;

  @NonNull
  public final View subscribersDivider;

  @NonNull
  public final TextView unknownUseragent;

  /**
   * Private, so every instance comes from bind after each view has been found; nothing here checks
   * the arguments again.
   */
  private MailinglistItemDeatailsBinding(@NonNull ScrollView rootView,
      @NonNull View dashBoardDivider, @NonNull TextView mailingBounceCount,
      @NonNull RelativeLayout mailingBounceLayout, @NonNull TextView mailingBounceText,
      @NonNull TextView mailingDashboard, @NonNull TextView mailingDashboardCampaigndetailsName,
      @NonNull LinearLayout mailingDashboardLayout,
      @NonNull TextView mailingDashboardListoverviewName,
      @NonNull TextView mailingDashboardLocalsubscribrsName,
      @NonNull TextView mailingDashboardUseragentName, @NonNull TextView mailingSegment,
      @NonNull LinearLayout mailingSegmentLayout, @NonNull TextView mailingSegmentName,
      @NonNull RelativeLayout mailingSegmentsItem, @NonNull TextView mailingSegmentsUserid,
      @NonNull TextView mailingSubscrbrCount, @NonNull TextView mailingSubscrbrHeader,
      @NonNull TextView mailingSubscrbrText, @NonNull RelativeLayout mailingSubscribrLayout,
      @NonNull TextView mailingUnsubscrbrCount, @NonNull TextView mailingUnsubscrbrText,
      @NonNull RelativeLayout mailingUnsubscribrLayout,
      @NonNull LinearLayout mailinglistItemdetails, @NonNull ScrollView mailinglistItemdetailsScrollview,
      @NonNull View segmentsDivider, @NonNull View subscribersDivider,
      @NonNull TextView unknownUseragent) {
    this.rootView = rootView;
    this.dashBoardDivider = dashBoardDivider;
    this.mailingBounceCount = mailingBounceCount;
    this.mailingBounceLayout = mailingBounceLayout;
    this.mailingBounceText = mailingBounceText;
    this.mailingDashboard = mailingDashboard;
    this.mailingDashboardCampaigndetailsName = mailingDashboardCampaigndetailsName;
    this.mailingDashboardLayout = mailingDashboardLayout;
    this.mailingDashboardListoverviewName = mailingDashboardListoverviewName;
    this.mailingDashboardLocalsubscribrsName = mailingDashboardLocalsubscribrsName;
    this.mailingDashboardUseragentName = mailingDashboardUseragentName;
    this.mailingSegment = mailingSegment;
    this.mailingSegmentLayout = mailingSegmentLayout;
    this.mailingSegmentName = mailingSegmentName;
    this.mailingSegmentsItem = mailingSegmentsItem;
    this.mailingSegmentsUserid = mailingSegmentsUserid;
    this.mailingSubscrbrCount = mailingSubscrbrCount;
    this.mailingSubscrbrHeader = mailingSubscrbrHeader;
    this.mailingSubscrbrText = mailingSubscrbrText;
    this.mailingSubscribrLayout = mailingSubscribrLayout;
    this.mailingUnsubscrbrCount = mailingUnsubscrbrCount;
    this.mailingUnsubscrbrText = mailingUnsubscrbrText;
    this.mailingUnsubscribrLayout = mailingUnsubscribrLayout;
    this.mailinglistItemdetails = mailinglistItemdetails;
    this.mailinglistItemdetailsScrollview = mailinglistItemdetailsScrollview;
    this.segmentsDivider = segmentsDivider;
    this.subscribersDivider = subscribersDivider;
    this.unknownUseragent = unknownUseragent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MailinglistItemDeatailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached; the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailinglistItemDeatailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive the root's layout params
    // from parent and return the layout's root, not parent; attachment is done by hand below. A
    // true attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.mailinglist_item_deatails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static MailinglistItemDeatailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits early through break at the first null lookup, skipping the construction; id
    // is set before each lookup, so after a break it holds the id that failed.
    missingId: {
      id = R.id.dashBoardDivider;
      // findChildViewById searches only the descendants of rootView and yields null when none has
      // this id.
      View dashBoardDivider = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardDivider == null) {
        break missingId;
      }

      id = R.id.mailing_bounce_count;
      // The generic result is cast to TextView on assignment, so a view of another class under
      // mailing_bounce_count throws ClassCastException before the null check is reached.
      TextView mailingBounceCount = ViewBindings.findChildViewById(rootView, id);
      if (mailingBounceCount == null) {
        break missingId;
      }

      id = R.id.mailing_bounce_layout;
      RelativeLayout mailingBounceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingBounceLayout == null) {
        break missingId;
      }

      id = R.id.mailing_bounce_text;
      TextView mailingBounceText = ViewBindings.findChildViewById(rootView, id);
      if (mailingBounceText == null) {
        break missingId;
      }

      id = R.id.mailing_dashboard;
      TextView mailingDashboard = ViewBindings.findChildViewById(rootView, id);
      if (mailingDashboard == null) {
        break missingId;
      }

      id = R.id.mailing_dashboard_campaigndetails_name;
      TextView mailingDashboardCampaigndetailsName = ViewBindings.findChildViewById(rootView, id);
      if (mailingDashboardCampaigndetailsName == null) {
        break missingId;
      }

      id = R.id.mailing_dashboard_layout;
      // Example: if the first six ids are found but mailing_dashboard_layout is absent, the break
      // leaves id at R.id.mailing_dashboard_layout, and the seventeen remaining lookups and the
      // root cast never run.
      LinearLayout mailingDashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingDashboardLayout == null) {
        break missingId;
      }

      id = R.id.mailing_dashboard_listoverview_name;
      TextView mailingDashboardListoverviewName = ViewBindings.findChildViewById(rootView, id);
      if (mailingDashboardListoverviewName == null) {
        break missingId;
      }

      id = R.id.mailing_dashboard_localsubscribrs_name;
      TextView mailingDashboardLocalsubscribrsName = ViewBindings.findChildViewById(rootView, id);
      if (mailingDashboardLocalsubscribrsName == null) {
        break missingId;
      }

      id = R.id.mailing_dashboard_useragent_name;
      TextView mailingDashboardUseragentName = ViewBindings.findChildViewById(rootView, id);
      if (mailingDashboardUseragentName == null) {
        break missingId;
      }

      id = R.id.mailing_segment;
      TextView mailingSegment = ViewBindings.findChildViewById(rootView, id);
      if (mailingSegment == null) {
        break missingId;
      }

      id = R.id.mailing_segment_layout;
      LinearLayout mailingSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingSegmentLayout == null) {
        break missingId;
      }

      id = R.id.mailing_segment_name;
      TextView mailingSegmentName = ViewBindings.findChildViewById(rootView, id);
      if (mailingSegmentName == null) {
        break missingId;
      }

      id = R.id.mailing_segments_item;
      RelativeLayout mailingSegmentsItem = ViewBindings.findChildViewById(rootView, id);
      if (mailingSegmentsItem == null) {
        break missingId;
      }

      id = R.id.mailing_segments_userid;
      TextView mailingSegmentsUserid = ViewBindings.findChildViewById(rootView, id);
      if (mailingSegmentsUserid == null) {
        break missingId;
      }

      id = R.id.mailing_subscrbr_count;
      TextView mailingSubscrbrCount = ViewBindings.findChildViewById(rootView, id);
      if (mailingSubscrbrCount == null) {
        break missingId;
      }

      id = R.id.mailing_subscrbr_header;
      TextView mailingSubscrbrHeader = ViewBindings.findChildViewById(rootView, id);
      if (mailingSubscrbrHeader == null) {
        break missingId;
      }

      id = R.id.mailing_subscrbr_text;
      TextView mailingSubscrbrText = ViewBindings.findChildViewById(rootView, id);
      if (mailingSubscrbrText == null) {
        break missingId;
      }

      id = R.id.mailing_subscribr_layout;
      RelativeLayout mailingSubscribrLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingSubscribrLayout == null) {
        break missingId;
      }

      id = R.id.mailing_unsubscrbr_count;
      TextView mailingUnsubscrbrCount = ViewBindings.findChildViewById(rootView, id);
      if (mailingUnsubscrbrCount == null) {
        break missingId;
      }

      id = R.id.mailing_unsubscrbr_text;
      TextView mailingUnsubscrbrText = ViewBindings.findChildViewById(rootView, id);
      if (mailingUnsubscrbrText == null) {
        break missingId;
      }

      id = R.id.mailing_unsubscribr_layout;
      RelativeLayout mailingUnsubscribrLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingUnsubscribrLayout == null) {
        break missingId;
      }

      id = R.id.mailinglist_itemdetails;
      // Looked up below the root, so this LinearLayout is a descendant of the ScrollView and is
      // never the root itself.
      LinearLayout mailinglistItemdetails = ViewBindings.findChildViewById(rootView, id);
      if (mailinglistItemdetails == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookup helper does not match
      // rootView itself; a root that is not a ScrollView throws ClassCastException here, only
      // after the twenty-three lookups before it have passed.
      ScrollView mailinglistItemdetailsScrollview = (ScrollView) rootView;

      id = R.id.segmentsDivider;
      View segmentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (segmentsDivider == null) {
        break missingId;
      }

      id = R.id.subscribersDivider;
      View subscribersDivider = ViewBindings.findChildViewById(rootView, id);
      if (subscribersDivider == null) {
        break missingId;
      }

      id = R.id.unknown_useragent;
      TextView unknownUseragent = ViewBindings.findChildViewById(rootView, id);
      if (unknownUseragent == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null and the root cast succeeded.
      return new MailinglistItemDeatailsBinding((ScrollView) rootView, dashBoardDivider,
          mailingBounceCount, mailingBounceLayout, mailingBounceText, mailingDashboard,
          mailingDashboardCampaigndetailsName, mailingDashboardLayout, mailingDashboardListoverviewName,
          mailingDashboardLocalsubscribrsName, mailingDashboardUseragentName, mailingSegment,
          mailingSegmentLayout, mailingSegmentName, mailingSegmentsItem, mailingSegmentsUserid,
          mailingSubscrbrCount, mailingSubscrbrHeader, mailingSubscrbrText, mailingSubscribrLayout,
          mailingUnsubscrbrCount, mailingUnsubscrbrText, mailingUnsubscribrLayout,
          mailinglistItemdetails, mailinglistItemdetailsScrollview, segmentsDivider, subscribersDivider,
          unknownUseragent);
    }
    // Only reached by a break; getResourceName maps the numeric id to its package-qualified name
    // in the form package:id/entry, so the exception message ends with a name such as one ending
    // in id/mailing_bounce_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
