/*
 * Turns website analytics API responses into the app's model objects and hands each result to a
 * completion handler. Every public method is a suspend function that makes at most one call on the
 * injected WebsiteAnalyticsApi. On success it passes an ApiResultSuccess wrapping a model rebuilt
 * from the response; an ApiFailure from the API is forwarded unchanged. The three lead report
 * methods send a JSON body with the start and end date using PUT. The web assistant report first
 * picks a response class from the request parameters and fails without any API call when none
 * fits. Two reports fold their rows in groups of four, summing one value per group and rounding it
 * to two decimals.
 */
package com.zoho.ma.kmp.websiteanalytics

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.DateRangeParameter
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.UnknownParameterError
import com.zoho.ma.kmp.common.HTTPMethod
import com.zoho.ma.kmp.websiteanalytics.constants.Dimension
import com.zoho.ma.kmp.websiteanalytics.constants.Metrics
import com.zoho.ma.kmp.websiteanalytics.constants.PrimaryDimension
import com.zoho.ma.kmp.websiteanalytics.constants.ReportType
import com.zoho.ma.kmp.websiteanalytics.constants.SubReportType
import com.zoho.ma.kmp.websiteanalytics.constants.TimelineKeys
import com.zoho.ma.kmp.websiteanalytics.datamodel.FullTrackingReport
import com.zoho.ma.kmp.websiteanalytics.datamodel.FullTrackingReportModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.GeneratedLeadsCountModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.GetMetricStats
import com.zoho.ma.kmp.websiteanalytics.datamodel.GetMetricStatsComputeMetric
import com.zoho.ma.kmp.websiteanalytics.datamodel.GetMetricStatsModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.GetTotalStats
import com.zoho.ma.kmp.websiteanalytics.datamodel.GetTotalStatsModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.NewAndReturningVisitor
import com.zoho.ma.kmp.websiteanalytics.datamodel.NewAndReturningVisitorModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.SessionByDevice
import com.zoho.ma.kmp.websiteanalytics.datamodel.SessionByDeviceComputeMetric
import com.zoho.ma.kmp.websiteanalytics.datamodel.SessionByDeviceModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByDaysParts
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByDaysPartsModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByLocation
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByLocationComputeMetric
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByLocationModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByPartsAverageContacts
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsByPartsAverageContactsModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsOverTime
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsOverTimeLeadsGrowthReport
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsOverTimeLeadsGrowthReportModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.StatsOverTimeModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.TKAVisitors
import com.zoho.ma.kmp.websiteanalytics.datamodel.TKAVisitorsModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.TKAVisitorsTimeLine
import com.zoho.ma.kmp.websiteanalytics.datamodel.TimeLine
import com.zoho.ma.kmp.websiteanalytics.datamodel.TrafficSource
import com.zoho.ma.kmp.websiteanalytics.datamodel.TrafficSourceComputeMetric
import com.zoho.ma.kmp.websiteanalytics.datamodel.TrafficSourceModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.UnknownClassModel
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.FullTrackingReportResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.GetMetricStatsResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.GetTotalStatsResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.NewAndReturningVisitorResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.SessionByDeviceResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.StatsByDaysPartsResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.StatsByLocationResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.StatsOverTimeResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.TKAVisitorsResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.TrafficSourceResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.UnknownClassResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import kotlin.math.roundToInt
import kotlin.reflect.KClass

/**
 * No field here is changed after construction and the only dependency is the API passed in, so the
 * public methods do not depend on each other or on call order.
 */
