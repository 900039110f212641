/*
 * Wraps NetworkService for the website analytics endpoints. Each method builds a relative URL
 * prefixed with the portal id, puts the workspace id in the X-CAMPAIGNS-WORKSPACE header,
 * configures a NetworkRequestData through apply and hands it to makeRequest. The lead count,
 * growth and weekly methods forward a body and HTTP method that the caller has already built.
 * getWebAssistantReport instead builds its own JSON body from a parameter object and picks its
 * decoder at runtime. Every result is an ApiResult holding either the decoded response or a
 * ZMAError, and the only state is the injected networkService.
 */
package com.zoho.ma.kmp.websiteanalytics

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.network.NetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.GeneratedLeadsCountResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.ProjectsResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.StatsByPartsAverageContactsResponse
import com.zoho.ma.kmp.websiteanalytics.reponsemodel.StatsOverTimeLeadsGrowthReportResponse
import io.ktor.http.HttpMethod
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.serializer
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

/**
 * API layer for Website Analytics
 */
class WebsiteAnalyticsApi(private val networkService: NetworkService) {

    /**
     * Get collection start date
     */
    suspend fun getCollectionStartDate(parameter: BaseParameter, isMigratedAccount: Boolean = false): ApiResult<ProjectsResponse, ZMAError> {
        // No HTTP method is set for this request, so it uses whatever default NetworkRequestData
        // carries.
        val url = "${parameter.portalId}/projects"
        return networkService.makeRequest(NetworkRequestData(
            url,
            ProjectsResponse.serializer()
        ).apply {
            this.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
            this.params = HashMap<String, String>().apply {
                // The Boolean is sent as the string "true" or "false"; with the default argument
                // it is always "false".
                this["is_migrated_account"] = isMigratedAccount.toString()
            }
        })
    }

    /**
     * Get totals
     */
    suspend fun getGeneratedLeadCount(
        parameter: BaseParameter,
        body: String,
        method: HttpMethod
    ): ApiResult<GeneratedLeadsCountResponse, ZMAError> {
        val url = "${parameter.portalId}/lead/generatedleadscount"
        return networkService.makeRequest(
            NetworkRequestData(
                url,
                GeneratedLeadsCountResponse.serializer()
            ).apply {
                this.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
                // The body is passed through untouched, so the caller must supply valid JSON that
                // matches the chosen method.
                this.body = body
                this.method = method
            })
    }

    /**
     * Get growth report
     */
    suspend fun getGeneratedLeadsGrowthReport(
        parameter: BaseParameter,
        body: String,
        method: HttpMethod
    ): ApiResult<StatsOverTimeLeadsGrowthReportResponse, ZMAError> {
        val url = "${parameter.portalId}/lead/generatedleadsgrowth"
        return networkService.makeRequest(
            NetworkRequestData(
                url,
                StatsOverTimeLeadsGrowthReportResponse.serializer()
            ).apply {
                this.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
                this.body = body
                this.method = method
            })
    }

    /**
     * Get weekly report
     */
    suspend fun getGeneratedLeadsWeeklyReport(
        parameter: BaseParameter,
        body: String,
        method: HttpMethod
    ): ApiResult<StatsByPartsAverageContactsResponse, ZMAError> {
        val url = "${parameter.portalId}/lead/generatedleadsweeklyreports"
        return networkService.makeRequest(
            NetworkRequestData(url, StatsByPartsAverageContactsResponse.serializer()).apply {
                this.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
                this.body = body
                this.method = method
            })
    }

