/*
 * Holds the inputs for one website analytics web assistant request and lets callers fill them in
 * by chaining calls. The four identity and date fields are fixed at construction. The other fields
 * start empty or null and are set later through the add methods, each of which overwrites one
 * field on this same instance and returns it. Nothing here validates values or checks how they
 * combine.
 */
package com.zoho.ma.kmp.websiteanalytics

import com.zoho.ma.kmp.websiteanalytics.constants.Dimension
import com.zoho.ma.kmp.websiteanalytics.constants.Metrics
import com.zoho.ma.kmp.websiteanalytics.constants.PrimaryDimension
import com.zoho.ma.kmp.websiteanalytics.constants.ReportType
import com.zoho.ma.kmp.websiteanalytics.constants.SortBy
import com.zoho.ma.kmp.websiteanalytics.constants.SortType
import com.zoho.ma.kmp.websiteanalytics.constants.SubReportType
import com.zoho.ma.kmp.websiteanalytics.constants.TimelineKeys
import com.zoho.ma.kmp.websiteanalytics.constants.TimelineReportType
import com.zoho.ma.kmp.websiteanalytics.constants.VisitorType

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * mutable ones. So setting a field through an add method after storing the object in a hashed
 * collection changes its hash. copy only duplicates references, so the list fields stay shared
 * with the copy. fullTrackingRequiredCriteria is a val with no add method, so it can only be set
 * through the primary constructor.
 */
data class WebsiteAnalyticsWebAssistantParameter(
    val portalId: String,
    val workspaceId: String,
    val startDate: String,
    val endDate: String,
    var dataPerPage: String? = null,
    var pageNumber: String? = null,
    var timeLineKeys: List<TimelineKeys> = mutableListOf(),
    var metrics: List<Metrics> = mutableListOf(),
    var subReportType: SubReportType? = null,
    var reportType: ReportType? = null,
    var visitorType: VisitorType? = null,
    var timeLineReportType: TimelineReportType? = null,
    var primaryDimension: PrimaryDimension? = null,
    var sortBy: SortBy? = null,
    var sortType: SortType? = null,
    var dimensions: List<Dimension> = mutableListOf(),
    var isImprovementStatsRequired: String? = null,
    var goalLinkNames: List<String> = mutableListOf(),
    val fullTrackingRequiredCriteria: FullTrackingRequiredCriteria? = null
) {
    // Builds a parameter set with only the required fields; the rest take their defaults.
    constructor(portalId: String, workspaceId: String, startDate: String, endDate: String) :
        this(portalId, workspaceId, startDate, endDate, null)

    /**
     * Paging values are kept as the strings given, and passing null clears a value set earlier.
     */
    fun addDataPerPage(dataPerPage: String?): WebsiteAnalyticsWebAssistantParameter {
        this.dataPerPage = dataPerPage
        return this
    }
    /**
     * The list reference is stored as passed, so later changes to a mutable list the caller still
     * holds show up here; the same holds for the other list setters.
     */
    fun addDimensions(dimensions: List<Dimension>): WebsiteAnalyticsWebAssistantParameter {
        this.dimensions = dimensions
        return this
    }

    fun addGoalLinkNames(goalLinkNames: List<String>): WebsiteAnalyticsWebAssistantParameter {
        this.goalLinkNames = goalLinkNames
        return this
    }

    /**
     * The flag is a nullable string rather than a boolean and is stored without parsing.
     */
    fun addImprovementStatsRequired(isImprovementStatsRequired: String?): WebsiteAnalyticsWebAssistantParameter {
        this.isImprovementStatsRequired = isImprovementStatsRequired
        return this
    }

    fun addMetrics(metrics: List<Metrics>): WebsiteAnalyticsWebAssistantParameter {
        this.metrics = metrics
        return this
    }

    fun addPageNumber(pageNumber: String?): WebsiteAnalyticsWebAssistantParameter {
        this.pageNumber = pageNumber
        return this
    }

    fun addPrimaryDimension(primaryDimension: PrimaryDimension?): WebsiteAnalyticsWebAssistantParameter {
        this.primaryDimension = primaryDimension
        return this
    }

    fun addReportType(reportType: ReportType?): WebsiteAnalyticsWebAssistantParameter {
        this.reportType = reportType
        return this
    }

    fun addSortBy(sortBy: SortBy?): WebsiteAnalyticsWebAssistantParameter {
        this.sortBy = sortBy
        return this
    }

    fun addSortType(sortType: SortType?): WebsiteAnalyticsWebAssistantParameter {
        this.sortType = sortType
        return this
    }

    /**
     * Unlike the other single-value setters, this one takes a non-null value, so a sub report
     * type, once set, cannot be cleared through it.
     */
    fun addSubReportType(subReportType: SubReportType): WebsiteAnalyticsWebAssistantParameter {
        this.subReportType = subReportType
        return this
    }

    fun addTimeLineKeys(timeLineKeys: List<TimelineKeys>): WebsiteAnalyticsWebAssistantParameter {
        this.timeLineKeys = timeLineKeys
        return this
    }

    fun addTimeLineReportType(timeLineReportType: TimelineReportType?): WebsiteAnalyticsWebAssistantParameter {
        this.timeLineReportType = timeLineReportType
        return this
    }

    fun addVisitorType(visitorType: VisitorType?): WebsiteAnalyticsWebAssistantParameter {
        this.visitorType = visitorType
        return this
    }
}