class WebsiteAnalyticsRepository(private val websiteAnalyticsApi: WebsiteAnalyticsApi) {
    /**
     * Metric set that marks a full tracking report request. It is compared with the request's
     * metrics both as a set and by size, so order does not matter but there must be exactly three.
     */
    private val fullTrackingReports: ArrayList<Metrics> = arrayListOf(
        Metrics.USERS,
        Metrics.KNOWN,
        Metrics.ANONYMOUS
    )
    /**
     * Timeline key set that selects the visitors timeline response when the request's keys match
     * it exactly. That check runs ahead of the general TIME_LINE case.
     */
    private val tKAVisitors: ArrayList<TimelineKeys> = arrayListOf(
        TimelineKeys.USERS,
        TimelineKeys.KNOWN,
        TimelineKeys.ANONYMOUS
    )
    /**
     * Metric pair that selects the new and returning visitor response. A request with only one of
     * these, or with a third metric added, does not match.
     */
    private val newAndReturningVisitors: ArrayList<Metrics> = arrayListOf(
        Metrics.NEW_USERS,
        Metrics.RETURNING_USERS
    )
    /**
     * Dimension pair that selects the day and hour parts response, whose rows are later summed in
     * groups of four.
     */
    private val statsByParts: ArrayList<Dimension> = arrayListOf(
        Dimension.DAY_OF_WEEK,
        Dimension.HOUR_OF_DAY
    )
    private val statsOverTime: ArrayList<TimelineKeys> = arrayListOf(
        TimelineKeys.USERS,
        TimelineKeys.NEW_USERS,
        TimelineKeys.SESSIONS,
        TimelineKeys.BOUNCE_RATE,
        TimelineKeys.PAGES_PER_SESSION,
        TimelineKeys.AVERAGE_SESSION_DURATION
    )
    /**
     * Maps the app's HTTP method enum to the Ktor one. GET and PUT map directly and every other
     * value falls to POST, so a newly added enum entry becomes POST unless it gets its own branch
     * here.
     */
    private fun getMethod(method: HTTPMethod): HttpMethod = when(method){
        HTTPMethod.GET -> HttpMethod.Get
        HTTPMethod.PUT -> HttpMethod.Put
        else -> HttpMethod.Post
    }

    // Picks the response type to decode from the combination of requested metrics, keys and dimensions
    private fun getResponseClassMatchingParams(parameter: WebsiteAnalyticsWebAssistantParameter): KClass<out WebsiteAnalyticsBaseResponse> {
        // Branches are tested top to bottom and the first true one wins, so order settles
        // overlaps. For example, metrics USERS, KNOWN, ANONYMOUS with subReportType SOURCE_REPORT
        // resolve to the full tracking response, never the traffic source one. Reordering branches
        // changes which class is decoded for such mixed requests.
        return when {
            // Size and set equality together require an exact match ignoring order. [ANONYMOUS,
            // USERS, KNOWN] matches. [USERS, USERS, KNOWN] has size three but its set is {USERS,
            // KNOWN}, so it falls through, as does any list with a fourth metric.
            parameter.metrics.size == fullTrackingReports.size && parameter.metrics.toSet() == fullTrackingReports.toSet() -> FullTrackingReportResponse::class
            // Checked before the TIME_LINE branch below, so a timeline request whose keys are
            // exactly USERS, KNOWN and ANONYMOUS gets the visitors response rather than the stats
            // over time response.
            parameter.timeLineKeys.size == tKAVisitors.size && parameter.timeLineKeys.toSet() == tKAVisitors.toSet() -> TKAVisitorsResponse::class
            // Needs both the DEVICE primary dimension and the device sub report; either one alone
            // falls through to later branches.
            parameter.primaryDimension == PrimaryDimension.DEVICE && parameter.subReportType == SubReportType.DEVICE_REPORT -> SessionByDeviceResponse::class
            parameter.metrics.size == newAndReturningVisitors.size && parameter.metrics.toSet() == newAndReturningVisitors.toSet() -> NewAndReturningVisitorResponse::class
            // Any SOURCE_REPORT request that passed the earlier checks lands here, whatever its
            // primary dimension or metrics.
            parameter.subReportType == SubReportType.SOURCE_REPORT -> TrafficSourceResponse::class
            // Exact match on DAY_OF_WEEK and HOUR_OF_DAY in either order. Because statsByParts has
            // two entries, an empty dimensions list already fails the size test as well.
            parameter.dimensions.isNotEmpty() &&  parameter.dimensions.size == statsByParts.size && parameter.dimensions.toSet() == statsByParts.toSet() -> StatsByDaysPartsResponse::class
            // Country requests also need the country leads sub report. COUNTRY combined with
            // SOURCE_REPORT has already been taken by the traffic source branch above.
            parameter.primaryDimension == PrimaryDimension.COUNTRY && parameter.subReportType == SubReportType.COUNTRY_LEADS_REPORT -> StatsByLocationResponse::class
            // Any timeline report not caught by the visitors check above decodes as stats over
            // time, whatever its keys.
            parameter.reportType == ReportType.TIME_LINE -> StatsOverTimeResponse::class
            // Total stats need a non-null primary dimension and at least one metric. If either is
            // missing, the request drops to the unknown class and getWebAssistantReport fails
            // before calling the API.
            parameter.primaryDimension != null && parameter.reportType == ReportType.TOTAL_STATS && parameter.metrics.isNotEmpty() -> GetTotalStatsResponse::class
            // Same guard as the total stats branch, applied to the compute metrics report type.
            parameter.primaryDimension != null && parameter.reportType == ReportType.COMPUTE_METRICS && parameter.metrics.isNotEmpty() -> GetMetricStatsResponse::class
            else -> UnknownClassResponse::class
        }
    }