    /**
     * Builds the full tracking reports request body and fetches the web assistant report,
     * decoding the response with the serializer of [responseType].
     */
    @OptIn(InternalSerializationApi::class)
    suspend fun getWebAssistantReport(
        parameter: WebsiteAnalyticsWebAssistantParameter,
        currentUrlCondition: Boolean = false,
        method: HttpMethod = HttpMethod.Post,
        responseType: KClass<*>
    ): ApiResult<*, ZMAError> {
        // The same header scheme applies here, but the body is assembled in this method rather
        // than by the caller.
        val url = "${parameter.portalId}/webassistantreports"

        // Holds exactly one condition. When currentUrlCondition is false it is a nested group with
        // condition_type 1 and no conditions. When true it is a currenturl rule with operator 17
        // and an empty values array.
        val arrayList = buildJsonArray {
            if (!currentUrlCondition) {
                add(buildJsonObject {
                    put("condition_type", 1)
                    put("conditions", buildJsonArray { })
                })
            } else {
                add(buildJsonObject {
                    put("operator", 17)
                    put("type", "currenturl")
                    put("values", buildJsonArray { })
                })
            }
        }
        // Despite its name, this is a JsonObject holding the inner report payload.
        val jsonString = buildJsonObject {
            this.put("start_date", parameter.startDate)
            this.put("end_date", parameter.endDate)
            // Optional fields like this one are left out entirely when null, so the server sees a
            // missing key rather than a JSON null.
            parameter.pageNumber?.let {
                this.put("page_number", parameter.pageNumber)
            }
            parameter.dataPerPage?.let {
                this.put("data_per_page", parameter.dataPerPage)
            }
            // The outer criteria always has condition_type 1 and wraps the single entry from
            // arrayList. For example, currentUrlCondition = true yields
            // {"condition_type":1,"conditions":[{"operator":17,"type":"currenturl","values":[]}]}.
            this.put("full_tracking_required_criteria", buildJsonObject {
                this.put("condition_type", 1)
                this.put("conditions", arrayList)
            })
            parameter.isImprovementStatsRequired?.let {
                this.put("is_improvement_stats_required", it)
            }
            // Metrics are always written, and an empty list becomes [].
            this.put("metrics", buildJsonArray {
                parameter.metrics.forEach {
                    add(it.apiName)
                }
            })
            parameter.reportType?.let {
                this.put("report_type", it.apiName)
            }
            // Unlike the neighbouring optional fields, visitor_type is always written, so a null
            // visitorType is sent as an explicit JSON null.
            this.put("visitor_type", parameter.visitorType?.apiName)



            /**
             * Optional Params
             */
            parameter.primaryDimension?.let {
                this.put("primary_dimension", parameter.primaryDimension?.apiName)
            }
            parameter.sortBy?.let {
                this.put("sort_by", parameter.sortBy?.apiName)
            }
            parameter.sortType?.let {
                this.put("sort_type", parameter.sortType?.apiName)
            }
            parameter.subReportType?.let {
                this.put("sub_report_type", parameter.subReportType?.apiName)
            }
            // A null dimensions list omits the key, while an empty non-null list sends [].
            parameter.dimensions?.let {
                this.put(
                    "dimensions", buildJsonArray {
                        parameter.dimensions?.forEach { item ->
                            add(item.apiName)
                        }
                    }
                )
            }
            // goal_link_names and time_line_keys are always present and become [] when empty.
            this.put("goal_link_names", buildJsonArray {
                parameter.goalLinkNames.forEach {
                    add(it)
                }
            })

            this.put(
                "time_line_keys",
                buildJsonArray {
                    parameter.timeLineKeys.forEach {
                        add(it.apiName)
                    }
                }
            )

            parameter.timeLineReportType?.let {
                this.put("time_line_report_type", parameter.timeLineReportType?.apiName)
            }
        }

        // The payload is nested under a single full_tracking_reports key.
        val jsonObject = buildJsonObject {
            put("full_tracking_reports", jsonString)
        }

        // The serializer is resolved reflectively from the KClass, so responseType must be a
        // @Serializable class or this throws before any request is made. The return type is
        // therefore ApiResult<*>, and callers must cast the result.
        val serializer = responseType.serializer()

        return networkService.makeRequest(
            NetworkRequestData(url, serializer).apply {
                this.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
                // toString produces compact JSON text for the request body.
                this.body = jsonObject.toString()
                // Defaults to POST when the caller gives no method.
                this.method = method
            }
        )
    }


}
