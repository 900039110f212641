/*
 * Binds the campaign survey details layout, whose root must be a ScrollView, to typed references
 * for its labels, counts, links, dividers and containers. A caller either inflates the layout
 * through one of the two inflate methods or hands an already inflated tree to bind. Both routes
 * end in bind, which looks up each required child by ID and passes them all to the private
 * constructor. Construction happens only once every lookup has succeeded, so a returned binding
 * never holds a null view. The first absent view instead stops binding with a NullPointerException
 * naming its resource ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * Instances are made only by bind, and every view field is final, so a binding keeps the same
 * views for its whole life.
 */
public final class CampaignDetailssurveyFragmentBinding implements ViewBinding {
  /**
   * Top-level view of the inflated tree, returned by getRoot; it is the same object as
   * campaignsSurvey.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView campaigndetailSurveyLink;

  @NonNull
  public final TextView campaigndetailSurveypreviewLink;

  @NonNull
  public final TextView campaigndetailsSurveyGuests;

  @NonNull
  public final RelativeLayout campaigndetailsSurveyLayout;

  @NonNull
  public final LinearLayout campaigndetailsSurveyRecipients;

  @NonNull
  public final TextView campaigndetailsSurveySubscribers;

  @NonNull
  public final TextView campaigndetailsSurveylabel;

  @NonNull
  public final TextView campaigndetailsSurveyname;

  @NonNull
  public final LinearLayout campaigndetailsSuveryParent;

  @NonNull
  public final TextView campaigndetailssurveyGuestsCompletedcount;

  @NonNull
  public final TextView campaigndetailssurveyGuestsCompletedtext;

  @NonNull
  public final TextView campaigndetailssurveyGuestsStartedcount;

  @NonNull
  public final TextView campaigndetailssurveyGuestsStartedtext;

  @NonNull
  public final TextView campaigndetailssurveySubscribersCompletedcount;

  @NonNull
  public final TextView campaigndetailssurveySubscribersCompletedtext;

  @NonNull
  public final TextView campaigndetailssurveySubscribersStartedcount;

  @NonNull
  public final TextView campaigndetailssurveySubscribersStartedtext;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this field and getRoot refer to
   * one ScrollView.
   */
  @NonNull
  public final ScrollView campaignsSurvey;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View detailsViewDivider;

  @NonNull
  public final View recipientsDivider2;

  @NonNull
  public final LinearLayout surveyParent;

