/*
 * Binds the views of the fragment_mailing_list_contacts_detail layout to typed fields, so callers
 * reach each child without doing their own id lookups. Either inflate overload creates the layout
 * and passes its root to bind, or a caller passes an already inflated root to bind directly. bind
 * looks up every id in a fixed order and only then calls the private constructor with all the
 * views at once; if a required id is not found, it throws a NullPointerException that names it.
 * Two views are optional and are stored as found, which may be null. All fields are final, so each
 * instance keeps the references found at bind time, and a new view tree needs a new binding.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.TimeIntervalSwitcher;

public final class FragmentMailingListContactsDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and exposed only through getRoot. bind casts the root it is
   * given to NestedScrollView, so the layout root must be of that type or bind throws
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The bounce, subscriber and unsubscriber groups each bind the same four kinds of view: a
   * LinearLayout container, a count TextView, a plain View indicator and a last-month label
   * TextView.
   */
  @NonNull
  public final LinearLayout bounceContainer;

  @NonNull
  public final TextView bounceGrowthCount;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View bounceGrowthIndicator;

  @NonNull
  public final TextView bounceGrowthLastMonthLabel;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final TextView countOfBounces;

  @NonNull
  public final TextView countOfCampaigns;

  @NonNull
  public final TextView countOfSubscribers;

  @NonNull
  public final TextView countOfUnSubscribers;

  /**
   * Four cards of the same CampaignCardView type, found by numbered ids; bind requires all four.
   */
  @NonNull
  public final CampaignCardView lastMonthCard1;

  @NonNull
  public final CampaignCardView lastMonthCard2;

  @NonNull
  public final CampaignCardView lastMonthCard3;

  @NonNull
  public final CampaignCardView lastMonthCard4;

  /**
   * May be null: bind looks it up without a missing-id check, so a layout without this id still
   * binds and any code that touches this field must handle null.
   */
  @Nullable
  public final ConstraintLayout listGrowthAndSegmentContainer;

  @NonNull
  public final CampaignCardView listGrowthCard;

  /**
   * Typed as a plain View rather than a layout class, so adding children to it needs a cast.
   */
  @NonNull
  public final View listGrowthContainer;

  @NonNull
  public final TextView listGrowthRangeDate;

  @NonNull
  public final TimeIntervalSwitcher listGrowthTimeIntervalSwitcher;

  @NonNull
  public final TextView listGrowthTitle;

  /**
   * MPAndroidChart line chart; bind only finds it, and any chart setup or data is left to callers
   * or the layout.
   */
  @NonNull
  public final LineChart mailingListGrowthChart;

  @NonNull
  public final TextView numberOfSubscribers;

  @NonNull
  public final CampaignCardView segmentContainer;

  /**
   * Second optional view: like listGrowthAndSegmentContainer, it is never null-checked by bind and
   * can be null here.
   */
  @Nullable
  public final LinearLayout segmentDetailContainer;

  @NonNull
  public final TextView segments;

  @NonNull
  public final LinearLayout segmentsCardDetails;

  @NonNull
  public final TextView subscriberAgents;

  /**
   * bind sets neither an adapter nor a layout manager on this list; that is left to callers or the
   * layout.
   */
  @NonNull
  public final RecyclerView subscribersAgentsRecyclerView;

  @NonNull
  public final LinearLayout subscribersContainer;

  @NonNull
  public final TextView subscribersGrowthCount;

  @NonNull
  public final View subscribersGrowthIndicator;

  @NonNull
  public final TextView subscribersGrowthLastMonthLabel;

  @NonNull
  public final TextView titleOfBounces;

  @NonNull
  public final TextView titleOfCampaigns;

  @NonNull
  public final TextView titleOfSubscribers;

  @NonNull
  public final TextView titleOfUnSubscribers;

  @NonNull
  public final LinearLayout unSubscribersContainer;

  @NonNull
  public final TextView unSubscribersGrowthCount;

  @NonNull
  public final View unSubscribersGrowthIndicator;

  @NonNull
  public final TextView unSubscribersGrowthLastMonthLabel;

  /**
   * Private, so instances come only from bind, which has already null-checked every NonNull
   * argument. Many parameters share a type (TextView, LinearLayout, View, CampaignCardView), so a
   * swapped argument in bind would still compile but would store the wrong view in a field. The
   * argument order must match the call in bind exactly.
   */
  private FragmentMailingListContactsDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bounceContainer, @NonNull TextView bounceGrowthCount,
      @NonNull View bounceGrowthIndicator, @NonNull TextView bounceGrowthLastMonthLabel,
      @NonNull ConstraintLayout contentConstraintLayout, @NonNull TextView countOfBounces,
      @NonNull TextView countOfCampaigns, @NonNull TextView countOfSubscribers,
      @NonNull TextView countOfUnSubscribers, @NonNull CampaignCardView lastMonthCard1,
      @NonNull CampaignCardView lastMonthCard2, @NonNull CampaignCardView lastMonthCard3,
      @NonNull CampaignCardView lastMonthCard4,
      @Nullable ConstraintLayout listGrowthAndSegmentContainer,
      @NonNull CampaignCardView listGrowthCard, @NonNull View listGrowthContainer,
      @NonNull TextView listGrowthRangeDate,
      @NonNull TimeIntervalSwitcher listGrowthTimeIntervalSwitcher,
      @NonNull TextView listGrowthTitle, @NonNull LineChart mailingListGrowthChart,
      @NonNull TextView numberOfSubscribers, @NonNull CampaignCardView segmentContainer,
      @Nullable LinearLayout segmentDetailContainer, @NonNull TextView segments,
      @NonNull LinearLayout segmentsCardDetails, @NonNull TextView subscriberAgents,
      @NonNull RecyclerView subscribersAgentsRecyclerView,
      @NonNull LinearLayout subscribersContainer, @NonNull TextView subscribersGrowthCount,
      @NonNull View subscribersGrowthIndicator, @NonNull TextView subscribersGrowthLastMonthLabel,
      @NonNull TextView titleOfBounces, @NonNull TextView titleOfCampaigns,
      @NonNull TextView titleOfSubscribers, @NonNull TextView titleOfUnSubscribers,
      @NonNull LinearLayout unSubscribersContainer, @NonNull TextView unSubscribersGrowthCount,
      @NonNull View unSubscribersGrowthIndicator,
      @NonNull TextView unSubscribersGrowthLastMonthLabel) {
    // Only stores references; no view is created or changed here.
    this.rootView = rootView;
    this.bounceContainer = bounceContainer;
    this.bounceGrowthCount = bounceGrowthCount;
    this.bounceGrowthIndicator = bounceGrowthIndicator;
    this.bounceGrowthLastMonthLabel = bounceGrowthLastMonthLabel;
    this.contentConstraintLayout = contentConstraintLayout;
    this.countOfBounces = countOfBounces;
    this.countOfCampaigns = countOfCampaigns;
    this.countOfSubscribers = countOfSubscribers;
    this.countOfUnSubscribers = countOfUnSubscribers;
    this.lastMonthCard1 = lastMonthCard1;
    this.lastMonthCard2 = lastMonthCard2;
    this.lastMonthCard3 = lastMonthCard3;
    this.lastMonthCard4 = lastMonthCard4;
    this.listGrowthAndSegmentContainer = listGrowthAndSegmentContainer;
    this.listGrowthCard = listGrowthCard;
    this.listGrowthContainer = listGrowthContainer;
    this.listGrowthRangeDate = listGrowthRangeDate;
    this.listGrowthTimeIntervalSwitcher = listGrowthTimeIntervalSwitcher;
    this.listGrowthTitle = listGrowthTitle;
    this.mailingListGrowthChart = mailingListGrowthChart;
    this.numberOfSubscribers = numberOfSubscribers;
    this.segmentContainer = segmentContainer;
    this.segmentDetailContainer = segmentDetailContainer;
    this.segments = segments;
    this.segmentsCardDetails = segmentsCardDetails;
    this.subscriberAgents = subscriberAgents;
    this.subscribersAgentsRecyclerView = subscribersAgentsRecyclerView;
    this.subscribersContainer = subscribersContainer;
    this.subscribersGrowthCount = subscribersGrowthCount;
    this.subscribersGrowthIndicator = subscribersGrowthIndicator;
    this.subscribersGrowthLastMonthLabel = subscribersGrowthLastMonthLabel;
    this.titleOfBounces = titleOfBounces;
    this.titleOfCampaigns = titleOfCampaigns;
    this.titleOfSubscribers = titleOfSubscribers;
    this.titleOfUnSubscribers = titleOfUnSubscribers;
    this.unSubscribersContainer = unSubscribersContainer;
    this.unSubscribersGrowthCount = unSubscribersGrowthCount;
    this.unSubscribersGrowthIndicator = unSubscribersGrowthIndicator;
    this.unSubscribersGrowthLastMonthLabel = unSubscribersGrowthLastMonthLabel;
  }

  /**
   * Returns the stored root without any lookup. The NestedScrollView return type lets callers use
   * scroll methods on it without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached and gets no layout params from a parent; its
   * layout_ attributes are therefore not applied.
   */
  @NonNull
  public static FragmentMailingListContactsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailingListContactsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent. A non-null parent still supplies the layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_mailing_list_contacts_detail, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. When
    // it is false, parent serves only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required id is missing, bind throws with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root, including one inflated elsewhere, as long as it contains every required id
   * and is itself a NestedScrollView.
   */
  @NonNull
  public static FragmentMailingListContactsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block: each break skips the constructor call and falls through to the throw after
    // the block, with id still holding the id just looked up. Ids are checked in field order, so a
    // layout missing both countOfBounces and lastMonthCard2 reports countOfBounces.
    missingId: {
      // id is set before each lookup rather than passed inline, so that it already names the
      // current view if the null check below breaks out.
      id = R.id.bounceContainer;
      LinearLayout bounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (bounceContainer == null) {
        break missingId;
      }

      id = R.id.bounceGrowthCount;
      TextView bounceGrowthCount = ViewBindings.findChildViewById(rootView, id);
      if (bounceGrowthCount == null) {
        break missingId;
      }

      id = R.id.bounceGrowthIndicator;
      View bounceGrowthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bounceGrowthIndicator == null) {
        break missingId;
      }

      id = R.id.bounceGrowthLastMonthLabel;
      TextView bounceGrowthLastMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (bounceGrowthLastMonthLabel == null) {
        break missingId;
      }

      id = R.id.contentConstraintLayout;
      ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.countOfBounces;
      TextView countOfBounces = ViewBindings.findChildViewById(rootView, id);
      if (countOfBounces == null) {
        break missingId;
      }

      id = R.id.countOfCampaigns;
      TextView countOfCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (countOfCampaigns == null) {
        break missingId;
      }

      id = R.id.countOfSubscribers;
      TextView countOfSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (countOfSubscribers == null) {
        break missingId;
      }

      id = R.id.countOfUnSubscribers;
      TextView countOfUnSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (countOfUnSubscribers == null) {
        break missingId;
      }

      id = R.id.lastMonthCard1;
      CampaignCardView lastMonthCard1 = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthCard1 == null) {
        break missingId;
      }

      id = R.id.lastMonthCard2;
      CampaignCardView lastMonthCard2 = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthCard2 == null) {
        break missingId;
      }

      id = R.id.lastMonthCard3;
      CampaignCardView lastMonthCard3 = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthCard3 == null) {
        break missingId;
      }

      id = R.id.lastMonthCard4;
      CampaignCardView lastMonthCard4 = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthCard4 == null) {
        break missingId;
      }

      // The optional lookup passes the id directly and has no null check. If the view is missing,
      // this local stays null and id keeps its previous value, lastMonthCard4, which is never
      // reported because no break follows.
      ConstraintLayout listGrowthAndSegmentContainer = ViewBindings.findChildViewById(rootView, R.id.listGrowthAndSegmentContainer);

      id = R.id.listGrowthCard;
      CampaignCardView listGrowthCard = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthCard == null) {
        break missingId;
      }

      id = R.id.listGrowthContainer;
      View listGrowthContainer = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthContainer == null) {
        break missingId;
      }

      id = R.id.listGrowthRangeDate;
      TextView listGrowthRangeDate = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthRangeDate == null) {
        break missingId;
      }

      id = R.id.listGrowthTimeIntervalSwitcher;
      TimeIntervalSwitcher listGrowthTimeIntervalSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthTimeIntervalSwitcher == null) {
        break missingId;
      }

      id = R.id.listGrowthTitle;
      TextView listGrowthTitle = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthTitle == null) {
        break missingId;
      }

      id = R.id.mailingListGrowthChart;
      LineChart mailingListGrowthChart = ViewBindings.findChildViewById(rootView, id);
      if (mailingListGrowthChart == null) {
        break missingId;
      }

      id = R.id.numberOfSubscribers;
      TextView numberOfSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSubscribers == null) {
        break missingId;
      }

      id = R.id.segmentContainer;
      CampaignCardView segmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentContainer == null) {
        break missingId;
      }

      // Same optional pattern: a missing view yields null here, and id still holds
      // R.id.segmentContainer until the next assignment.
      LinearLayout segmentDetailContainer = ViewBindings.findChildViewById(rootView, R.id.segmentDetailContainer);

      id = R.id.segments;
      TextView segments = ViewBindings.findChildViewById(rootView, id);
      if (segments == null) {
        break missingId;
      }

      id = R.id.segmentsCardDetails;
      LinearLayout segmentsCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (segmentsCardDetails == null) {
        break missingId;
      }

      id = R.id.subscriberAgents;
      TextView subscriberAgents = ViewBindings.findChildViewById(rootView, id);
      if (subscriberAgents == null) {
        break missingId;
      }

      id = R.id.subscribersAgentsRecyclerView;
      RecyclerView subscribersAgentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscribersAgentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.subscribersContainer;
      LinearLayout subscribersContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribersContainer == null) {
        break missingId;
      }

      id = R.id.subscribersGrowthCount;
      TextView subscribersGrowthCount = ViewBindings.findChildViewById(rootView, id);
      if (subscribersGrowthCount == null) {
        break missingId;
      }

      id = R.id.subscribersGrowthIndicator;
      View subscribersGrowthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subscribersGrowthIndicator == null) {
        break missingId;
      }

      id = R.id.subscribersGrowthLastMonthLabel;
      TextView subscribersGrowthLastMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscribersGrowthLastMonthLabel == null) {
        break missingId;
      }

      id = R.id.titleOfBounces;
      TextView titleOfBounces = ViewBindings.findChildViewById(rootView, id);
      if (titleOfBounces == null) {
        break missingId;
      }

      id = R.id.titleOfCampaigns;
      TextView titleOfCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (titleOfCampaigns == null) {
        break missingId;
      }

      id = R.id.titleOfSubscribers;
      TextView titleOfSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (titleOfSubscribers == null) {
        break missingId;
      }

      id = R.id.titleOfUnSubscribers;
      TextView titleOfUnSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (titleOfUnSubscribers == null) {
        break missingId;
      }

      id = R.id.unSubscribersContainer;
      LinearLayout unSubscribersContainer = ViewBindings.findChildViewById(rootView, id);
      if (unSubscribersContainer == null) {
        break missingId;
      }

      id = R.id.unSubscribersGrowthCount;
      TextView unSubscribersGrowthCount = ViewBindings.findChildViewById(rootView, id);
      if (unSubscribersGrowthCount == null) {
        break missingId;
      }

      id = R.id.unSubscribersGrowthIndicator;
      View unSubscribersGrowthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unSubscribersGrowthIndicator == null) {
        break missingId;
      }

      id = R.id.unSubscribersGrowthLastMonthLabel;
      TextView unSubscribersGrowthLastMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (unSubscribersGrowthLastMonthLabel == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast to NestedScrollView comes
      // after all children were found and throws ClassCastException if the layout root is some
      // other type.
      return new FragmentMailingListContactsDetailBinding((NestedScrollView) rootView,
          bounceContainer, bounceGrowthCount, bounceGrowthIndicator, bounceGrowthLastMonthLabel,
          contentConstraintLayout, countOfBounces, countOfCampaigns, countOfSubscribers,
          countOfUnSubscribers, lastMonthCard1, lastMonthCard2, lastMonthCard3, lastMonthCard4,
          listGrowthAndSegmentContainer, listGrowthCard, listGrowthContainer, listGrowthRangeDate,
          listGrowthTimeIntervalSwitcher, listGrowthTitle, mailingListGrowthChart,
          numberOfSubscribers, segmentContainer, segmentDetailContainer, segments,
          segmentsCardDetails, subscriberAgents, subscribersAgentsRecyclerView,
          subscribersContainer, subscribersGrowthCount, subscribersGrowthIndicator,
          subscribersGrowthLastMonthLabel, titleOfBounces, titleOfCampaigns, titleOfSubscribers,
          titleOfUnSubscribers, unSubscribersContainer, unSubscribersGrowthCount,
          unSubscribersGrowthIndicator, unSubscribersGrowthLastMonthLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with a null
    // required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
