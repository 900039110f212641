/*
 * Binds the mailing-list response detail layout to typed fields, so callers reach each of its
 * views through one object instead of repeated lookups. Both inflate methods inflate the layout
 * and then hand its root to bind, and callers that already hold an inflated root can call bind
 * directly. bind resolves every view under that root and throws for the first required view it
 * cannot find. Otherwise it passes all of them to the private constructor, which only stores them.
 * The root must be a NestedScrollView, and the location section is exposed as a nested binding
 * rather than as a plain view.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.StatusDotView;

/**
 * Every field is final and set once in the constructor, so the references are the views found when
 * bind ran; later changes to the view tree are not reflected here.
 */
public final class FragmentMailingListResponseDetailBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot; bind casts the given view to
   * NestedScrollView, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CampaignCardView campaignActivityCard;

  @NonNull
  public final TextView campaignActivityFromMonthToMonth;

  @NonNull
  public final TextView campaignActivityLast6MonthActivities;

  @NonNull
  public final TextView campaignActivityTitle;

  @NonNull
  public final TextView campaignClickedCountLabel;

  @NonNull
  public final TextView campaignForwardCountLabel;

  @NonNull
  public final TextView campaignOpenedCountLabel;

  @NonNull
  public final ConstraintLayout clickedConstraintLayout;

  @NonNull
  public final TextView clickedCount;

  @NonNull
  public final ImageView clickedImage;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final TextView countOfTotalOpens;

  @NonNull
  public final ConstraintLayout forwardConstraintLayout;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final TextView forwardsCount;

  @NonNull
  public final TextView gettingStartedCount;

  @NonNull
  public final StatusDotView gettingStartedDot;

  /**
   * May be null because bind looks this view up but does not require it, so code using it must
   * check for null first; the same holds for line1, line2, mostEngagedTitle and progressingTitle.
   */
  @Nullable
  public final TextView gettingStartedTitle;

  @NonNull
  public final TextView labelForTotalOpens;

  @NonNull
  public final CampaignCardView lastMonthActivities;

  @Nullable
  public final View line1;

  @Nullable
  public final View line2;

  @NonNull
  public final TextView mostEngagedCount;

  @NonNull
  public final StatusDotView mostEngagedDot;

  @Nullable
  public final TextView mostEngagedTitle;

  /**
   * Holds a nested binding that ViewOpenByLocationBinding.bind builds from the view with this id,
   * so the location section's own views are reached through it rather than through this class.
   */
  @NonNull
  public final ViewOpenByLocationBinding openByLocationLayout;

  @NonNull
  public final ConstraintLayout openedConstraintLayout;

  @NonNull
  public final TextView openedCount;

  @NonNull
  public final ImageView openedImage;

  @NonNull
  public final CampaignCardView opensByLocationCardView;

  @NonNull
  public final TextView progressingCount;

  @NonNull
  public final StatusDotView progressingDot;

  @Nullable
  public final TextView progressingTitle;

  @NonNull
  public final PieChart subscriberClarificationChart;

  @NonNull
  public final TextView subscribersLocation;

  /**
   * Private, so instances come only from bind, which has already checked every non-null argument;
   * the constructor itself only assigns and validates nothing.
   */
  private FragmentMailingListResponseDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull CampaignCardView campaignActivityCard,
      @NonNull TextView campaignActivityFromMonthToMonth,
      @NonNull TextView campaignActivityLast6MonthActivities,
      @NonNull TextView campaignActivityTitle, @NonNull TextView campaignClickedCountLabel,
      @NonNull TextView campaignForwardCountLabel, @NonNull TextView campaignOpenedCountLabel,
      @NonNull ConstraintLayout clickedConstraintLayout, @NonNull TextView clickedCount,
      @NonNull ImageView clickedImage, @NonNull ConstraintLayout contentConstraintLayout,
      @NonNull TextView countOfTotalOpens, @NonNull ConstraintLayout forwardConstraintLayout,
      @NonNull ImageView forwardImage, @NonNull TextView forwardsCount,
      @NonNull TextView gettingStartedCount, @NonNull StatusDotView gettingStartedDot,
      @Nullable TextView gettingStartedTitle, @NonNull TextView labelForTotalOpens,
      @NonNull CampaignCardView lastMonthActivities, @Nullable View line1, @Nullable View line2,
      @NonNull TextView mostEngagedCount, @NonNull StatusDotView mostEngagedDot,
      @Nullable TextView mostEngagedTitle, @NonNull ViewOpenByLocationBinding openByLocationLayout,
      @NonNull ConstraintLayout openedConstraintLayout, @NonNull TextView openedCount,
      @NonNull ImageView openedImage, @NonNull CampaignCardView opensByLocationCardView,
      @NonNull TextView progressingCount, @NonNull StatusDotView progressingDot,
      @Nullable TextView progressingTitle, @NonNull PieChart subscriberClarificationChart,
      @NonNull TextView subscribersLocation) {
    this.rootView = rootView;
    this.campaignActivityCard = campaignActivityCard;
    this.campaignActivityFromMonthToMonth = campaignActivityFromMonthToMonth;
    this.campaignActivityLast6MonthActivities = campaignActivityLast6MonthActivities;
    this.campaignActivityTitle = campaignActivityTitle;
    this.campaignClickedCountLabel = campaignClickedCountLabel;
    this.campaignForwardCountLabel = campaignForwardCountLabel;
    this.campaignOpenedCountLabel = campaignOpenedCountLabel;
    this.clickedConstraintLayout = clickedConstraintLayout;
    this.clickedCount = clickedCount;
    this.clickedImage = clickedImage;
    this.contentConstraintLayout = contentConstraintLayout;
    this.countOfTotalOpens = countOfTotalOpens;
    this.forwardConstraintLayout = forwardConstraintLayout;
    this.forwardImage = forwardImage;
    this.forwardsCount = forwardsCount;
    this.gettingStartedCount = gettingStartedCount;
    this.gettingStartedDot = gettingStartedDot;
    this.gettingStartedTitle = gettingStartedTitle;
    this.labelForTotalOpens = labelForTotalOpens;
    this.lastMonthActivities = lastMonthActivities;
    this.line1 = line1;
    this.line2 = line2;
    this.mostEngagedCount = mostEngagedCount;
    this.mostEngagedDot = mostEngagedDot;
    this.mostEngagedTitle = mostEngagedTitle;
    this.openByLocationLayout = openByLocationLayout;
    this.openedConstraintLayout = openedConstraintLayout;
    this.openedCount = openedCount;
    this.openedImage = openedImage;
    this.opensByLocationCardView = opensByLocationCardView;
    this.progressingCount = progressingCount;
    this.progressingDot = progressingDot;
    this.progressingTitle = progressingTitle;
    this.subscriberClarificationChart = subscriberClarificationChart;
    this.subscribersLocation = subscribersLocation;
  }

  /**
   * Returns the same NestedScrollView object on every call, namely the root that bind received.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to the view
   * tree itself.
   */
  @NonNull
  public static FragmentMailingListResponseDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true the root is also appended to
   * parent, which must then be non-null.
   */
  @NonNull
  public static FragmentMailingListResponseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params for the root; attaching,
    // when wanted, is done separately by addView below.
    View root = inflater.inflate(R.layout.fragment_mailing_list_response_detail, parent, false);
    // For example, inflate(inflater, container, true) adds the root as the last child of container
    // before bind runs, so if a required view is missing the exception comes after that add and
    // the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all views beneath rootView by id and returns the filled binding; a missing required
   * view ends in a NullPointerException naming that id, so a partly filled binding is never
   * returned.
   */
  @NonNull
  public static FragmentMailingListResponseDetailBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its id.
    // The title and divider views are optional and may be null.
    int id;
    // Each break jumps out of this labelled block to the lines after it, skipping the return,
    // while id still holds the resource id of the lookup that failed.
    missingId: {
      id = R.id.campaignActivityCard;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches; its generic return type lets the result be assigned without a
      // written cast, so a view of another type would throw a ClassCastException at this
      // assignment.
      CampaignCardView campaignActivityCard = ViewBindings.findChildViewById(rootView, id);
      if (campaignActivityCard == null) {
        break missingId;
      }

      id = R.id.campaignActivityFromMonthToMonth;
      TextView campaignActivityFromMonthToMonth = ViewBindings.findChildViewById(rootView, id);
      if (campaignActivityFromMonthToMonth == null) {
        break missingId;
      }

      id = R.id.campaignActivityLast6MonthActivities;
      TextView campaignActivityLast6MonthActivities = ViewBindings.findChildViewById(rootView, id);
      if (campaignActivityLast6MonthActivities == null) {
        break missingId;
      }

      id = R.id.campaignActivityTitle;
      TextView campaignActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignActivityTitle == null) {
        break missingId;
      }

      id = R.id.campaignClickedCountLabel;
      TextView campaignClickedCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (campaignClickedCountLabel == null) {
        break missingId;
      }

      id = R.id.campaignForwardCountLabel;
      TextView campaignForwardCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (campaignForwardCountLabel == null) {
        break missingId;
      }

      id = R.id.campaignOpenedCountLabel;
      TextView campaignOpenedCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (campaignOpenedCountLabel == null) {
        break missingId;
      }

      id = R.id.clickedConstraintLayout;
      ConstraintLayout clickedConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickedConstraintLayout == null) {
        break missingId;
      }

      id = R.id.clickedCount;
      TextView clickedCount = ViewBindings.findChildViewById(rootView, id);
      if (clickedCount == null) {
        break missingId;
      }

      id = R.id.clickedImage;
      ImageView clickedImage = ViewBindings.findChildViewById(rootView, id);
      if (clickedImage == null) {
        break missingId;
      }

      id = R.id.contentConstraintLayout;
      ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.countOfTotalOpens;
      TextView countOfTotalOpens = ViewBindings.findChildViewById(rootView, id);
      if (countOfTotalOpens == null) {
        break missingId;
      }

      id = R.id.forwardConstraintLayout;
      ConstraintLayout forwardConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardConstraintLayout == null) {
        break missingId;
      }

      id = R.id.forwardImage;
      ImageView forwardImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardImage == null) {
        break missingId;
      }

      id = R.id.forwardsCount;
      TextView forwardsCount = ViewBindings.findChildViewById(rootView, id);
      if (forwardsCount == null) {
        break missingId;
      }

      id = R.id.gettingStartedCount;
      TextView gettingStartedCount = ViewBindings.findChildViewById(rootView, id);
      if (gettingStartedCount == null) {
        break missingId;
      }

      id = R.id.gettingStartedDot;
      StatusDotView gettingStartedDot = ViewBindings.findChildViewById(rootView, id);
      if (gettingStartedDot == null) {
        break missingId;
      }

      // No null check follows, so bind continues when this view is absent. id is overwritten here,
      // but the next required lookup overwrites it again before any break, so the reported id
      // always belongs to a required view.
      id = R.id.gettingStartedTitle;
      TextView gettingStartedTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.labelForTotalOpens;
      TextView labelForTotalOpens = ViewBindings.findChildViewById(rootView, id);
      if (labelForTotalOpens == null) {
        break missingId;
      }

      id = R.id.lastMonthActivities;
      CampaignCardView lastMonthActivities = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthActivities == null) {
        break missingId;
      }

      // Both dividers are typed as plain View, so the found view may be any View subclass.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mostEngagedCount;
      TextView mostEngagedCount = ViewBindings.findChildViewById(rootView, id);
      if (mostEngagedCount == null) {
        break missingId;
      }

      id = R.id.mostEngagedDot;
      StatusDotView mostEngagedDot = ViewBindings.findChildViewById(rootView, id);
      if (mostEngagedDot == null) {
        break missingId;
      }

      id = R.id.mostEngagedTitle;
      TextView mostEngagedTitle = ViewBindings.findChildViewById(rootView, id);

      // Found as a plain View and only checked for presence here; ViewOpenByLocationBinding.bind
      // below turns it into the typed nested binding stored in the field.
      id = R.id.openByLocationLayout;
      View openByLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (openByLocationLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws surfaces before
      // openedConstraintLayout and the views after it are checked.
      ViewOpenByLocationBinding binding_openByLocationLayout = ViewOpenByLocationBinding.bind(openByLocationLayout);

      id = R.id.openedConstraintLayout;
      ConstraintLayout openedConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (openedConstraintLayout == null) {
        break missingId;
      }

      id = R.id.openedCount;
      TextView openedCount = ViewBindings.findChildViewById(rootView, id);
      if (openedCount == null) {
        break missingId;
      }

      id = R.id.openedImage;
      ImageView openedImage = ViewBindings.findChildViewById(rootView, id);
      if (openedImage == null) {
        break missingId;
      }

      id = R.id.opensByLocationCardView;
      CampaignCardView opensByLocationCardView = ViewBindings.findChildViewById(rootView, id);
      if (opensByLocationCardView == null) {
        break missingId;
      }

      id = R.id.progressingCount;
      TextView progressingCount = ViewBindings.findChildViewById(rootView, id);
      if (progressingCount == null) {
        break missingId;
      }

      id = R.id.progressingDot;
      StatusDotView progressingDot = ViewBindings.findChildViewById(rootView, id);
      if (progressingDot == null) {
        break missingId;
      }

      id = R.id.progressingTitle;
      TextView progressingTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.subscriberClarificationChart;
      PieChart subscriberClarificationChart = ViewBindings.findChildViewById(rootView, id);
      if (subscriberClarificationChart == null) {
        break missingId;
      }

      id = R.id.subscribersLocation;
      TextView subscribersLocation = ViewBindings.findChildViewById(rootView, id);
      if (subscribersLocation == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast to NestedScrollView is the
      // only check on the root's type, and it is made after all lookups.
      return new FragmentMailingListResponseDetailBinding((NestedScrollView) rootView,
          campaignActivityCard, campaignActivityFromMonthToMonth,
          campaignActivityLast6MonthActivities, campaignActivityTitle, campaignClickedCountLabel,
          campaignForwardCountLabel, campaignOpenedCountLabel, clickedConstraintLayout,
          clickedCount, clickedImage, contentConstraintLayout, countOfTotalOpens,
          forwardConstraintLayout, forwardImage, forwardsCount, gettingStartedCount,
          gettingStartedDot, gettingStartedTitle, labelForTotalOpens, lastMonthActivities, line1,
          line2, mostEngagedCount, mostEngagedDot, mostEngagedTitle,
          binding_openByLocationLayout, openedConstraintLayout, openedCount, openedImage,
          opensByLocationCardView, progressingCount, progressingDot, progressingTitle,
          subscriberClarificationChart, subscribersLocation);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name in
    // package:type/entry form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that is absent from the inflated layout therefore fails at bind time, not
    // later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
