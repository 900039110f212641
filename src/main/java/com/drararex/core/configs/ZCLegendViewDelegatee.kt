package com.drararex.core.configs

import com.drararex.core.components.LegendEntry

/**
 * Every method has an empty default body, so an implementer overrides only the callbacks it needs.
 */
interface ZCLegendViewDelegatee{

    /* this will deliver which legend is disabled and it's data */
    fun legendDisabled(createdOn: Int, entry: LegendEntry){
        // empty to be implemented
    }

    /* this will deliver which legend is enabled and it's data */
    fun legendEnabled(createdOn: Int, entry: LegendEntry){
        // empty to be implemented
    }

    /* this function will provide the values for two cut points on the legend and the min max values defines range for the chart(s) */
    fun legendRangeSelected(minSelected: Double, maxSelected: Double){
        // empty to be implemented
    }

    /**
     * Receives only createdOn, with no LegendEntry.
     */
    fun legendSelected(createdOn: Int){
        // empty to be implemented
    }

    fun legendLongPressed(createdOn: Int) {
        // empty to be implemented
    }
}