    /**
     * Looks up the date from which data collection began and hands it to the handler as a string
     * that may be null. networkOnly is forwarded unchanged to the API call.
     */
    suspend fun getDateCollectionStartDate(
        parameter: BaseParameter,
        networkOnly: Boolean = false,
        onCompleteHandler: OnCompleteHandler<String?>
    ) {
        val response = websiteAnalyticsApi.getCollectionStartDate(parameter, networkOnly)
        onCompleteHandler.onComplete(
            when (response) {
                is ApiResultSuccess -> {
                    val projectsResponse = response.value
                    // Only the first project is read. An empty projects list gives null through
                    // getOrNull, and that null is still reported as a success rather than a
                    // failure.
                    val projectResponse = projectsResponse.projects.getOrNull(0)
                    ApiResultSuccess(projectResponse?.dataCollectionStartDate)
                }
                is ApiFailure -> response
            }
        )
    }

    /**
     * Fetches the leads growth report for the date range and rebuilds it as a
     * StatsOverTimeLeadsGrowthReportModel. Each row becomes one StatsOverTimeLeadsGrowthReport
     * with its date, ISO date and leads count.
     */
    suspend fun getGeneratedLeadGrowth(
        parameter: DateRangeParameter,
        onCompleteHandler: OnCompleteHandler<StatsOverTimeLeadsGrowthReportModel>
    ) {
        // Request body is a JSON object string with keys start_date and end_date taken from the
        // parameter. The same parameter object is also passed to the API next to the body.
        val body = JsonObject(
            mapOf(
                "start_date" to JsonPrimitive(parameter.startDate),
                "end_date" to JsonPrimitive(parameter.endDate),
            )
        ).toString()
        // PUT is passed explicitly as the method for this request, which carries the date range in
        // its body.
        val response = websiteAnalyticsApi.getGeneratedLeadsGrowthReport(
            parameter,
            body,
            HttpMethod.Put
        )
        // A null leadsGrowthReports list stays null in the model rather than becoming empty; a
        // failure result is forwarded as is.
        onCompleteHandler.onComplete(
            when (response) {
                is ApiResultSuccess -> {
                    val statsOverTimeLeadsGrowthReportModel = response.value
                    ApiResultSuccess(
                        StatsOverTimeLeadsGrowthReportModel(
                            statusMessage = statsOverTimeLeadsGrowthReportModel.statusMessage,
                            statusCode = statsOverTimeLeadsGrowthReportModel.statusCode,
                            leadsGrowthReports = statsOverTimeLeadsGrowthReportModel.leadsGrowthReports?.map { statsOverTimeLeadsGrowthReport ->
                                StatsOverTimeLeadsGrowthReport(
                                    date = statsOverTimeLeadsGrowthReport.date,
                                    dateISOFormat = statsOverTimeLeadsGrowthReport.dateISOFormat,
                                    leadsCount = statsOverTimeLeadsGrowthReport.leadsCount
                                )
                            },
                            status = statsOverTimeLeadsGrowthReportModel.status
                        )
                    )
                }
                is ApiFailure -> response
            }
        )
    }