  @NonNull
  public final View uniqueopenedSubscribersDivider;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field set to a
   * view that was actually found. Argument order must match the call at the end of bind. Most
   * parameters are TextViews, so swapping two of them would still compile and silently mix up the
   * fields.
   */
  private CampaignDetailssurveyFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView campaigndetailSurveyLink, @NonNull TextView campaigndetailSurveypreviewLink,
      @NonNull TextView campaigndetailsSurveyGuests,
      @NonNull RelativeLayout campaigndetailsSurveyLayout,
      @NonNull LinearLayout campaigndetailsSurveyRecipients,
      @NonNull TextView campaigndetailsSurveySubscribers,
      @NonNull TextView campaigndetailsSurveylabel, @NonNull TextView campaigndetailsSurveyname,
      @NonNull LinearLayout campaigndetailsSuveryParent,
      @NonNull TextView campaigndetailssurveyGuestsCompletedcount,
      @NonNull TextView campaigndetailssurveyGuestsCompletedtext,
      @NonNull TextView campaigndetailssurveyGuestsStartedcount,
      @NonNull TextView campaigndetailssurveyGuestsStartedtext,
      @NonNull TextView campaigndetailssurveySubscribersCompletedcount,
      @NonNull TextView campaigndetailssurveySubscribersCompletedtext,
      @NonNull TextView campaigndetailssurveySubscribersStartedcount,
      @NonNull TextView campaigndetailssurveySubscribersStartedtext,
      @NonNull ScrollView campaignsSurvey, @NonNull CardView cardView,
      @NonNull View detailsViewDivider, @NonNull View recipientsDivider2,
      @NonNull LinearLayout surveyParent, @NonNull View uniqueopenedSubscribersDivider) {
    this.rootView = rootView;
    this.campaigndetailSurveyLink = campaigndetailSurveyLink;
    this.campaigndetailSurveypreviewLink = campaigndetailSurveypreviewLink;
    this.campaigndetailsSurveyGuests = campaigndetailsSurveyGuests;
    this.campaigndetailsSurveyLayout = campaigndetailsSurveyLayout;
    this.campaigndetailsSurveyRecipients = campaigndetailsSurveyRecipients;
    this.campaigndetailsSurveySubscribers = campaigndetailsSurveySubscribers;
    this.campaigndetailsSurveylabel = campaigndetailsSurveylabel;
    this.campaigndetailsSurveyname = campaigndetailsSurveyname;
    this.campaigndetailsSuveryParent = campaigndetailsSuveryParent;
    this.campaigndetailssurveyGuestsCompletedcount = campaigndetailssurveyGuestsCompletedcount;
    this.campaigndetailssurveyGuestsCompletedtext = campaigndetailssurveyGuestsCompletedtext;
    this.campaigndetailssurveyGuestsStartedcount = campaigndetailssurveyGuestsStartedcount;
    this.campaigndetailssurveyGuestsStartedtext = campaigndetailssurveyGuestsStartedtext;
    this.campaigndetailssurveySubscribersCompletedcount = campaigndetailssurveySubscribersCompletedcount;
    this.campaigndetailssurveySubscribersCompletedtext = campaigndetailssurveySubscribersCompletedtext;
    this.campaigndetailssurveySubscribersStartedcount = campaigndetailssurveySubscribersStartedcount;
    this.campaigndetailssurveySubscribersStartedtext = campaigndetailssurveySubscribersStartedtext;
    this.campaignsSurvey = campaignsSurvey;
    this.cardView = cardView;
    this.detailsViewDivider = detailsViewDivider;
    this.recipientsDivider2 = recipientsDivider2;
    this.surveyParent = surveyParent;
    this.uniqueopenedSubscribersDivider = uniqueopenedSubscribersDivider;
  }

  /**
   * Returns the root as its concrete ScrollView type, narrowing the View return type declared by
   * ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree by passing a null parent and false. With no parent, the inflater does
   * not generate layout params for the root, and nothing is attached.
   */
  @NonNull
  public static CampaignDetailssurveyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that suit that parent.
   * Attaching is always done here by addView rather than by the inflater, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static CampaignDetailssurveyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_detailssurvey_fragment, parent, false);
    // The root is added before bind runs, so it is already in the parent even if bind then throws
    // for a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required views in a fixed order, and the first one not found ends the walk. Later
   * IDs are never checked, and the error names only that first missing ID. rootView must be the
   * ScrollView root of this layout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static CampaignDetailssurveyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // The labeled block lets every failed lookup share one error path. A break skips the return
    // and lands after the block, where id still holds the ID that was being looked up.
    missingId: {
      id = R.id.campaigndetail_survey_link;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // assignment's type. A view with this ID but a different class therefore throws
      // ClassCastException rather than taking the missing-ID path.
      TextView campaigndetailSurveyLink = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailSurveyLink == null) {
        break missingId;
      }

      id = R.id.campaigndetail_surveypreview_link;
      TextView campaigndetailSurveypreviewLink = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailSurveypreviewLink == null) {
        break missingId;
      }

      id = R.id.campaigndetails_survey_guests;
      TextView campaigndetailsSurveyGuests = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsSurveyGuests == null) {
        break missingId;
      }

      id = R.id.campaigndetails_surveyLayout;
      RelativeLayout campaigndetailsSurveyLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsSurveyLayout == null) {
        break missingId;
      }

      id = R.id.campaigndetails_survey_recipients;
      LinearLayout campaigndetailsSurveyRecipients = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsSurveyRecipients == null) {
        break missingId;
      }

      id = R.id.campaigndetails_survey_subscribers;
      TextView campaigndetailsSurveySubscribers = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsSurveySubscribers == null) {
        break missingId;
      }

      id = R.id.campaigndetails_surveylabel;
      TextView campaigndetailsSurveylabel = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsSurveylabel == null) {
        break missingId;
      }

      id = R.id.campaigndetails_surveyname;
      TextView campaigndetailsSurveyname = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsSurveyname == null) {
        break missingId;
      }

      id = R.id.campaigndetails_suvery_parent;
      LinearLayout campaigndetailsSuveryParent = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsSuveryParent == null) {
        break missingId;
      }

      // Example: if the layout lacked campaigndetailssurvey_guests_completedcount, the walk would
      // stop here with id set to that ID. The message would then read "Missing required view with
      // ID:" followed by that resource's full name.
      id = R.id.campaigndetailssurvey_guests_completedcount;
      TextView campaigndetailssurveyGuestsCompletedcount = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailssurveyGuestsCompletedcount == null) {
        break missingId;
      }

      id = R.id.campaigndetailssurvey_guests_completedtext;
      TextView campaigndetailssurveyGuestsCompletedtext = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailssurveyGuestsCompletedtext == null) {
        break missingId;
      }

      id = R.id.campaigndetailssurvey_guests_startedcount;
      TextView campaigndetailssurveyGuestsStartedcount = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailssurveyGuestsStartedcount == null) {
        break missingId;
      }

      id = R.id.campaigndetailssurvey_guests_startedtext;
      TextView campaigndetailssurveyGuestsStartedtext = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailssurveyGuestsStartedtext == null) {
        break missingId;
      }

      id = R.id.campaigndetailssurvey_subscribers_completedcount;
      TextView campaigndetailssurveySubscribersCompletedcount = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailssurveySubscribersCompletedcount == null) {
        break missingId;
      }

      id = R.id.campaigndetailssurvey_subscribers_completedtext;
      TextView campaigndetailssurveySubscribersCompletedtext = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailssurveySubscribersCompletedtext == null) {
        break missingId;
      }

      id = R.id.campaigndetailssurvey_subscribers_startedcount;
      TextView campaigndetailssurveySubscribersStartedcount = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailssurveySubscribersStartedcount == null) {
        break missingId;
      }

      id = R.id.campaigndetailssurvey_subscribers_startedtext;
      TextView campaigndetailssurveySubscribersStartedtext = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailssurveySubscribersStartedtext == null) {
        break missingId;
      }

      // No lookup and no id update here: the root itself is used. A root that is not a ScrollView
      // throws ClassCastException instead of the missing-ID error.
      ScrollView campaignsSurvey = (ScrollView) rootView;

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.details_view_divider;
      View detailsViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsViewDivider == null) {
        break missingId;
      }

      id = R.id.recipients_Divider2;
      View recipientsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (recipientsDivider2 == null) {
        break missingId;
      }

      id = R.id.survey_parent;
      LinearLayout surveyParent = ViewBindings.findChildViewById(rootView, id);
      if (surveyParent == null) {
        break missingId;
      }

      id = R.id.uniqueopened_subscribersDivider;
      View uniqueopenedSubscribersDivider = ViewBindings.findChildViewById(rootView, id);
      if (uniqueopenedSubscribersDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have found their views. The root is passed twice,
      // once as rootView and once as campaignsSurvey.
      return new CampaignDetailssurveyFragmentBinding((ScrollView) rootView,
          campaigndetailSurveyLink, campaigndetailSurveypreviewLink, campaigndetailsSurveyGuests,
          campaigndetailsSurveyLayout, campaigndetailsSurveyRecipients,
          campaigndetailsSurveySubscribers, campaigndetailsSurveylabel, campaigndetailsSurveyname,
          campaigndetailsSuveryParent, campaigndetailssurveyGuestsCompletedcount,
          campaigndetailssurveyGuestsCompletedtext, campaigndetailssurveyGuestsStartedcount,
          campaigndetailssurveyGuestsStartedtext, campaigndetailssurveySubscribersCompletedcount,
          campaigndetailssurveySubscribersCompletedtext,
          campaigndetailssurveySubscribersStartedcount,
          campaigndetailssurveySubscribersStartedtext, campaignsSurvey, cardView,
          detailsViewDivider, recipientsDivider2, surveyParent, uniqueopenedSubscribersDivider);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form for the message, and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as an exception, rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
