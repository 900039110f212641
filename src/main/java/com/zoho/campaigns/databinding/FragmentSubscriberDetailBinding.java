/*
 * Binds the views of the fragment_subscriber_detail layout: a CoordinatorLayout root containing an
 * app bar and toolbar, a lifting nested scroll view, several cards, many text views, a recycler
 * view, an empty-state view and three plain divider-style views. The two inflate methods inflate
 * the layout and hand its root to bind; callers that already have the root call bind directly.
 * bind resolves all thirty children by id in alphabetical order. It either returns an instance
 * with every field set or throws a NullPointerException naming the first id it could not find, so
 * the layout file and this class must agree on every id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * Holds one final, non-null reference per required view plus the root. Because bind checks every
 * view before construction, code using an instance never needs null checks on these fields.
 */
public final class FragmentSubscriberDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView campaignSummary;

  @NonNull
  public final CampaignCardView campaignSummaryCard;

  @NonNull
  public final TextView clickedCount;

  @NonNull
  public final TextView clickedTitle;

  @NonNull
  public final TextView consentStatus;

  @NonNull
  public final TextView consentStatusTitle;

  /**
   * Uses the project's own EmptyStateView type, so the view with this id in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final EmptyStateView contactListEmptyStateView;

  @NonNull
  public final CampaignCardView contactScoreCard;

  /**
   * Only the view is bound here; any adapter or layout manager has to be set by the code that uses
   * this binding.
   */
  @NonNull
  public final RecyclerView customFieldRecyclerView;

  @NonNull
  public final LiftingNestedScrollView filterNestedScrollView;

  /**
   * Typed as plain View, like lineOne, lineTwo and topHackLayout, so any widget class with this id
   * satisfies the binding.
   */
  @NonNull
  public final View firstLine;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView openedCount;

  @NonNull
  public final TextView openedTitle;

  @NonNull
  public final TextView receivedCount;

  @NonNull
  public final TextView receivedTitle;

  @NonNull
  public final TextView scoreCount;

  @NonNull
  public final TextView scoreCountTitle;

  @NonNull
  public final ConstraintLayout subscriberDetailLayout;

  @NonNull
  public final LinearLayout subscriberDetailLinearLayout;

  /**
   * Because lookups search below the root, this is a CoordinatorLayout nested inside the root, not
   * the root object itself, even though both share that type.
   */
  @NonNull
  public final CoordinatorLayout subscriberDetailRootView;

  @NonNull
  public final Toolbar subscriberDetailToolbar;

  @NonNull
  public final TextView subscriberEmailAddress;

  @NonNull
  public final TextView subscriberInference;

  @NonNull
  public final CampaignCardView subscriberInferenceCard;

  @NonNull
  public final LinearLayout subscriberInferenceContainer;

  @NonNull
  public final AppBarLayout subscriberListAppBarLayout;

  @NonNull
  public final TextView subscriberName;

  @NonNull
  public final View topHackLayout;

  /**
   * Private, so every instance comes from bind with all thirty views already verified. The
   * argument order must match the field list because many parameters share the TextView or View
   * type, and a swap would still compile.
   */
  private FragmentSubscriberDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView campaignSummary, @NonNull CampaignCardView campaignSummaryCard,
      @NonNull TextView clickedCount, @NonNull TextView clickedTitle,
      @NonNull TextView consentStatus, @NonNull TextView consentStatusTitle,
      @NonNull EmptyStateView contactListEmptyStateView,
      @NonNull CampaignCardView contactScoreCard, @NonNull RecyclerView customFieldRecyclerView,
      @NonNull LiftingNestedScrollView filterNestedScrollView, @NonNull View firstLine,
      @NonNull View lineOne, @NonNull View lineTwo, @NonNull TextView openedCount,
      @NonNull TextView openedTitle, @NonNull TextView receivedCount,
      @NonNull TextView receivedTitle, @NonNull TextView scoreCount,
      @NonNull TextView scoreCountTitle, @NonNull ConstraintLayout subscriberDetailLayout,
      @NonNull LinearLayout subscriberDetailLinearLayout,
      @NonNull CoordinatorLayout subscriberDetailRootView, @NonNull Toolbar subscriberDetailToolbar,
      @NonNull TextView subscriberEmailAddress, @NonNull TextView subscriberInference,
      @NonNull CampaignCardView subscriberInferenceCard,
      @NonNull LinearLayout subscriberInferenceContainer,
      @NonNull AppBarLayout subscriberListAppBarLayout, @NonNull TextView subscriberName,
      @NonNull View topHackLayout) {
    this.rootView = rootView;
    this.campaignSummary = campaignSummary;
    this.campaignSummaryCard = campaignSummaryCard;
    this.clickedCount = clickedCount;
    this.clickedTitle = clickedTitle;
    this.consentStatus = consentStatus;
    this.consentStatusTitle = consentStatusTitle;
    this.contactListEmptyStateView = contactListEmptyStateView;
    this.contactScoreCard = contactScoreCard;
    this.customFieldRecyclerView = customFieldRecyclerView;
    this.filterNestedScrollView = filterNestedScrollView;
    this.firstLine = firstLine;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.openedCount = openedCount;
    this.openedTitle = openedTitle;
    this.receivedCount = receivedCount;
    this.receivedTitle = receivedTitle;
    this.scoreCount = scoreCount;
    this.scoreCountTitle = scoreCountTitle;
    this.subscriberDetailLayout = subscriberDetailLayout;
    this.subscriberDetailLinearLayout = subscriberDetailLinearLayout;
    this.subscriberDetailRootView = subscriberDetailRootView;
    this.subscriberDetailToolbar = subscriberDetailToolbar;
    this.subscriberEmailAddress = subscriberEmailAddress;
    this.subscriberInference = subscriberInference;
    this.subscriberInferenceCard = subscriberInferenceCard;
    this.subscriberInferenceContainer = subscriberInferenceContainer;
    this.subscriberListAppBarLayout = subscriberListAppBarLayout;
    this.subscriberName = subscriberName;
    this.topHackLayout = topHackLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object bind received, so a fragment can return it from its view-creation
    // callback.
    return rootView;
  }

  @NonNull
  public static FragmentSubscriberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets default layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater size the root for that parent.
    // Attaching happens just after, so a true flag needs a non-null parent, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.fragment_subscriber_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind so both inflate paths share one set of id checks and one failure path.
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before searching, so a break out of this block leaves id naming the
    // first view that failed, and no later lookup runs.
    missingId: {
      // Lookups run in alphabetical order of id name. When several views are missing, only the
      // alphabetically first one is reported.
      id = R.id.campaignSummary;
      TextView campaignSummary = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummary == null) {
        break missingId;
      }

      id = R.id.campaignSummaryCard;
      CampaignCardView campaignSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryCard == null) {
        break missingId;
      }

      id = R.id.clickedCount;
      TextView clickedCount = ViewBindings.findChildViewById(rootView, id);
      if (clickedCount == null) {
        break missingId;
      }

      id = R.id.clickedTitle;
      TextView clickedTitle = ViewBindings.findChildViewById(rootView, id);
      if (clickedTitle == null) {
        break missingId;
      }

      id = R.id.consentStatus;
      TextView consentStatus = ViewBindings.findChildViewById(rootView, id);
      if (consentStatus == null) {
        break missingId;
      }

      id = R.id.consentStatusTitle;
      TextView consentStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (consentStatusTitle == null) {
        break missingId;
      }

      // Each found view is assigned to its declared type; if the layout used a different class for
      // this id, the cast fails with a ClassCastException, not the missing-id message.
      id = R.id.contactListEmptyStateView;
      EmptyStateView contactListEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (contactListEmptyStateView == null) {
        break missingId;
      }

      id = R.id.contactScoreCard;
      CampaignCardView contactScoreCard = ViewBindings.findChildViewById(rootView, id);
      if (contactScoreCard == null) {
        break missingId;
      }

      // The id alone is checked here; the recycler view may be empty or unconfigured and still
      // binds successfully.
      id = R.id.customFieldRecyclerView;
      RecyclerView customFieldRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customFieldRecyclerView == null) {
        break missingId;
      }

      id = R.id.filterNestedScrollView;
      LiftingNestedScrollView filterNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filterNestedScrollView == null) {
        break missingId;
      }

      // Declared as View, so no type constraint applies; only its presence is enforced.
      id = R.id.firstLine;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.openedCount;
      TextView openedCount = ViewBindings.findChildViewById(rootView, id);
      if (openedCount == null) {
        break missingId;
      }

      id = R.id.openedTitle;
      TextView openedTitle = ViewBindings.findChildViewById(rootView, id);
      if (openedTitle == null) {
        break missingId;
      }

      id = R.id.receivedCount;
      TextView receivedCount = ViewBindings.findChildViewById(rootView, id);
      if (receivedCount == null) {
        break missingId;
      }

      id = R.id.receivedTitle;
      TextView receivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (receivedTitle == null) {
        break missingId;
      }

      id = R.id.scoreCount;
      TextView scoreCount = ViewBindings.findChildViewById(rootView, id);
      if (scoreCount == null) {
        break missingId;
      }

      id = R.id.scoreCountTitle;
      TextView scoreCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreCountTitle == null) {
        break missingId;
      }

      id = R.id.subscriberDetailLayout;
      ConstraintLayout subscriberDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberDetailLayout == null) {
        break missingId;
      }

      id = R.id.subscriberDetailLinearLayout;
      LinearLayout subscriberDetailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberDetailLinearLayout == null) {
        break missingId;
      }

      // The child CoordinatorLayout is checked like any other view and is separate from the root,
      // which is checked only by the cast at construction.
      id = R.id.subscriberDetailRootView;
      CoordinatorLayout subscriberDetailRootView = ViewBindings.findChildViewById(rootView, id);
      if (subscriberDetailRootView == null) {
        break missingId;
      }

      id = R.id.subscriberDetailToolbar;
      Toolbar subscriberDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriberDetailToolbar == null) {
        break missingId;
      }

      id = R.id.subscriberEmailAddress;
      TextView subscriberEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (subscriberEmailAddress == null) {
        break missingId;
      }

      id = R.id.subscriberInference;
      TextView subscriberInference = ViewBindings.findChildViewById(rootView, id);
      if (subscriberInference == null) {
        break missingId;
      }

      id = R.id.subscriberInferenceCard;
      CampaignCardView subscriberInferenceCard = ViewBindings.findChildViewById(rootView, id);
      if (subscriberInferenceCard == null) {
        break missingId;
      }

      id = R.id.subscriberInferenceContainer;
      LinearLayout subscriberInferenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriberInferenceContainer == null) {
        break missingId;
      }

      id = R.id.subscriberListAppBarLayout;
      AppBarLayout subscriberListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.subscriberName;
      TextView subscriberName = ViewBindings.findChildViewById(rootView, id);
      if (subscriberName == null) {
        break missingId;
      }

      // The thirtieth and last lookup; reaching the next statement means every required id
      // resolved to a non-null view.
      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout. A different root type fails at this cast only
      // after all thirty children were found.
      return new FragmentSubscriberDetailBinding((CoordinatorLayout) rootView, campaignSummary,
          campaignSummaryCard, clickedCount, clickedTitle, consentStatus, consentStatusTitle,
          contactListEmptyStateView, contactScoreCard, customFieldRecyclerView,
          filterNestedScrollView, firstLine, lineOne, lineTwo, openedCount, openedTitle,
          receivedCount, receivedTitle, scoreCount, scoreCountTitle, subscriberDetailLayout,
          subscriberDetailLinearLayout, subscriberDetailRootView, subscriberDetailToolbar,
          subscriberEmailAddress, subscriberInference, subscriberInferenceCard,
          subscriberInferenceContainer, subscriberListAppBarLayout, subscriberName, topHackLayout);
    }
    // Reached only through a break. For example, if both clickedTitle and scoreCount are absent,
    // id holds R.id.clickedTitle, since it comes first alphabetically. The message then ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
