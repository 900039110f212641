/*
 * Decodes a planner list answer whose created_by and modified_by values exceed the Int range, and
 * checks that the converter keeps both whole as Longs.
 */
package com.zoho.ma.kmp.planner

import com.zoho.ma.kmp.common.jsonParser
import com.zoho.ma.kmp.planner.responsemodel.PlannerListResponseObject
import org.junit.Assert.assertEquals
import org.junit.Test

class PlannerListReadsLongUserIdsTest {

    @Test
    fun aPlannerListWhoseCreatorAndModifierIdsExceedTheIntRangeIsRead() {
        // As the planner list request's answer comes, with user ids of the size the planner detail reads as Long.
        val answer = """{"status_code":200,"total_count":1,"planners":[{"planner_id":"4101","planner_name":"Spring launch",
            "created_time":1765000000000,"modified_time":1765000000000,"user_name":"Test User","planner_type":1,"status":1,
            "created_by":60001234567,"modified_by":60001234568,"is_crm_integrated":false,"visitor_type":"all"}]}"""

        // The shared jsonParser decodes the JSON into the list response, and its only planner then
        // goes through PlannerDataModelConverter. single fails unless planners holds exactly one
        // entry.
        val planner = PlannerDataModelConverter().get(jsonParser.decodeFromString(PlannerListResponseObject.serializer(), answer).planners.single())

        // 60001234567 is above Int.MAX_VALUE of 2147483647, so a value narrowed to Int or dropped
        // would not equal these Longs.
        assertEquals(listOf(60001234567L, 60001234568L), listOf(planner.createdBy, planner.modifiedBy))
    }
}
