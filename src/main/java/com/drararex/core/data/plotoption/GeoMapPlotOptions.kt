/*
 * Configures a geographic map chart: which areas to include or exclude, the projection and scope,
 * the fill color for missing areas, and the kind of key used for areas.
 */
package com.drararex.core.data.plotoption

import com.drararex.core.color.Color
import com.drararex.core.color.Colors

class GeoMapPlotOptions : IPlotOptions() {

    var includeAreas: List<Any>? = null
    var excludeAreas: List<Any>? = null
    var projection: String? = null
    var scope: String? = null
    var isAllAreas = true
    var missingAreaFillColor: Color = Colors.lightgray
    var mapKey: GeoMapKey = GeoMapKey.ZCKEY

    /**
     * Each constant carries its string form in key.
     */
    enum class GeoMapKey(val key: String) {
        NAME("name"),
        ZCKEY("zc-key"),
        ZCA2("zc-a2"),
        ZCA3("zc-a3"),
        LATLONG("lat-long"),
        LONGLAT("long-lat"),
    }
}
