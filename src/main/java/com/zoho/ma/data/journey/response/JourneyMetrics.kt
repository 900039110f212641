package com.zoho.ma.data.journey.response

/**
 * The metrics of a journey as the report endpoint sends them in "journey_metrics": one item per
 * metric (see [JourneyMetricsResponse.journeyMetrics]).
 */
typealias JourneyMetrics = List<JourneyMetricItem>
