/*
 * Calls TimeZoneApi and converts each decoded Timezone into a TimeZoneDataModel. It then reports
 * success or failure through the handler.
 */
package com.zoho.ma.kmp.common.timezone

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

class TimeZoneRepository(private  val timeZoneApi: TimeZoneApi) {
    suspend fun getTimeZones(parameter: BaseParameter, handler: OnCompleteHandler<TimeZoneDataModelList>){
        when (val data = timeZoneApi.getTimeZones(parameter)) {
            is ApiResultSuccess -> {
                // List order is kept. An empty timezones list still gives a success with an empty
                // list.
                val list =  (data.value as TimeZoneResponse).timezones.map { timezone-> TimeZoneDataModel(timezone.offset,timezone.timezoneLabel,timezone.name,timezone.shortName) }
                handler.onComplete(ApiResultSuccess(TimeZoneDataModelList(list)))
            }

            is ApiFailure -> {
                // The error is cast back to ZMAError before it is wrapped again.
                val error = data.value as ZMAError
                handler.onComplete(ApiFailure(error))
            }

        }
    }
}
