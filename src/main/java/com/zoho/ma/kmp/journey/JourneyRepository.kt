/*
 * Fetches journey data through JourneyApi and reports each outcome either to an OnCompleteHandler
 * or to success and error lambdas. Each public method awaits one API call, or two when deleting,
 * and on success maps the response models into the journey data models. Detail, settings, stats,
 * metrics and goal metrics pass a private mapper to transformResult. List, mapping check, delete
 * and clone branch inline and pass the ApiFailure's error on as it is. Deletion is reachable only
 * through checkJourneyMappingAndDelete, which calls the private deleteJourney only after the
 * mapping check finds no associations, and the class keeps no state besides the injected API.
 */
package com.zoho.ma.kmp.journey

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.EntityAssociationError
import com.zoho.ma.kmp.base.NoDataError
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ParseError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingEntity
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingEntityObject
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingResponse
import com.zoho.ma.kmp.journey.datamodel.AreaChartData
import com.zoho.ma.kmp.journey.datamodel.ExitCriteria
import com.zoho.ma.kmp.journey.datamodel.GoalAchievedMetric
import com.zoho.ma.kmp.journey.datamodel.Journey
import com.zoho.ma.kmp.journey.datamodel.JourneyDetail
import com.zoho.ma.kmp.journey.datamodel.JourneyMetric
import com.zoho.ma.kmp.journey.datamodel.JourneySettings
import com.zoho.ma.kmp.journey.datamodel.JourneyStats
import com.zoho.ma.kmp.journey.datamodel.MetricData
import com.zoho.ma.kmp.journey.datamodel.ReEntryCriteria
import com.zoho.ma.kmp.journey.datamodel.ReEntryTrigger
import com.zoho.ma.kmp.journey.datamodel.TriggerCriteria
import com.zoho.ma.kmp.journey.responsemodel.GoalAchievedMetricResponse
import com.zoho.ma.kmp.journey.responsemodel.JourneyDetailResponse
import com.zoho.ma.kmp.journey.responsemodel.JourneyListResponse
import com.zoho.ma.kmp.journey.responsemodel.JourneyMetricResponse
import com.zoho.ma.kmp.journey.responsemodel.JourneySettingsResponse
import com.zoho.ma.kmp.journey.responsemodel.JourneyStatsResponse
import com.zoho.ma.kmp.ktextensions.transformResult
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * The constructor is internal, so only code in the same module can build a repository around a
 * JourneyApi.
 */
class JourneyRepository internal constructor(private val journeyApi: JourneyApi) {

    suspend fun getJourneyList(parameters: JourneyListParameter,
                               handler: OnCompleteHandler<List<Journey>>) {
        val result = journeyApi.getJourneyList(parameters)
        if (result is ApiResultSuccess) {
            val response: JourneyListResponse = result.value
            // An empty first page means there are no journeys at all
            if (parameters.fromIndex.toInt() == 0 && response.journeyList.isEmpty()) {
                // Only the first page can produce NoDataError; a later page, for example one with
                // fromIndex 20, that comes back empty is delivered as an empty success list.
                handler.onComplete(ApiFailure(NoDataError()))
            } else {
                // The Journey arguments are passed by position, so their order must match
                // Journey's constructor parameters exactly.
                val audiences = response.journeyList.map {
                    Journey(it.leadsEntered,it.noContactsEntered,it.createdOn,it.name,it.id,it.createdBy,it.leadsExited,
                        it.status,it.dataCollectionStartDate,it.dataCollectionEndDate)
                }
                handler.onComplete(ApiResultSuccess(audiences))
            }
        } else {
            // Any result that is not ApiResultSuccess is cast to ApiFailure, and its error goes to
            // the handler without being wrapped.
            handler.onComplete(ApiFailure((result as ApiFailure).value))
        }
    }