    /**
     * Fetches the lead count summary for the date range and flattens the nested lead object into a
     * GeneratedLeadsCountModel holding count status, percentage and lead count.
     */
    suspend fun getGeneratedLeadsCount(
        parameter: DateRangeParameter,
        onCompleteHandler: OnCompleteHandler<GeneratedLeadsCountModel>,
    ) {
        val body = JsonObject(
            mapOf(
                "start_date" to JsonPrimitive(parameter.startDate),
                "end_date" to JsonPrimitive(parameter.endDate),
            )
        ).toString()
        // Uses the same JSON date body and PUT method as the growth report.
        val response = websiteAnalyticsApi.getGeneratedLeadCount(parameter, body, HttpMethod.Put)

        onCompleteHandler.onComplete(
            when (response) {
                is ApiResultSuccess -> {
                    // The variable holds the lead count response. When its lead object is null,
                    // all three model fields become null and the result is still a success.
                    val statsOverTimeLeadsGrowthReportModel = response.value
                    ApiResultSuccess(
                        GeneratedLeadsCountModel(
                            countStatus = statsOverTimeLeadsGrowthReportModel.lead?.countStatus,
                            countPercentage = statsOverTimeLeadsGrowthReportModel.lead?.countPercentage,
                            leadCount = statsOverTimeLeadsGrowthReportModel.lead?.leadCount
                        )
                    )
                }
                is ApiFailure -> response
            }
        )
    }

    /**
     * Fetches the leads weekly report and compresses its rows. Every run of four consecutive rows
     * becomes one StatsByPartsAverageContacts entry with the first row's day and hour and the
     * rounded sum of the four users values.
     */
    suspend fun getGeneratedLeadsWeeklyReport(
        parameter: DateRangeParameter,
        onCompleteHandler: OnCompleteHandler<StatsByPartsAverageContactsModel>
    ) {
        val body = JsonObject(
            mapOf(
                "start_date" to JsonPrimitive(parameter.startDate),
                "end_date" to JsonPrimitive(parameter.endDate),
            )
        ).toString()
        // Named arguments carry the same date body and PUT method as the other lead reports.
        val response = websiteAnalyticsApi.getGeneratedLeadsWeeklyReport(
            parameter = parameter,
            body = body,
            method = HttpMethod.Put
        )

        onCompleteHandler.onComplete(
            when (response) {
                is ApiResultSuccess -> {
                    val statsByPartsAverageContactsModel = response.value
                    // When the server's row list is null the let block is skipped and the model
                    // gets an empty list, unlike the growth report, which keeps null.
                    ApiResultSuccess(
                        StatsByPartsAverageContactsModel(
                            statusMessage = statsByPartsAverageContactsModel.statusMessage,
                            statusCode = statsByPartsAverageContactsModel.statusCode,
                            leadsGrowthReports = ArrayList<StatsByPartsAverageContacts>().apply {
                                // Each group of four consecutive entries is summed into a single entry
                                statsByPartsAverageContactsModel.leadsGrowthReports?.let { list ->
                                    list.indices.step(4).forEach { i ->
                                        val item = list[i]
                                        // Day and hour labels come only from the first row of each
                                        // group. The other rows' labels are dropped, so the
                                        // server's row order decides which label a group keeps.
                                        val dayofweek = item.dayofweek
                                        val hourofday = item.hourofday
                                        val averageUsers = list.subList(i, minOf(i + 4, list.size))
                                            .sumOf { it.users?.toDoubleOrNull() ?: 0.0 }
                                            .roundTo()
                                        // The rounded sum is stored back as a Double string, so
                                        // 3.83 becomes "3.83" and a whole total like 4.0 becomes
                                        // "4.0".
                                        add(
                                            StatsByPartsAverageContacts(
                                                dayofweek = dayofweek,
                                                hourofday = hourofday,
                                                users = averageUsers.toString()
                                            )
                                        )
                                    }
                                }
                            },
                            status = statsByPartsAverageContactsModel.status
                        )
                    )
                }
                is ApiFailure -> response
            }
        )
    }

    /**
     * Rounds to two decimals by scaling by 100, rounding to the nearest Int with ties going toward
     * positive infinity, and scaling back: 3.833 becomes 383.3, then 383, then 3.83. roundToInt
     * throws IllegalArgumentException for NaN and clamps to the Int range, so results cannot
     * exceed 21474836.47.
     */
    private fun Double.roundTo(): Double = (this * 100.0).roundToInt() / 100.0

