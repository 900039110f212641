/*
 * Turns PlannerRepository's static converters into a Kotlin one-argument function, so a single
 * class can be passed wherever a Function1 from a raw response to a planner result is expected.
 * The int given at construction fixes which converter every invoke call on that instance uses. The
 * repository given with it is passed to that converter as the first argument. invoke casts its
 * argument to the response class that converter takes, so the caller must pass a response that
 * matches the type.
 */
package com.zoho.ma.kmp.planner;

import com.zoho.ma.kmp.planner.Budget.responsemodel.BudgetDetailResponseObject;
import com.zoho.ma.kmp.planner.Budget.responsemodel.BudgetExpenseDistributionResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.ConsolidatedActivityResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.HomeCurrencyDetailResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.PlannerChannelWiseROIResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.PlannerConversionFunnelReportResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.PlannerDetailResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.PlannerLocationStatsResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.PlannerReportAnalyticsResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.PlannerResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.PlannerStatusResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.PlannerTypesResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.PlannerWebsiteVisitsResponseObject;
import com.zoho.ma.kmp.planner.responsemodel.RevenueAndDealsStatsResponseObject;

import kotlin.jvm.functions.Function1;

/**
 * Both fields are public and final, so an instance cannot change once built, and several instances
 * with different types can share one repository.
 */
public final class PlannerRepositoryCallback implements Function1 {
    /**
     * Selectors 0 to 12 each pick their own converter, and any other value goes to the default
     * branch; no range check is made.
     */
    public final int type;
    public final PlannerRepository repository;

    public PlannerRepositoryCallback(PlannerRepository repository, int type) {
        this.type = type;
        this.repository = repository;
    }

    // The type picks which repository mapper converts the given response.
    @Override
    public final Object invoke(Object obj) {
        // Example: with type 3, obj is cast to PlannerLocationStatsResponseObject and the result
        // of toLocationStatsReport(repository, obj) is returned. A response of a different class
        // throws ClassCastException at the cast. A null obj passes the cast and reaches the
        // converter.
        switch (this.type) {
            case 0:
                return PlannerRepository.toPlannerStatusList(this.repository, (PlannerStatusResponseObject) obj);
            case 1:
                return PlannerRepository.toReportAnalytics(this.repository, (PlannerReportAnalyticsResponseObject) obj);
            case 2:
                return PlannerRepository.toWebsiteVisitsReport(this.repository, (PlannerWebsiteVisitsResponseObject) obj);
            case 3:
                return PlannerRepository.toLocationStatsReport(this.repository, (PlannerLocationStatsResponseObject) obj);
            case 4:
                return PlannerRepository.toRevenueAndDealsStats(this.repository, (RevenueAndDealsStatsResponseObject) obj);
            case 5:
                return PlannerRepository.toPlannerActivities(this.repository, (PlannerResponseObject) obj);
            case 6:
                return PlannerRepository.toBudgetDetail(this.repository, (BudgetDetailResponseObject) obj);
            case 7:
                return PlannerRepository.toConversionFunnelReport(this.repository, (PlannerConversionFunnelReportResponseObject) obj);
            case 8:
                return PlannerRepository.toChannelWiseROIReport(this.repository, (PlannerChannelWiseROIResponseObject) obj);
            case 9:
                return PlannerRepository.toPlannerTypes(this.repository, (PlannerTypesResponseObject) obj);
            case 10:
                return PlannerRepository.toHomeCurrencyDetail(this.repository, (HomeCurrencyDetailResponseObject) obj);
            case 11:
                return PlannerRepository.toPlannerDetail(this.repository, (PlannerDetailResponseObject) obj);
            case 12:
                return PlannerRepository.toBudgetExpenseDistribution(this.repository, (BudgetExpenseDistributionResponseObject) obj);
            // Every type outside 0 to 12, such as 13 or -1, ends up here and expects a
            // ConsolidatedActivityResponseObject.
            default:
                return PlannerRepository.toConsolidatedActivityStatus(this.repository, (ConsolidatedActivityResponseObject) obj);
        }
    }
}
