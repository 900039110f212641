/*
 * Gives typed access to the views of the mailing_list_detail_response_view layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind; both paths end in bind, which looks up each child by its
 * resource id and builds one instance holding every reference. A required view that cannot be
 * found stops binding with a NullPointerException naming that id. Views marked Nullable are stored
 * as found, so they may be null and callers must check them before use.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.StatusDotView;

/**
 * Instances are built only by bind, and every field is final, so the set of views held never
 * changes after binding.
 */
public final class MailingListDetailResponseViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * NestedScrollView.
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

  /**
   * The Nullable fields, such as this one, hold whatever the lookup returned, so code that uses
   * them must handle null when the inflated variant lacks the view.
   */
  @Nullable
  public final TextView campaignClickedCountLabel;

  @Nullable
  public final TextView campaignForwardCountLabel;

  @Nullable
  public final TextView campaignOpenedCountLabel;

  @NonNull
  public final TextView clickedCount;

  @Nullable
  public final FrameLayout clickedProgress;

  @Nullable
  public final TextView clickedTitle;

  @NonNull
  public final TextView countOfTotalOpens;

  @NonNull
  public final TextView forwardsCount;

  @Nullable
  public final FrameLayout forwardsProgress;

  @Nullable
  public final TextView forwardsTitle;

  @NonNull
  public final TextView gettingStartedCount;

  @NonNull
  public final StatusDotView gettingStartedDot;

  @Nullable
  public final TextView gettingStartedTitle;

  @NonNull
  public final TextView labelForTotalOpens;

  @NonNull
  public final CampaignCardView lastMonthActivities;

  /**
   * Declared as plain View, so only the View API is available without a cast by the caller.
   */
  @NonNull
  public final View lastSixMonthClicked;

  @NonNull
  public final View lastSixMonthForward;

  @NonNull
  public final View lastSixMonthOpened;

  /**
   * line1 and line2 are plain Views that bind does not require, so either may be null.
   */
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

  @NonNull
  public final TextView openedCount;

  @Nullable
  public final FrameLayout openedProgress;

  @Nullable
  public final TextView openedTitle;

  @NonNull
  public final CampaignCardView opensByLocationCardView;

  /**
   * This is the AndroidX GridLayout class, not the framework one, so the layout must use the
   * matching class for the typed lookup to succeed.
   */
  @Nullable
  public final GridLayout opensByLocationGridLayout;

  @NonNull
  public final TextView progressingCount;

  @NonNull
  public final StatusDotView progressingDot;

  @Nullable
  public final TextView progressingTitle;

  /**
   * The PieChart type comes from the MPAndroidChart library; bind requires it, so it is never null
   * here.
   */
  @NonNull
  public final PieChart subscriberClarificationChart;

  @NonNull
  public final TextView subscribersLocation;

  /**
   * Private so that only bind can create a binding; it stores the references without checks, so
   * the argument order must match the call in bind exactly, because many parameters share the
   * TextView or View type and a swap would still compile.
   */
  private MailingListDetailResponseViewBinding(@NonNull NestedScrollView rootView,
      @NonNull CampaignCardView campaignActivityCard,
      @NonNull TextView campaignActivityFromMonthToMonth,
      @NonNull TextView campaignActivityLast6MonthActivities,
      @NonNull TextView campaignActivityTitle, @Nullable TextView campaignClickedCountLabel,
      @Nullable TextView campaignForwardCountLabel, @Nullable TextView campaignOpenedCountLabel,
      @NonNull TextView clickedCount, @Nullable FrameLayout clickedProgress,
      @Nullable TextView clickedTitle, @NonNull TextView countOfTotalOpens,
      @NonNull TextView forwardsCount, @Nullable FrameLayout forwardsProgress,
      @Nullable TextView forwardsTitle, @NonNull TextView gettingStartedCount,
      @NonNull StatusDotView gettingStartedDot, @Nullable TextView gettingStartedTitle,
      @NonNull TextView labelForTotalOpens, @NonNull CampaignCardView lastMonthActivities,
      @NonNull View lastSixMonthClicked, @NonNull View lastSixMonthForward,
      @NonNull View lastSixMonthOpened, @Nullable View line1, @Nullable View line2,
      @NonNull TextView mostEngagedCount, @NonNull StatusDotView mostEngagedDot,
      @Nullable TextView mostEngagedTitle, @NonNull TextView openedCount,
      @Nullable FrameLayout openedProgress, @Nullable TextView openedTitle,
      @NonNull CampaignCardView opensByLocationCardView,
      @Nullable GridLayout opensByLocationGridLayout, @NonNull TextView progressingCount,
      @NonNull StatusDotView progressingDot, @Nullable TextView progressingTitle,
      @NonNull PieChart subscriberClarificationChart, @NonNull TextView subscribersLocation) {
    this.rootView = rootView;
    this.campaignActivityCard = campaignActivityCard;
    this.campaignActivityFromMonthToMonth = campaignActivityFromMonthToMonth;
    this.campaignActivityLast6MonthActivities = campaignActivityLast6MonthActivities;
    this.campaignActivityTitle = campaignActivityTitle;
    this.campaignClickedCountLabel = campaignClickedCountLabel;
    this.campaignForwardCountLabel = campaignForwardCountLabel;
    this.campaignOpenedCountLabel = campaignOpenedCountLabel;
    this.clickedCount = clickedCount;
    this.clickedProgress = clickedProgress;
    this.clickedTitle = clickedTitle;
    this.countOfTotalOpens = countOfTotalOpens;
    this.forwardsCount = forwardsCount;
    this.forwardsProgress = forwardsProgress;
    this.forwardsTitle = forwardsTitle;
    this.gettingStartedCount = gettingStartedCount;
    this.gettingStartedDot = gettingStartedDot;
    this.gettingStartedTitle = gettingStartedTitle;
    this.labelForTotalOpens = labelForTotalOpens;
    this.lastMonthActivities = lastMonthActivities;
    this.lastSixMonthClicked = lastSixMonthClicked;
    this.lastSixMonthForward = lastSixMonthForward;
    this.lastSixMonthOpened = lastSixMonthOpened;
    this.line1 = line1;
    this.line2 = line2;
    this.mostEngagedCount = mostEngagedCount;
    this.mostEngagedDot = mostEngagedDot;
    this.mostEngagedTitle = mostEngagedTitle;
    this.openedCount = openedCount;
    this.openedProgress = openedProgress;
    this.openedTitle = openedTitle;
    this.opensByLocationCardView = opensByLocationCardView;
    this.opensByLocationGridLayout = opensByLocationGridLayout;
    this.progressingCount = progressingCount;
    this.progressingDot = progressingDot;
    this.progressingTitle = progressingTitle;
    this.subscriberClarificationChart = subscriberClarificationChart;
    this.subscribersLocation = subscribersLocation;
  }

  /**
   * Returns the NestedScrollView root that callers attach to a window or parent, such as through
   * setContentView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is not added anywhere and its layout
   * parameters from the XML root are not resolved against a parent.
   */
  @NonNull
  public static MailingListDetailResponseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null,
   * because it is used directly to add the root.
   */
  @NonNull
  public static MailingListDetailResponseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater would return the parent
    // instead of the inflated root, and bind needs the root itself. The parent, when given, still
    // lets the inflater build fitting layout parameters.
    View root = inflater.inflate(R.layout.mailing_list_detail_response_view, parent, false);
    // Attaching is done by hand after inflation so that the returned binding still wraps the
    // inflated root; with a null parent and true, this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same checks as a root passed directly to bind.
    return bind(root);
  }

  /**
   * Looks up every view among the descendants of rootView in a fixed order and stops at the first
   * required view that is missing; Nullable views never stop the lookup.
   */
  @NonNull
  public static MailingListDetailResponseViewBinding bind(@NonNull View rootView) {
    // Views that are absent from some layout variants are not checked for null.
    int id;
    // Any break leaves this labeled block with id still holding the id that failed, so the code
    // after the block can name it. For example, if clickedCount is absent, id equals
    // R.id.clickedCount at the break, and the exception message ends with that entry's resource
    // name.
    missingId: {
      id = R.id.campaignActivityCard;
      // The generic return type is inferred from the declared local type, so a view of an
      // unrelated class carrying this id fails with a ClassCastException here, not a
      // NullPointerException.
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

      // These three labels are taken as found, null or not, and passed on unchanged.
      id = R.id.campaignClickedCountLabel;
      TextView campaignClickedCountLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.campaignForwardCountLabel;
      TextView campaignForwardCountLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.campaignOpenedCountLabel;
      TextView campaignOpenedCountLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clickedCount;
      TextView clickedCount = ViewBindings.findChildViewById(rootView, id);
      if (clickedCount == null) {
        break missingId;
      }

      // The progress containers for clicked, forwards and opened are all optional in the same way.
      id = R.id.clickedProgress;
      FrameLayout clickedProgress = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clickedTitle;
      TextView clickedTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.countOfTotalOpens;
      TextView countOfTotalOpens = ViewBindings.findChildViewById(rootView, id);
      if (countOfTotalOpens == null) {
        break missingId;
      }

      id = R.id.forwardsCount;
      TextView forwardsCount = ViewBindings.findChildViewById(rootView, id);
      if (forwardsCount == null) {
        break missingId;
      }

      id = R.id.forwardsProgress;
      FrameLayout forwardsProgress = ViewBindings.findChildViewById(rootView, id);

      id = R.id.forwardsTitle;
      TextView forwardsTitle = ViewBindings.findChildViewById(rootView, id);

      // Each getting-started, most-engaged and progressing group pairs a required count and dot
      // with an optional title.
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

      // The three last-six-month views are required even though they are only plain Views.
      id = R.id.lastSixMonthClicked;
      View lastSixMonthClicked = ViewBindings.findChildViewById(rootView, id);
      if (lastSixMonthClicked == null) {
        break missingId;
      }

      id = R.id.lastSixMonthForward;
      View lastSixMonthForward = ViewBindings.findChildViewById(rootView, id);
      if (lastSixMonthForward == null) {
        break missingId;
      }

      id = R.id.lastSixMonthOpened;
      View lastSixMonthOpened = ViewBindings.findChildViewById(rootView, id);
      if (lastSixMonthOpened == null) {
        break missingId;
      }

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

      id = R.id.openedCount;
      TextView openedCount = ViewBindings.findChildViewById(rootView, id);
      if (openedCount == null) {
        break missingId;
      }

      id = R.id.openedProgress;
      FrameLayout openedProgress = ViewBindings.findChildViewById(rootView, id);

      id = R.id.openedTitle;
      TextView openedTitle = ViewBindings.findChildViewById(rootView, id);

      // The location card is required while the grid inside it is not, so a variant may show the
      // card without the grid.
      id = R.id.opensByLocationCardView;
      CampaignCardView opensByLocationCardView = ViewBindings.findChildViewById(rootView, id);
      if (opensByLocationCardView == null) {
        break missingId;
      }

      id = R.id.opensByLocationGridLayout;
      GridLayout opensByLocationGridLayout = ViewBindings.findChildViewById(rootView, id);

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

      // Reached only when every required lookup succeeded; the cast assumes the root of the layout
      // is a NestedScrollView and throws a ClassCastException for any other root type.
      return new MailingListDetailResponseViewBinding((NestedScrollView) rootView,
          campaignActivityCard, campaignActivityFromMonthToMonth,
          campaignActivityLast6MonthActivities, campaignActivityTitle,
          campaignClickedCountLabel, campaignForwardCountLabel, campaignOpenedCountLabel,
          clickedCount, clickedProgress, clickedTitle, countOfTotalOpens, forwardsCount,
          forwardsProgress, forwardsTitle, gettingStartedCount, gettingStartedDot,
          gettingStartedTitle, labelForTotalOpens, lastMonthActivities, lastSixMonthClicked,
          lastSixMonthForward, lastSixMonthOpened, line1, line2, mostEngagedCount, mostEngagedDot,
          mostEngagedTitle, openedCount, openedProgress, openedTitle, opensByLocationCardView,
          opensByLocationGridLayout, progressingCount, progressingDot, progressingTitle,
          subscriberClarificationChart, subscribersLocation);
    }
    // Runs only after a break, so id is always the first required id that was not found;
    // getResourceName gives the full name, including the package and the id type.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message lists the resource name of the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