    /**
     * Runs one web assistant report. It chooses the response class from the parameters, asks the
     * API for that class with the mapped HTTP method, and rebuilds the returned response as the
     * matching model type. The handler receives WebsiteAnalyticsBaseModel, so callers must check
     * the concrete subtype, which follows the branch order of getResponseClassMatchingParams.
     */
    suspend fun getWebAssistantReport(
        parameter: WebsiteAnalyticsWebAssistantParameter,
        method: HTTPMethod,
        networkOnly: Boolean = false,
        onCompleteHandler: OnCompleteHandler<WebsiteAnalyticsBaseModel>
    ) {
        val responseClass = getResponseClassMatchingParams(parameter)
        // Parameters that fit no known report are rejected here with UnknownParameterError, and no
        // network call is made for them.
        if (responseClass == UnknownClassResponse::class){
            onCompleteHandler.onComplete(ApiFailure(UnknownParameterError()))
            return
        }
        // The chosen KClass goes to the API together with the mapped method. The when below
        // matches on the runtime type of the returned value, not on responseClass.
        val response = websiteAnalyticsApi.getWebAssistantReport(
            parameter,
            networkOnly,
            getMethod(method),
            responseClass
        )
        onCompleteHandler.onComplete(
            when(response){
                is ApiResultSuccess ->{
                    // Each branch builds the model counterpart of one response type field by
                    // field. Nested lists are rebuilt with map and a null list stays null, except
                    // in the day parts branch.
                    ApiResultSuccess(
                    when(val model = response.value){
                        is FullTrackingReportResponse -> {
                            // Full tracking rows keep every user, known and anonymous count and
                            // improvement field as delivered, with no arithmetic.
                            FullTrackingReportModel(
                                statusMessage = model.statusMessage,
                                fullTrackingReports = model.fullTrackingReports?.map { fullTrackingReport ->
                                    FullTrackingReport(
                                        knownImprovementPercentage = fullTrackingReport.knownImprovementPercentage,
                                        knownImprovement = fullTrackingReport.knownImprovement,
                                        fullTrackingFirstDataTrackedTimeInLong = fullTrackingReport.fullTrackingFirstDataTrackedTimeInLong,
                                        users = fullTrackingReport.users,
                                        usersImprovementPercentage = fullTrackingReport.usersImprovementPercentage,
                                        dataCollectionStartDate = fullTrackingReport.dataCollectionStartDate,
                                        anonymousImprovement = fullTrackingReport.anonymousImprovement,
                                        known = fullTrackingReport.known,
                                        anonymousImprovementPercentage = fullTrackingReport.anonymousImprovementPercentage,
                                        success = fullTrackingReport.success,
                                        fullTrackingFirstDataTrackedTime = fullTrackingReport.fullTrackingFirstDataTrackedTime,
                                        anonymous = fullTrackingReport.anonymous,
                                        usersImprovement = fullTrackingReport.usersImprovement
                                    )
                                },
                                statusCode = model.statusCode,
                                totalCount = model.totalCount,
                                status = model.status
                            )
                        }
                        is TKAVisitorsResponse -> {
                            // Visitor rows keep their nested timeline, and each point carries
                            // users, known and anonymous counts with its time and ISO date.
                            TKAVisitorsModel(
                                statusMessage = model.statusMessage,
                                fullTrackingReports = model.fullTrackingReports?.map { tkaVisitors ->
                                    TKAVisitors(
                                        success = tkaVisitors.success,
                                        fullTrackingFirstDataTrackedTime = tkaVisitors.fullTrackingFirstDataTrackedTime,
                                        fullTrackingFirstDataTrackedTimeInLong = tkaVisitors.fullTrackingFirstDataTrackedTimeInLong,
                                        timeLine = tkaVisitors.timeLine?.map { tkaVisitorsTimeLine ->
                                            TKAVisitorsTimeLine(
                                                dateISOFormat = tkaVisitorsTimeLine.dateISOFormat,
                                                known = tkaVisitorsTimeLine.known,
                                                anonymous = tkaVisitorsTimeLine.anonymous,
                                                time = tkaVisitorsTimeLine.time,
                                                users = tkaVisitorsTimeLine.users
                                            )
                                        },
                                        dataCollectionStartDate = tkaVisitors.dataCollectionStartDate
                                    )
                                },
                                statusCode = model.statusCode,
                                totalCount = model.totalCount,
                                status = model.status
                            )
                        }
                        is SessionByDeviceResponse -> {
                            // Device rows carry compute metrics with a session count per primary
                            // dimension, plus the paging fields numberOfPages and numberOfRecords.
                            SessionByDeviceModel(
                                statusMessage = model.statusMessage,
                                fullTrackingReports = model.fullTrackingReports?.map { fullTrackingReport ->
                                    SessionByDevice(
                                        computeMetrics = fullTrackingReport.computeMetrics?.map { computeMetric ->
                                            SessionByDeviceComputeMetric(
                                                primaryDimension = computeMetric.primaryDimension,
                                                sessions = computeMetric.sessions,
                                                originalDimension = computeMetric.originalDimension
                                            )
                                        },
                                        numberOfPages = fullTrackingReport.numberOfPages,
                                        success = fullTrackingReport.success,
                                        fullTrackingFirstDataTrackedTime = fullTrackingReport.fullTrackingFirstDataTrackedTime,
                                        numberOfRecords = fullTrackingReport.numberOfRecords,
                                        fullTrackingFirstDataTrackedTimeInLong = fullTrackingReport.fullTrackingFirstDataTrackedTimeInLong,
                                        dataCollectionStartDate = fullTrackingReport.dataCollectionStartDate
                                    )
                                },
                                statusCode = model.statusCode,
                                totalCount = model.totalCount,
                                status = model.status
                            )
                        }
                        is NewAndReturningVisitorResponse -> {
                            // New and returning visitor rows hold the two user counts next to the
                            // tracking start fields.
                            NewAndReturningVisitorModel(
                                statusMessage = model.statusMessage,
                                fullTrackingReports = model.fullTrackingReports?.map { fullTrackingReport ->
                                    NewAndReturningVisitor(
                                        success = fullTrackingReport.success,
                                        fullTrackingFirstDataTrackedTime = fullTrackingReport.fullTrackingFirstDataTrackedTime,
                                        returningUsers = fullTrackingReport.returningUsers,
                                        fullTrackingFirstDataTrackedTimeInLong = fullTrackingReport.fullTrackingFirstDataTrackedTimeInLong,
                                        dataCollectionStartDate = fullTrackingReport.dataCollectionStartDate,
                                        newUsers = fullTrackingReport.newUsers
                                    )
                                },
                                statusCode = model.statusCode,
                                totalCount = model.totalCount,
                                status = model.status
                            )
                        }
                        is TrafficSourceResponse -> {
                            // Traffic source metrics add known and anonymous counts to the
                            // sessions of each primary dimension.
                            TrafficSourceModel(
                                statusMessage = model.statusMessage,
                                fullTrackingReports = model.fullTrackingReports?.map { fullTrackingReport ->
                                    TrafficSource(
                                        computeMetrics = fullTrackingReport.computeMetrics?.map { computeMetric ->
                                            TrafficSourceComputeMetric(
                                                primaryDimension = computeMetric.primaryDimension,
                                                sessions = computeMetric.sessions,
                                                known = computeMetric.known,
                                                originalDimension = computeMetric.originalDimension,
                                                anonymous = computeMetric.anonymous
                                            )
                                        },
                                        numberOfPages = fullTrackingReport.numberOfPages,
                                        success = fullTrackingReport.success,
                                        fullTrackingFirstDataTrackedTime = fullTrackingReport.fullTrackingFirstDataTrackedTime,
                                        numberOfRecords = fullTrackingReport.numberOfRecords,
                                        fullTrackingFirstDataTrackedTimeInLong = fullTrackingReport.fullTrackingFirstDataTrackedTimeInLong,
                                        dataCollectionStartDate = fullTrackingReport.dataCollectionStartDate
                                    )
                                },
                                statusCode = model.statusCode,
                                totalCount = model.totalCount,
                                status = model.status
                            )
                        }
                        is StatsByDaysPartsResponse -> {
                            // Unlike the other branches, rows are folded in fours as in
                            // getGeneratedLeadsWeeklyReport, and a null row list becomes an empty
                            // list instead of staying null.
                            StatsByDaysPartsModel(
                                statusMessage = model.statusMessage,
                                fullTrackingReports = ArrayList<StatsByDaysParts>().apply {
                                    // Each group of four consecutive entries is summed into a single entry
                                    model.fullTrackingReports?.let { list ->
                                        list.indices.step(4).forEach { i ->
                                            val item = list[i]
                                            // Day, hour, success and daysDiff all come from the
                                            // group's first row; the other rows contribute only
                                            // their pageViews.
                                            val dayofweek = item.dayofweek
                                            val hourofday = item.hourofday
                                            // Only null pageViews count as 0.0 here, and the sum
                                            // is rounded to two decimals. Example: 10.0, 2.5,
                                            // null, 0.125 give 12.625, which scales to 1262.5,
                                            // rounds up to 1263 and returns as 12.63.
                                            val averagePageViews = list.subList(i, minOf(i + 4, list.size))
                                                .sumOf { it.pageViews ?: 0.0 }
                                                .roundTo()
                                            val success = item.success
                                            val daysDiff = item.daysDiff
                                            add(
                                                StatsByDaysParts(
                                                    pageViews = averagePageViews,
                                                    success = success,
                                                    dayofweek = dayofweek,
                                                    daysDiff = daysDiff,
                                                    hourofday = hourofday
                                                )
                                            )
                                        }
                                    }
                                },
                                statusCode = model.statusCode,
                                totalCount = model.totalCount,
                                status =model.status
                            )
                        }
                        is StatsByLocationResponse -> {
                            // Location metrics keep the country code and leads count next to the
                            // sessions of each primary dimension.
                            StatsByLocationModel(
                                statusMessage = model.statusMessage,
                                fullTrackingReports = model.fullTrackingReports?.map { fullTrackingReport ->
                                    StatsByLocation(
                                        computeMetrics = fullTrackingReport.computeMetrics?.map { computeMetric ->
                                            StatsByLocationComputeMetric(
                                                primaryDimension = computeMetric.primaryDimension,
                                                countryCode = computeMetric.countryCode,
                                                sessions = computeMetric.sessions,
                                                originalDimension = computeMetric.originalDimension,
                                                leadsCount = computeMetric.leadsCount
                                            )
                                        },
                                        numberOfPages = fullTrackingReport.numberOfPages,
                                        success = fullTrackingReport.success,
                                        fullTrackingFirstDataTrackedTime = fullTrackingReport.fullTrackingFirstDataTrackedTime,
                                        numberOfRecords = fullTrackingReport.numberOfRecords,
                                        fullTrackingFirstDataTrackedTimeInLong = fullTrackingReport.fullTrackingFirstDataTrackedTimeInLong,
                                        dataCollectionStartDate = fullTrackingReport.dataCollectionStartDate
                                    )
                                },
                                statusCode = model.statusCode,
                                totalCount = model.totalCount,
                                status = model.status
                            )
                        }
                        is StatsOverTimeResponse -> {
                            // Timeline points carry the per-period measures from users through
                            // average session duration, plus known and anonymous counts.
                            StatsOverTimeModel(
                                statusMessage = model.statusMessage,
                                fullTrackingReports = model.fullTrackingReports?.map { fullTrackingReport ->
                                    StatsOverTime(
                                        success = fullTrackingReport.success,
                                        fullTrackingFirstDataTrackedTime = fullTrackingReport.fullTrackingFirstDataTrackedTime,
                                        fullTrackingFirstDataTrackedTimeInLong = fullTrackingReport.fullTrackingFirstDataTrackedTimeInLong,
                                        timeLine = fullTrackingReport.timeLine?.map { timeLine ->
                                            TimeLine(
                                                dateISOFormat = timeLine.dateISOFormat,
                                                known = timeLine.known,
                                                anonymous = timeLine.anonymous,
                                                time = timeLine.time,
                                                users = timeLine.users,
                                                newUsers = timeLine.newUsers,
                                                sessions = timeLine.sessions,
                                                bounceRate = timeLine.bounceRate,
                                                pagesPerSession = timeLine.pagesPerSession,
                                                averageSessionDuration = timeLine.averageSessionDuration
                                            )
                                        },
                                        dataCollectionStartDate = fullTrackingReport.dataCollectionStartDate
                                    )
                                },
                                statusCode = model.statusCode,
                                totalCount = model.totalCount,
                                status = model.status
                            )
                        }
                        is GetTotalStatsResponse -> {
                            // Total stats rows are flat: one object per row with page, session,
                            // user and goal measures and no nested list.
                            GetTotalStatsModel(
                                statusMessage = model.statusMessage,
                                fullTrackingReports = model.fullTrackingReports?.map { report ->
                                    GetTotalStats(
                                        pageViews = report.pageViews,
                                        success = report.success,
                                        fullTrackingFirstDataTrackedTime = report.fullTrackingFirstDataTrackedTime,
                                        uniquePageViews = report.uniquePageViews,
                                        bounceRate = report.bounceRate,
                                        entrances = report.entrances,
                                        averageTimeOnPage = report.averageTimeOnPage,
                                        exitRate = report.exitRate,
                                        fullTrackingFirstDataTrackedTimeInLong = report.fullTrackingFirstDataTrackedTimeInLong,
                                        dataCollectionStartDate = report.dataCollectionStartDate,
                                        pagesPerSession = report.pagesPerSession,
                                        averageSessionDuration = report.averageSessionDuration,
                                        sessions = report.sessions,
                                        percentageNewSessions = report.percentageNewSessions,
                                        newUsers = report.newUsers,
                                        users = report.users,
                                        goals = report.goals,
                                        goalConversionRate = report.goalConversionRate,
                                        exists = report.exists
                                    )
                                },
                                statusCode = model.statusCode,
                                totalCount = model.totalCount,
                                status = model.status
                            )
                        }
                        is GetMetricStatsResponse -> {
                            // Metric stats rows nest one compute metric per primary dimension with
                            // measures like those in total stats. The model field names
                            // percentageNewSession and goalsConversionRate differ from their total
                            // stats counterparts.
                            GetMetricStatsModel(
                                statusMessage = model.statusMessage,
                                fullTrackingReports = model.fullTrackingReports?.map { fullTrackingReport ->
                                    GetMetricStats(
                                        computeMetrics = fullTrackingReport.computeMetrics?.map { computeMetric ->
                                            GetMetricStatsComputeMetric(
                                                primaryDimension = computeMetric.primaryDimension,
                                                pageViews = computeMetric.pageViews,
                                                originalDimension = computeMetric.originalDimension,
                                                uniquePageViews = computeMetric.uniquePageViews,
                                                bounceRate = computeMetric.bounceRate,
                                                entrances = computeMetric.entrances,
                                                averageTimeOnPage = computeMetric.averageTimeOnPage,
                                                exitRate = computeMetric.exitRate,
                                                pagesPerSession = computeMetric.pagesPerSession,
                                                averageSessionDuration = computeMetric.averageSessionDuration,
                                                sessions = computeMetric.sessions,
                                                percentageNewSession = computeMetric.percentageNewSession,
                                                newUsers = computeMetric.newUsers,
                                                users = computeMetric.users,
                                                goals = computeMetric.goals,
                                                goalsConversionRate = computeMetric.goalsConversionRate,
                                                exists = computeMetric.exists
                                            )
                                        },
                                        numberOfPages = fullTrackingReport.numberOfPages,
                                        success = fullTrackingReport.success,
                                        fullTrackingFirstDataTrackedTime = fullTrackingReport.fullTrackingFirstDataTrackedTime,
                                        numberOfRecords = fullTrackingReport.numberOfRecords,
                                        fullTrackingFirstDataTrackedTimeInLong = fullTrackingReport.fullTrackingFirstDataTrackedTimeInLong,
                                        dataCollectionStartDate = fullTrackingReport.dataCollectionStartDate
                                    )
                                },
                                statusCode = model.statusCode,
                                totalCount = model.totalCount,
                                status = model.status
                            )
                        }
                        else -> {
                            // Any other returned type yields an empty UnknownClassModel, which is
                            // reported as a success, not as a failure.
                            UnknownClassModel()
                        }
                    }
                    )
                }
                is ApiFailure -> response
            }
        )
    }
}
