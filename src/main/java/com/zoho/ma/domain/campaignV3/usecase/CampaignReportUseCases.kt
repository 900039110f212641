/*
 * Bundles eleven campaign report use cases in one holder, passed in through the constructor, so a
 * caller can reach report, stats, test variation and winner detail logic from a single object.
 */
package com.zoho.ma.domain.campaignV3.usecase

class CampaignReportUseCases(
    val getCampaignReportUseCase: GetCampaignReportUseCase,
    val getEngagementReportUseCase: GetEngagementReportUseCase,
    val getUniqueReportUseCase: GetUniqueReportUseCase,
    val getDeliveryStatsUseCase: GetDeliveryStatsUseCase,
    val getEmailStatsOverTimeUseCase: GetEmailStatsOverTimeUseCase,
    val getDomainStatsUseCase: GetDomainStatsUseCase,
    val getLocationStatsUseCase: GetLocationStatsUseCase,
    val getDeviceStatsUseCase: GetDeviceStatsUseCase,
    val getWebBrowserStatsUseCase: GetWebBrowserStatsUseCase,
    val testVariationUseCase: TestVariationUseCase,
    val winnerDetailUseCase: WinnerDetailUseCase,
)
