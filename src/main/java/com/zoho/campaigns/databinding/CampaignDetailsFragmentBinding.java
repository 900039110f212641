/*
 * Binds the views of the campaign details layout to typed final fields, so callers reach each
 * child without their own lookups and casts. Either inflate overload builds the view tree from
 * R.layout.campaign_details_fragment and hands the root to bind. bind looks up every required
 * child id under that root in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Only when all 39 lookups succeed is the private constructor called, so every
 * public field of a built instance holds a found view. An instance keeps no other state, and its
 * fields are set once and never reassigned.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Holds one final reference per required child view plus the root; instances come only from bind,
 * since the constructor is private.
 */
public final class CampaignDetailsFragmentBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out through getRoot typed as FrameLayout; bind
   * casts the root to this type, so a layout whose root is another view class fails at that cast
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout actionLoading;

  @NonNull
  public final FrameLayout actionsLayout;

  @NonNull
  public final Button campaignADetails;

  @NonNull
  public final Button campaignBDetails;

  @NonNull
  public final RelativeLayout campaignDetailslinkLayout;

  @NonNull
  public final LinearLayout campaignDetailsnameLayout;

  /**
   * Bound from R.id.campaignNameTextView, a different id from the one behind campaignNameTextview
   * below; the two field names differ only in the case of one letter, so pick the field by the id
   * it was bound from.
   */
  @NonNull
  public final TextView campaignNameTextView;

  /**
   * Bound from R.id.campaign_name_textview, not the camel-case id used for the field above.
   */
  @NonNull
  public final TextView campaignNameTextview;

  @NonNull
  public final TextView campaignSenttimeTextview;

  @NonNull
  public final TextView campaignStatus;

  @NonNull
  public final TextView campaigndetailOpensTextview;

  @NonNull
  public final TextView campaigndetailPreviewTextview;

  @NonNull
  public final TextView campaigndetailReciepientsTextview;

  @NonNull
  public final FrameLayout campaigndetailTitleLayout;

  @NonNull
  public final TextView campaigndetailsEmaillabel;

  @NonNull
  public final TextView campaigndetailsEmailtext;

  @NonNull
  public final RelativeLayout campaigndetailsLabelAb;

  @NonNull
  public final TextView campaigndetailsNamelabel;

  @NonNull
  public final TextView campaigndetailsNametext;

  @NonNull
  public final TextView campaigndetailsReplytolabel;

  @NonNull
  public final TextView campaigndetailsReplytotext;

  @NonNull
  public final LinearLayout campaigndetailsUrlLayout;

  @NonNull
  public final LinearLayout campaignlistDetailsLayout;

  @NonNull
  public final ScrollView campaignlistDetailsScrolllayout;

  /**
   * This is the androidx CardView class, so layouts must use that class under R.id.cardView or the
   * assignment in bind fails its cast.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Typed as plain View, as are the other dividers and view0 to view3, so only View methods are
   * reachable through these fields without a cast.
   */
  @NonNull
  public final View detailsViewDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout labelslayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final View previewDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View recipientsDivider;

  @NonNull
  public final Button schedule;

  @NonNull
  public final LinearLayout valueslayout;

  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Only stores its arguments; bind calls it after every lookup has returned non-null, so no field
   * of a built instance is ever null.
   */
  private CampaignDetailsFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout actionLoading, @NonNull FrameLayout actionsLayout,
      @NonNull Button campaignADetails, @NonNull Button campaignBDetails,
      @NonNull RelativeLayout campaignDetailslinkLayout,
      @NonNull LinearLayout campaignDetailsnameLayout, @NonNull TextView campaignNameTextView,
      @NonNull TextView campaignNameTextview, @NonNull TextView campaignSenttimeTextview,
      @NonNull TextView campaignStatus, @NonNull TextView campaigndetailOpensTextview,
      @NonNull TextView campaigndetailPreviewTextview,
      @NonNull TextView campaigndetailReciepientsTextview,
      @NonNull FrameLayout campaigndetailTitleLayout, @NonNull TextView campaigndetailsEmaillabel,
      @NonNull TextView campaigndetailsEmailtext, @NonNull RelativeLayout campaigndetailsLabelAb,
      @NonNull TextView campaigndetailsNamelabel, @NonNull TextView campaigndetailsNametext,
      @NonNull TextView campaigndetailsReplytolabel,
      @NonNull TextView campaigndetailsReplytotext,
      @NonNull LinearLayout campaigndetailsUrlLayout,
      @NonNull LinearLayout campaignlistDetailsLayout,
      @NonNull ScrollView campaignlistDetailsScrolllayout, @NonNull CardView cardView,
      @NonNull View detailsViewDivider, @NonNull View divider, @NonNull LinearLayout labelslayout,
      @NonNull TextView loadingText, @NonNull View previewDivider,
      @NonNull ProgressBar progressBar, @NonNull View recipientsDivider, @NonNull Button schedule,
      @NonNull LinearLayout valueslayout, @NonNull View view0, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionLoading = actionLoading;
    this.actionsLayout = actionsLayout;
    this.campaignADetails = campaignADetails;
    this.campaignBDetails = campaignBDetails;
    this.campaignDetailslinkLayout = campaignDetailslinkLayout;
    this.campaignDetailsnameLayout = campaignDetailsnameLayout;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignNameTextview = campaignNameTextview;
    this.campaignSenttimeTextview = campaignSenttimeTextview;
    this.campaignStatus = campaignStatus;
    this.campaigndetailOpensTextview = campaigndetailOpensTextview;
    this.campaigndetailPreviewTextview = campaigndetailPreviewTextview;
    this.campaigndetailReciepientsTextview = campaigndetailReciepientsTextview;
    this.campaigndetailTitleLayout = campaigndetailTitleLayout;
    this.campaigndetailsEmaillabel = campaigndetailsEmaillabel;
    this.campaigndetailsEmailtext = campaigndetailsEmailtext;
    this.campaigndetailsLabelAb = campaigndetailsLabelAb;
    this.campaigndetailsNamelabel = campaigndetailsNamelabel;
    this.campaigndetailsNametext = campaigndetailsNametext;
    this.campaigndetailsReplytolabel = campaigndetailsReplytolabel;
    this.campaigndetailsReplytotext = campaigndetailsReplytotext;
    this.campaigndetailsUrlLayout = campaigndetailsUrlLayout;
    this.campaignlistDetailsLayout = campaignlistDetailsLayout;
    this.campaignlistDetailsScrolllayout = campaignlistDetailsScrolllayout;
    this.cardView = cardView;
    this.detailsViewDivider = detailsViewDivider;
    this.divider = divider;
    this.labelslayout = labelslayout;
    this.loadingText = loadingText;
    this.previewDivider = previewDivider;
    this.progressBar = progressBar;
    this.recipientsDivider = recipientsDivider;
    this.schedule = schedule;
    this.valueslayout = valueslayout;
    this.view0 = view0;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root that was passed to bind, so adding it to or removing it from a parent
    // changes the tree the bound fields live in.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static CampaignDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which the other overload accepts
    // because addView is then never called.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but always with attachToRoot false, so parent only supplies layout
   * params and adding the root is done here by addView; when attachToParent is true parent must be
   * non-null, since addView is called on it directly.
   */
  @NonNull
  public static CampaignDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout lacking a required id throws here while its root
    // stays attached to parent.
    return bind(root);
  }

  /**
   * Either returns a fully bound object or throws; nothing is built until every lookup has passed.
   * A root that is not a FrameLayout passes all lookups and then fails at the cast in the final
   * constructor call.
   */
  @NonNull
  public static CampaignDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block replaces a chain of nested ifs: each break jumps straight to the error
    // path after the block, and the block can only be left by a break or by its return.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that was not
      // found; for example, if actionButton and action_loading exist but actionsLayout does not,
      // the third check breaks with id equal to R.id.actionsLayout.
      id = R.id.actionButton;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when none carries the id; its generic result is cast to Button at this
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // breaking out.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Checks run in this fixed sequence, so when several ids are absent only the first one
      // reached is reported, and supplying it can expose the next missing one on the following
      // run.
      id = R.id.action_loading;
      LinearLayout actionLoading = ViewBindings.findChildViewById(rootView, id);
      if (actionLoading == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      FrameLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.campaign_a_details;
      Button campaignADetails = ViewBindings.findChildViewById(rootView, id);
      if (campaignADetails == null) {
        break missingId;
      }

      id = R.id.campaign_b_details;
      Button campaignBDetails = ViewBindings.findChildViewById(rootView, id);
      if (campaignBDetails == null) {
        break missingId;
      }

      id = R.id.campaign_detailslink_layout;
      RelativeLayout campaignDetailslinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailslinkLayout == null) {
        break missingId;
      }

      id = R.id.campaign_detailsname_layout;
      LinearLayout campaignDetailsnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsnameLayout == null) {
        break missingId;
      }

      id = R.id.campaignNameTextView;
      TextView campaignNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameTextView == null) {
        break missingId;
      }

      id = R.id.campaign_name_textview;
      TextView campaignNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameTextview == null) {
        break missingId;
      }

      id = R.id.campaign_senttime_textview;
      TextView campaignSenttimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (campaignSenttimeTextview == null) {
        break missingId;
      }

      id = R.id.campaignStatus;
      TextView campaignStatus = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatus == null) {
        break missingId;
      }

      id = R.id.campaigndetail_opens_textview;
      TextView campaigndetailOpensTextview = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailOpensTextview == null) {
        break missingId;
      }

      id = R.id.campaigndetail_preview_textview;
      TextView campaigndetailPreviewTextview = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailPreviewTextview == null) {
        break missingId;
      }

      id = R.id.campaigndetail_reciepients_textview;
      TextView campaigndetailReciepientsTextview = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailReciepientsTextview == null) {
        break missingId;
      }

      id = R.id.campaigndetail_title_layout;
      FrameLayout campaigndetailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailTitleLayout == null) {
        break missingId;
      }

      id = R.id.campaigndetails_emaillabel;
      TextView campaigndetailsEmaillabel = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsEmaillabel == null) {
        break missingId;
      }

      id = R.id.campaigndetails_emailtext;
      TextView campaigndetailsEmailtext = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsEmailtext == null) {
        break missingId;
      }

      id = R.id.campaigndetails_label_ab;
      RelativeLayout campaigndetailsLabelAb = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsLabelAb == null) {
        break missingId;
      }

      id = R.id.campaigndetails_namelabel;
      TextView campaigndetailsNamelabel = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsNamelabel == null) {
        break missingId;
      }

      id = R.id.campaigndetails_nametext;
      TextView campaigndetailsNametext = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsNametext == null) {
        break missingId;
      }

      id = R.id.campaigndetails_replytolabel;
      TextView campaigndetailsReplytolabel = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsReplytolabel == null) {
        break missingId;
      }

      id = R.id.campaigndetails_replytotext;
      TextView campaigndetailsReplytotext = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsReplytotext == null) {
        break missingId;
      }

      id = R.id.campaigndetails_url_layout;
      LinearLayout campaigndetailsUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaigndetailsUrlLayout == null) {
        break missingId;
      }

      id = R.id.campaignlist_details_layout;
      LinearLayout campaignlistDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignlistDetailsLayout == null) {
        break missingId;
      }

      id = R.id.campaignlist_details_scrolllayout;
      ScrollView campaignlistDetailsScrolllayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignlistDetailsScrolllayout == null) {
        break missingId;
      }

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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.labelslayout;
      LinearLayout labelslayout = ViewBindings.findChildViewById(rootView, id);
      if (labelslayout == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.preview_Divider;
      View previewDivider = ViewBindings.findChildViewById(rootView, id);
      if (previewDivider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recipients_Divider;
      View recipientsDivider = ViewBindings.findChildViewById(rootView, id);
      if (recipientsDivider == null) {
        break missingId;
      }

      id = R.id.schedule;
      Button schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.valueslayout;
      LinearLayout valueslayout = ViewBindings.findChildViewById(rootView, id);
      if (valueslayout == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all 39 lookups returned non-null. The argument order must match the
      // constructor's parameter order exactly; many neighbours share a type, such as the
      // TextViews, so swapping two would still compile yet bind the wrong view to a field.
      return new CampaignDetailsFragmentBinding((FrameLayout) rootView, actionButton, actionLoading,
          actionsLayout, campaignADetails, campaignBDetails, campaignDetailslinkLayout,
          campaignDetailsnameLayout, campaignNameTextView, campaignNameTextview,
          campaignSenttimeTextview, campaignStatus, campaigndetailOpensTextview,
          campaigndetailPreviewTextview, campaigndetailReciepientsTextview,
          campaigndetailTitleLayout, campaigndetailsEmaillabel, campaigndetailsEmailtext,
          campaigndetailsLabelAb, campaigndetailsNamelabel, campaigndetailsNametext,
          campaigndetailsReplytolabel, campaigndetailsReplytotext, campaigndetailsUrlLayout,
          campaignlistDetailsLayout, campaignlistDetailsScrolllayout, cardView, detailsViewDivider,
          divider, labelslayout, loadingText, previewDivider, progressBar, recipientsDivider,
          schedule, valueslayout, view0, view1, view2, view3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in the form package:id/name, so the message names the view instead of printing a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The same NullPointerException type is thrown whichever view is missing, so callers can only
    // tell the cases apart by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
