/*
 * Bundles six segment use cases into one holder so a caller can receive them as a single
 * dependency.
 */
package com.zoho.ma.domain.segment.usecase

class SegmentDetailUseCases(
    val segmentDetailUseCase: GetSegmentDetailUseCase,
    val segmentLeadsGrowthUseCase: SegmentLeadsGrowthUseCase,
    val segmentSourceUseCase: SegmentSourceUseCase,
    val segmentLeadsStatsUseCase: SegmentLeadsStatsUseCase,
    val segmentUsageStatsUseCase: SegmentUsageStatsUseCase,
    val segmentGroupReportsUseCase: SegmentGroupReportsUseCase
)
