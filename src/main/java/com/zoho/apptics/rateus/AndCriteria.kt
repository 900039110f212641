/*
 * Bundles session, screen and event threshold maps with a score-based flag. Anchor lists start
 * empty and totalScore starts at -1.
 */
package com.zoho.apptics.rateus

data class AndCriteria(
    val sessionCriteria: HashMap<String, Int>,
    val screensCriteria: HashMap<String, Int>,
    val eventsCriteria: HashMap<EventGroupInfo, Int>,
    val isScoreBased: Boolean
) {
    var isAnchorAvailable: Boolean = false
    var totalScore: Int = -1
    var anchorScreens: ArrayList<String> = ArrayList()
    var anchorEventsAndGroups: HashMap<String, String> = HashMap()
}
