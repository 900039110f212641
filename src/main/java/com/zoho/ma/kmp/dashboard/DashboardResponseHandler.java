/*
 * Wraps one static DashboardRepository conversion as a one-argument Kotlin function, chosen by an
 * integer given at construction. A caller builds the handler with a repository and a state number,
 * then passes a parsed response object to invoke. invoke casts that object to the type paired with
 * the state and hands it, with the repository, to the matching static converter. The two final
 * fields are the only state, so one instance always performs the same conversion. The state number
 * must match the response type the function will later receive.
 */
package com.zoho.ma.kmp.dashboard;

import com.zoho.ma.kmp.dashboard.responsemodel.ContactsLifecycleStageCollectionResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardEmailBounceAndSpamStatsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardEmailStatsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardLeadStageOverTimeResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardSMSCampaignsStatsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceDashboardFunnelStatsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceDashboardRevenueStatsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceDashboardStatsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceNewReturningStatsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceRFMAnalysisStatsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceSalesPerformanceResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceStoresResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.EmailCampaignBestSubjectResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.LeadsBySourceResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.MQLSourceStatsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.OrgDataCollectionResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.RecentCampaignsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.RecentSMSCampaignsResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.RevenueBySourceResponse;
import com.zoho.ma.kmp.dashboard.responsemodel.SMSCampaignTopClickedResponse;

import kotlin.jvm.functions.Function1;

/**
 * Implements the raw Function1 interface, so invoke takes and returns Object and the compiler
 * checks no argument types; each cast below is checked only at run time.
 */
public final class DashboardResponseHandler implements Function1 {

    /**
     * $state picks the conversion in invoke and is fixed for the object's life; values 0 to 18 map
     * to distinct converters, while any other value, negative ones included, falls to the default.
     */
    public final int $state;
    /**
     * Repository passed as the first argument to every converter call; the handler never reassigns
     * it.
     */
    public final DashboardRepository receiver;

    public DashboardResponseHandler(DashboardRepository dashboardRepository, int i) {
        this.$state = i;
        this.receiver = dashboardRepository;
    }

    /**
     * Casts p0 to the response type paired with $state and returns the converter's result
     * unchanged; a response of another class throws ClassCastException before the converter runs.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
            switch ($state) {
                case 0:
                    return DashboardRepository.convertRecentSmsCampaigns(this.receiver, (RecentSMSCampaignsResponse) p0);
                case 1:
                    return DashboardRepository.convertRevenueBySource(this.receiver, (RevenueBySourceResponse) p0);
                case 2:
                    return DashboardRepository.convertEcommerceStores(this.receiver, (EcommerceStoresResponse) p0);
                case 3:
                    // Example: a handler built with state 3 sends a
                    // DashboardLeadStageOverTimeResponse to convertContactsCycleOverTime, so the
                    // state number, not the names, decides the pairing.
                    return DashboardRepository.convertContactsCycleOverTime(this.receiver, (DashboardLeadStageOverTimeResponse) p0);
                case 4:
                    return DashboardRepository.convertLeadsBySource(this.receiver, (LeadsBySourceResponse) p0);
                case 5:
                    return DashboardRepository.convertEcommerceRevenueStats(this.receiver, (EcommerceDashboardRevenueStatsResponse) p0);
                case 6:
                    return DashboardRepository.convertEcommerceFunnelStats(this.receiver, (EcommerceDashboardFunnelStatsResponse) p0);
                case 7:
                    return DashboardRepository.convertContactsCycleOverStage(this.receiver, (ContactsLifecycleStageCollectionResponse) p0);
                case 8:
                    return DashboardRepository.convertEcommerceDashboardStats(this.receiver, (EcommerceDashboardStatsResponse) p0);
                case 9:
                    return DashboardRepository.convertOrgDataCollection(this.receiver, (OrgDataCollectionResponse) p0);
                case 10:
                    return DashboardRepository.convertDashboardEmailBounceAndSpamStats(this.receiver, (DashboardEmailBounceAndSpamStatsResponse) p0);
                case 11:
                    return DashboardRepository.convertDashboardEmailStats(this.receiver, (DashboardEmailStatsResponse) p0);
                case 12:
                    return DashboardRepository.convertEcommerceRfmAnalysis(this.receiver, (EcommerceRFMAnalysisStatsResponse) p0);
                case 13:
                    return DashboardRepository.convertDashboardSmsCampaignStats(this.receiver, (DashboardSMSCampaignsStatsResponse) p0);
                case 14:
                    return DashboardRepository.convertEcommerceSalesPerformance(this.receiver, (EcommerceSalesPerformanceResponse) p0);
                case 15:
                    return DashboardRepository.convertMqlSourceStats(this.receiver, (MQLSourceStatsResponse) p0);
                case 16:
                    return DashboardRepository.convertBestSubject(this.receiver, (EmailCampaignBestSubjectResponse) p0);
                case 17:
                    return DashboardRepository.convertTopClickedSmsCampaign(this.receiver, (SMSCampaignTopClickedResponse) p0);
                case 18:
                    return DashboardRepository.convertRecentCampaigns(this.receiver, (RecentCampaignsResponse) p0);
                // The default serves state 19 and every out-of-range state, so a wrong state
                // number surfaces here as a ClassCastException rather than as an error about the
                // state.
                default:
                    return DashboardRepository.convertEcommerceNewReturningStats(this.receiver, (EcommerceNewReturningStatsResponse) p0);
            }
    }
}
