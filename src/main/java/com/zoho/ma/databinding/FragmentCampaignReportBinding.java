/*
 * Binds the campaign report layout, whose root is a NestedScrollView, to typed fields for its
 * chart cards, lists, empty state and utility bar. The inflate overloads build the view tree and
 * delegate to bind. bind finds fourteen children in a fixed order and passes them to the private
 * constructor. Two of those children are included sub-layouts: bind wraps each in its own
 * generated binding class before construction, so those fields give access to the views inside.
 * Unlike the list binding, no field repeats the root view.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.chart.BarChartCardView;
import com.zoho.ma.component.chart.HalfPieChartCardView;
import com.zoho.ma.component.chart.TabViewPagerCardView;
import com.zoho.utilitybar.AKUtilityBar;


public final class FragmentCampaignReportBinding implements ViewBinding {
    /**
     * Scroll container at the top of the tree; only reachable through getRoot, since no public
     * field aliases it.
     */
    private final NestedScrollView rootView;

    public final RecyclerView campaignStatRecyclerView;

    public final ConstraintLayout contentConstraintLayout;

    public final HalfPieChartCardView deliveryStatCardView;

    public final TabViewPagerCardView emailStatCardView;

    public final BarChartCardView engagementCard;

    public final TabViewPagerCardView locationStatCardView;

    public final EmptyStateViewV2 reportEmptyStateView;

    public final ConstraintLayout scrollRootConstraintLayout;

    /**
     * Holds a nested binding rather than a view; the included layout's root is reached through
     * this binding's own getRoot.
     */
    public final ViewCmpTestVariationBinding testVariationCard;

    /**
     * A separate card view with its own ID, distinct from the included layout bound in
     * testVariationCard.
     */
    public final BaseMaterialCardView testVariationCardView;

    public final RecyclerView userAgentRecyclerView;

    public final AKUtilityBar utilityBar;

    public final BaseMaterialCardView winnerVariationCardView;

    /**
     * Nested binding for the included winner-variation layout, in contrast to
     * winnerVariationCardView, which is a plain card view.
     */
    public final ViewCmpWinnerVariationBinding winnerVariationView;

    /**
     * Takes the two included layouts as already-built bindings, so the raw View found by ID is not
     * kept anywhere in this object.
     */
    private FragmentCampaignReportBinding(NestedScrollView rootView,
        RecyclerView campaignStatRecyclerView,
        ConstraintLayout contentConstraintLayout,
        HalfPieChartCardView deliveryStatCardView,
        TabViewPagerCardView emailStatCardView, BarChartCardView engagementCard,
        TabViewPagerCardView locationStatCardView,
        EmptyStateViewV2 reportEmptyStateView,
        ConstraintLayout scrollRootConstraintLayout,
        ViewCmpTestVariationBinding testVariationCard,
        BaseMaterialCardView testVariationCardView,
        RecyclerView userAgentRecyclerView, AKUtilityBar utilityBar,
        BaseMaterialCardView winnerVariationCardView,
        ViewCmpWinnerVariationBinding winnerVariationView) {
        this.rootView = rootView;
        this.campaignStatRecyclerView = campaignStatRecyclerView;
        this.contentConstraintLayout = contentConstraintLayout;
        this.deliveryStatCardView = deliveryStatCardView;
        this.emailStatCardView = emailStatCardView;
        this.engagementCard = engagementCard;
        this.locationStatCardView = locationStatCardView;
        this.reportEmptyStateView = reportEmptyStateView;
        this.scrollRootConstraintLayout = scrollRootConstraintLayout;
        this.testVariationCard = testVariationCard;
        this.testVariationCardView = testVariationCardView;
        this.userAgentRecyclerView = userAgentRecyclerView;
        this.utilityBar = utilityBar;
        this.winnerVariationCardView = winnerVariationCardView;
        this.winnerVariationView = winnerVariationView;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from any container until the
     * caller adds it somewhere.
     */
    public static FragmentCampaignReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCampaignReportBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the layout's own root as the result, even when a
        // parent is given for layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_campaign_report, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCampaignReportBinding bind(View rootView) {
        // Looks up every required child view; a missing one is reported by its resource name.
        int id;
        // Each step sets id before its lookup, so a break leaves id on the first view that is
        // missing, and views after it are not searched. For example, a missing engagement card
        // yields R.id.engagementCard even if later views are also absent.
        missingId: {
        id = R.id.campaign_stat_recycler_view;
        RecyclerView campaignStatRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.campaign_stat_recycler_view);
        if (campaignStatRecyclerView == null) {
            break missingId;
        }

        id = R.id.content_constraint_layout;
        ConstraintLayout contentConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content_constraint_layout);
        if (contentConstraintLayout == null) {
            break missingId;
        }

        id = R.id.delivery_stat_card_view;
        HalfPieChartCardView deliveryStatCardView = (HalfPieChartCardView) ViewBindings.findChildViewById(rootView, R.id.delivery_stat_card_view);
        if (deliveryStatCardView == null) {
            break missingId;
        }

        id = R.id.email_stat_card_view;
        TabViewPagerCardView emailStatCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, R.id.email_stat_card_view);
        if (emailStatCardView == null) {
            break missingId;
        }

        id = R.id.engagementCard;
        BarChartCardView engagementCard = (BarChartCardView) ViewBindings.findChildViewById(rootView, R.id.engagementCard);
        if (engagementCard == null) {
            break missingId;
        }

        id = R.id.location_stat_card_view;
        TabViewPagerCardView locationStatCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, R.id.location_stat_card_view);
        if (locationStatCardView == null) {
            break missingId;
        }

        id = R.id.report_empty_state_view;
        EmptyStateViewV2 reportEmptyStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.report_empty_state_view);
        if (reportEmptyStateView == null) {
            break missingId;
        }

        id = R.id.scroll_root_constraint_layout;
        ConstraintLayout scrollRootConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.scroll_root_constraint_layout);
        if (scrollRootConstraintLayout == null) {
            break missingId;
        }

        id = R.id.test_variation_card;
        // Kept as a plain View at first, because it is the root of an included layout and is
        // converted into its own binding below.
        View testVariationCard = ViewBindings.findChildViewById(rootView, R.id.test_variation_card);
        if (testVariationCard == null) {
            break missingId;
        }
        // Built immediately after the null check, so the nested binding exists before the
        // remaining lookups run.
        ViewCmpTestVariationBinding binding_testVariationCard = ViewCmpTestVariationBinding.bind(testVariationCard);

        id = R.id.test_variation_card_view;
        BaseMaterialCardView testVariationCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.test_variation_card_view);
        if (testVariationCardView == null) {
            break missingId;
        }

        id = R.id.user_agent_recycler_view;
        RecyclerView userAgentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.user_agent_recycler_view);
        if (userAgentRecyclerView == null) {
            break missingId;
        }

        id = R.id.utility_bar;
        AKUtilityBar utilityBar = (AKUtilityBar) ViewBindings.findChildViewById(rootView, R.id.utility_bar);
        if (utilityBar == null) {
            break missingId;
        }

        id = R.id.winner_variation_card_view;
        BaseMaterialCardView winnerVariationCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.winner_variation_card_view);
        if (winnerVariationCardView == null) {
            break missingId;
        }

        id = R.id.winner_variation_view;
        // Like the test variation card, this lookup yields only the included layout's root, which
        // is handed to its generated binding next.
        View winnerVariationView = ViewBindings.findChildViewById(rootView, R.id.winner_variation_view);
        if (winnerVariationView == null) {
            break missingId;
        }
        ViewCmpWinnerVariationBinding binding_winnerVariationView = ViewCmpWinnerVariationBinding.bind(winnerVariationView);

        // The cast requires the layout's root to be a NestedScrollView and throws
        // ClassCastException otherwise.
        return new FragmentCampaignReportBinding((NestedScrollView) rootView,
            campaignStatRecyclerView, contentConstraintLayout, deliveryStatCardView,
            emailStatCardView, engagementCard, locationStatCardView, reportEmptyStateView,
            scrollRootConstraintLayout, binding_testVariationCard, testVariationCardView,
            userAgentRecyclerView, utilityBar, winnerVariationCardView, binding_winnerVariationView);
        }
        // Maps the failing numeric ID to its resource name so the exception text identifies which
        // layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
