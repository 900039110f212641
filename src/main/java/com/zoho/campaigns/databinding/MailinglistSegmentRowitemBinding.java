/*
 * Wraps an inflated mailing-list segment row, a RelativeLayout holding two TextViews, in an object
 * that exposes those views as typed fields. Both inflate overloads end in bind, which looks up
 * each required child by id, throws with the name of the first one missing, and otherwise builds
 * the instance through the private constructor. The root layout is reachable both from getRoot and
 * from mailingsegmentInflateLayout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class MailinglistSegmentRowitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mailinginflateSegmentName;

  @NonNull
  public final TextView mailinginflateSegmentsUserid;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root rather than
   * by searching for it.
   */
  @NonNull
  public final RelativeLayout mailingsegmentInflateLayout;

  private MailinglistSegmentRowitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mailinginflateSegmentName, @NonNull TextView mailinginflateSegmentsUserid,
      @NonNull RelativeLayout mailingsegmentInflateLayout) {
    this.rootView = rootView;
    this.mailinginflateSegmentName = mailinginflateSegmentName;
    this.mailinginflateSegmentsUserid = mailinginflateSegmentsUserid;
    this.mailingsegmentInflateLayout = mailingsegmentInflateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailinglistSegmentRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailinglistSegmentRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // without adding the view. The row is attached separately, so bind always receives the row
    // itself and never the parent.
    View root = inflater.inflate(R.layout.mailinglist_segment_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailinglistSegmentRowitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break carries the id that was not found. If
      // both TextViews are absent, the message names mailinginflate_segment_name, because it is
      // checked first.
      id = R.id.mailinginflate_segment_name;
      TextView mailinginflateSegmentName = ViewBindings.findChildViewById(rootView, id);
      if (mailinginflateSegmentName == null) {
        break missingId;
      }

      id = R.id.mailinginflate_segments_userid;
      TextView mailinginflateSegmentsUserid = ViewBindings.findChildViewById(rootView, id);
      if (mailinginflateSegmentsUserid == null) {
        break missingId;
      }

      RelativeLayout mailingsegmentInflateLayout = (RelativeLayout) rootView;

      return new MailinglistSegmentRowitemBinding((RelativeLayout) rootView,
          mailinginflateSegmentName, mailinginflateSegmentsUserid, mailingsegmentInflateLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