    /**
     * Deletes a journey only when nothing refers to it; otherwise it reports the referencing
     * modules as an EntityAssociationError and does not call the delete API.
     */
    suspend fun checkJourneyMappingAndDelete(
        parameter: BaseParameter,
        id: String,
        onJourneyDeleted: () -> Unit,
        onError: (error: ZMAError) -> Unit
    ) {
        val result = journeyApi.checkJourneyMapping(parameter, id)
        if (result is ApiResultSuccess) {
            val rawResult = result.value
            // Expects a response shaped like journeys.mappings holding an array; if either key is
            // missing, rawJourneys is null.
            val rawJourneys = rawResult["journeys"]?.jsonObject?.get("mappings")?.jsonArray
            if (rawJourneys == null) {
                onError(ParseError(Exception("journeys or mapping key is not found. Response: $rawResult")))
                // Returning here ensures that an unreadable mapping response never leads to a
                // delete.
                return
            }
            // A non-empty parse result means that at least one module still refers to this
            // journey.
            val checkMappingResponse =JourneyCheckMappingParser().parse(rawJourneys)
            if (checkMappingResponse.isNotEmpty()) {
                onError(EntityAssociationError(checkMappingResponse.map {
                    // Each mapping item is cast to CheckMappingEntityObject and reduced to its
                    // name and id, while each module keeps its module key and displayName.
                    CheckMappingResponse(it.module, it.mappings.map { item->convert(item as CheckMappingEntityObject) }, it.displayName)
                }))
            }else{
                // This is the only place where deleteJourney is called, so a delete always follows
                // a successful and empty mapping check.
                deleteJourney(parameter, id, onJourneyDeleted, onError)
            }
        } else {
            onError((result as ApiFailure).value)
        }
    }

    /**
     * Keeps only the name and id of a mapped entity, which is all that the error sent to callers
     * carries.
     */
    private fun convert(item: CheckMappingEntityObject): CheckMappingEntity {
        return CheckMappingEntity(item.name,item.id)
    }

    /**
     * This method is private, so callers cannot skip the mapping check that runs before it.
     */
    private suspend fun deleteJourney(parameter: BaseParameter,
                                      id: String,onJourneyDeleted: () -> Unit,
                                      onError: (error: ZMAError) -> Unit) {
        val result = journeyApi.deleteJourney(parameter, id)
        if (result is ApiResultSuccess) {
            onJourneyDeleted()
        } else {
            onError((result as ApiFailure).value)
        }

    }



    /**
     * A successful clone only fires onJourneyCloned; nothing from the response reaches the caller.
     */
    suspend fun cloneJourney(parameter: BaseParameter,id:String,onJourneyCloned:()->Unit,onError: (error: ZMAError) -> Unit){
        val result = journeyApi.cloneJourney(parameter,id)
        if(result is ApiResultSuccess){
            onJourneyCloned()
        }else{
            onError((result as ApiFailure).value)
        }
    }

    suspend fun getJourneyDetail(parameters: BaseJourneyParameter,
                                 handler: OnCompleteHandler<JourneyDetail>) {
        val result = journeyApi.getJourneyDetail(parameters)
        // journeyDetailOf is handed to transformResult as the mapper applied to the response
        // before the handler is called.
        result.transformResult(handler = handler,transform = ::journeyDetailOf)
    }

    suspend fun getJourneySettings(parameters: BaseJourneyParameter,
                                   handler: OnCompleteHandler<JourneySettings>) {
        val result = journeyApi.getJourneySettings(parameters)
        result.transformResult(handler = handler,transform = ::journeySettingsOf)
    }

    suspend fun getJourneyStats(parameters: JourneyStatsParameter,
                                handler: OnCompleteHandler<JourneyStats>) {
        val result = journeyApi.getJourneyStats(parameters)
        result.transformResult(handler = handler,transform = ::journeyStatsOf)
    }


    suspend fun getJourneyMetrics(parameters: JourneyStatsParameter,
                                  handler: OnCompleteHandler<JourneyMetric>) {
        val result = journeyApi.getJourneyMetrics(parameters)
        result.transformResult(handler = handler,transform = ::journeyMetricsOf)
    }


    suspend fun getGoalAchievedMetrics(parameters: JourneyStatsParameter,
                                       handler: OnCompleteHandler<GoalAchievedMetric>) {
        val result = journeyApi.getGoalAchievedMetrics(parameters)
        result.transformResult(handler = handler,transform = ::goalAchievedMetricsOf)
    }


    /**
     * Copies the nine detail fields one by one; only createdOnISO is renamed, to createdOnIso.
     */
    private fun journeyDetailOf(result: JourneyDetailResponse): JourneyDetail {
        val journeyDetail = result.journeyDetail
        return JourneyDetail(
            id =journeyDetail.id,
            name = journeyDetail.name,
            createdOnIso = journeyDetail.createdOnISO,
            createdBy = journeyDetail.createdBy,
            status = journeyDetail.status,
            leadsEntered = journeyDetail.leadsEntered,
            leadsExited = journeyDetail.leadsExited,
            dataCollectionStartDate =journeyDetail.dataCollectionStartDate,
            dataCollectionEndDate =journeyDetail.dataCollectionEndDate
        )

    }

    private fun journeySettingsOf(result: JourneySettingsResponse): JourneySettings {
        val journeySettings = result.journeySettings

        // If the response has no trigger list, reEntryTrigger stays null instead of becoming an
        // empty list, because ?.map passes the null through.
        val reEntryCriteria= ReEntryCriteria(
            reEntryTrigger = journeySettings.reEntryCriteria.reEntryTriggerResponse?.map {
                ReEntryTrigger(name = it.name,
                    id = it.id,
                    type = it.type)
            },
            doNotAllowReEntry = !journeySettings.reEntryCriteria.doAllowReEntry)

        val triggerCriteria= TriggerCriteria(
            doRemoveFromJourney = journeySettings.triggerCriteria.doRemoveFromJourney
        )


        // Exit with criteria is on when any exit criteria is configured
        val isExitWithCriteria =journeySettings.exitCriteria.exitCriteriaData.entries.isNotEmpty()

        // For example, exitCriteriaData with two entries gives isExitCriteriaEnabled true, and an
        // empty map gives false, whatever skipCriteriaEnabled says.
        val exitCriteria=ExitCriteria(
            isExitCriteriaEnabled = isExitWithCriteria,
            skipCriteriaEnabled =journeySettings.exitCriteria.skipCriteriaEnabled
        )
        return JourneySettings(
            reEntryCriteria =reEntryCriteria,
            triggerCriteria=triggerCriteria,
            exitCriteria=exitCriteria
        )
    }


    private fun journeyStatsOf(result: JourneyStatsResponse): JourneyStats {
        val journeyStats = result.journeyStats
        // Copies the five stats counters directly, with no arithmetic between them.
        return JourneyStats(
            reEnrolled = journeyStats.reEnrolled,
            exitWithCriteria = journeyStats.exitWithCriteria,
            active = journeyStats.active,
            entered = journeyStats.entered,
            completed = journeyStats.completed
        )
    }

    private fun journeyMetricsOf(result: JourneyMetricResponse): JourneyMetric {
        val journeyMetricsResponse = result.journeyMetrics

        // The same state list is read twice to build two parallel series, so three states give
        // three MetricData entries in timeBased and three in cumulative, in the same order.
        val timeBasedList=journeyMetricsResponse.map {
            MetricData(it.state, it.stateData.timeBased.map { data->
                AreaChartData(data.date,data.count)
            })
        }
        val cumulativeList=journeyMetricsResponse.map {
            MetricData(it.state, it.stateData.cumulative.map {data->
                AreaChartData(data.date,data.count)
            })
        }
        return JourneyMetric(
            timeBased = timeBasedList,
            cumulative = cumulativeList,
        )
    }

    private fun goalAchievedMetricsOf(result: GoalAchievedMetricResponse): GoalAchievedMetric {
        val leadExitMetricsResponse = result.leadExitMetrics

        // Goal metrics hold a single time-based series and a single cumulative series, not one of
        // each per state as in journeyMetricsOf.
        val timeBasedList=leadExitMetricsResponse.timeBased.map {
            AreaChartData(it.date,it.count)
        }
        val cumulativeList=leadExitMetricsResponse.cumulative.map {
            AreaChartData(it.date,it.count)
        }
        return GoalAchievedMetric(
            timeRangeData = timeBasedList,
            cumulativeData = cumulativeList,
        )
    }

}
