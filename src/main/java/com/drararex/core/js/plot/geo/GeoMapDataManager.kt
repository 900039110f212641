/*
 * Holds geographic map data for a geo heatmap chart and turns it into what the script side and the
 * shape generator need. loadGeoDataContent reads the file named by the plot options' scope and
 * parses it. getGeoContentAfterExcludeFeatures then drops geometries under
 * objects.source.geometries that are excluded by configuration or, unless all areas are shown,
 * have no visible data, and returns the filtered text. getInitGeoMapParameters packs the feature
 * collection, content rectangle and projection name into one array.
 * generatePlotShapeFromJsResponse builds plot shapes and fires the pre-render and one-shot
 * callbacks, and resetDataManager clears the data fields.
 */
package com.drararex.core.js.plot.geo

import com.drararex.core.data.ChartData
import com.drararex.core.data.plotoption.GeoMapPlotOptions
import com.drararex.core.data.plotoption.GeoMapPlotOptions.GeoMapKey
import com.drararex.core.js.JSDataManager
import com.drararex.core.js.ValueCallBack
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shapeGenerator.GeoMapShapeGenerator
import com.drararex.core.utils.Logger
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.helpers.GeoMapHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import com.drararex.core.utils.PixelRect
abstract class GeoMapDataManager(val zChart: ZChart) : JSDataManager {

    override fun getChart(): ZChart = zChart

    /**
     * Starts as a bare Any and is reset to one; by default only its toString reaches
     * getInitGeoMapParameters.
     */
    var featureCollection: Any = Any()
    val featureMap = mutableMapOf<String, Any>()

    /**
     * Raw text of the geo file, returned unchanged when filtering cannot find or rebuild the
     * geometry array; the parsed object below must describe the same file.
     */
    var geoDataContent: String = "{}"

    var geoDataContentJsonObject: JsonObject = JsonObject(mutableMapOf())

    val featureKeys = mutableSetOf<String>()

    /**
     * Per-feature caches keyed by string; resetDataManager clears all of them together with
     * featureKeys.
     */
    val featurePathStringMap = mutableMapOf<String, String>()
    val featureShapeMap = mutableMapOf<String, DataPathShape>()
    val featureBoundMap = mutableMapOf<String, RectBound>()

    /**
     * One-shot hook: it runs after the first generatePlotShapeFromJsResponse call and is then set
     * to null, so later calls only rebuild shapes; by default it asks the chart to redraw.
     */
    var onShapesPreparedOnJsResponse: (() -> Unit)? = {
        zChart.invalidate()
    }

    fun generatePlotShapeFromJsResponse() {
        // Shape generation runs first, then the pre-render callback is handed the chart's current
        // plotObjects.
        GeoMapShapeGenerator.generatePlotShapes(chart, this)

        zChart.plotConfig.preRenderCallBack?.onShapesPrepared(zChart, zChart.plotObjects)

        onShapesPreparedOnJsResponse?.invoke()
        onShapesPreparedOnJsResponse = null
    }

    open fun getFeatureCollectionAsInitGeoParam(): Any {
        return featureCollection.toString()
    }

    // Returns the geo data with excluded and (unless all areas are shown) data-less geometries removed
    open fun getGeoContentAfterExcludeFeatures(): String {

        val options = getGeoMapPlotOptions()
        // Starts from configured exclusions; updateExcludeKeys then appends to this same list
        // every geometry key with no visible data when isAllAreas is false.
        var keyList = prepareExclusionKeys(options)
        updateExcludeKeys(zChart, keyList)
        return try {
            val copyJSONObject = JsonObject(geoDataContentJsonObject)
            // Without an objects.source.geometries array the unfiltered text is returned.
            var jsonArray: JsonArray = getJSONGeometryArray(copyJSONObject)
                ?: return geoDataContent

            // Each key removes only the first geometry whose key matches, and a key listed twice
            // removes a second match if one exists; keys [A, C] over geometries [A, B, C] leave
            // [B].
            keyList.forEach { key ->
                val index = (jsonArray.indices).find { i ->
                    key == getKey(jsonArray[i].jsonObject, options)
                } ?: -1

                if (index != -1) {
                    // remove returns a new array, so the stored JSON object is left untouched and
                    // the next key searches the already shortened array.
                    jsonArray = jsonArray.remove(index)
                }
            }

            // On any exception below, the original text is returned instead of the rebuilt object.
            copyJSONObject.setJSONGeometryArray(jsonArray).toString()
        } catch (e: Exception) {
            Logger.error(TAG, "Error occured on parsing geo json data ${getGeoDataFileName(options)}")
            geoDataContent
        }
    }

    /**
     * Rebuilds the objects and source levels with set so the new array lands at
     * objects.source.geometries; if either level is missing or not an object, the receiver is
     * returned as is.
     */
    private fun JsonObject.setJSONGeometryArray(geometryArray: JsonArray): JsonObject
        {
            try {
                val objectsElement = get("objects")
                if (objectsElement != null) {
                    val objects = objectsElement.jsonObject
                    val source = objects.get("source")
                    if (source != null) {
                        return set("objects", objects.set("source", source.jsonObject.set("geometries", geometryArray)))
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, "Error occured on fetching geometry from  json data ${getGeoDataFileName(getGeoMapPlotOptions())}")
            }
            return this
        }

    /**
     * Latitude/longitude exclusions must be lists whose first two elements are joined with a dash,
     * so [12.5, 77.0] gives 12.5-77.0, the same form getKey builds; other exclusions use toString.
     */
    private fun prepareExclusionKeys(options: GeoMapPlotOptions): MutableList<String> {
        val list = mutableListOf<String>()
        if (!options.excludeAreas.isNullOrEmpty()) {

            options.excludeAreas!!.forEach {
               val key1: String = if (options.mapKey == GeoMapKey.LATLONG || options.mapKey == GeoMapKey.LONGLAT) {
                    val list1 = it as List<*>
                    "${list1[0]}-${list1[1]}"
                } else {
                    it.toString()
                }
                list.add(key1)
            }
        }

        return list
    }

    private fun updateExcludeKeys(chart: ZChart, keyList: MutableList<String>) {
        val options = getGeoMapPlotOptions()
        // When every area is shown, only configured exclusions apply.
        if (!options.isAllAreas) {
            val geoKeys = getGeoJSONKeys(options)

            val chartKeys = mutableMapOf<String, String>()
            // chartKeys works as a set of keys found in visible geo heatmap entries; entries whose
            // key resolves to null are skipped.
            ChartData.getVisibleDataSetByType(chart.data?.dataSets!!, ChartType.GEO_HEATMAP).forEach { ds ->
                val iterator = ds.values!!.iterator()


                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = GeoMapHelper.getKey(chart.dataInfo, entry, options)
                    if (key != null) {
                        chartKeys[key] = key
                    }
                }
            }

            // Geometries without matching chart data are excluded; the contains check stops this
            // step from adding a key already listed.
            geoKeys.keys.forEach { geoKey ->
                if ((chartKeys[geoKey] == null) && !keyList.contains(geoKey)) {
                    keyList.add(geoKey)
                }
            }
        }
    }

    /**
     * Reads keys from the unfiltered parsed content; geometries without a key are left out, and a
     * parse error returns the keys collected so far.
     */
    private fun getGeoJSONKeys(options: GeoMapPlotOptions): Map<String, String> {
        val geoKeys = mutableMapOf<String, String>()
        try {
            val jsonArray = getJSONGeometryArray(geoDataContentJsonObject)

            if (jsonArray != null) {
                val arrayLength = jsonArray.size
                for (i in 0 until arrayLength) {
                    val jsonObject = jsonArray.get(i).jsonObject
                    val key = getKey(jsonObject, options)
                    if (key != null) {
                        geoKeys[key] = key
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error occured on parsing geo json data ${getGeoDataFileName(options)}")
        }
        return geoKeys
    }

    /**
     * Null when objects, source or geometries is absent, or when a level has the wrong JSON type,
     * because the accessor throws and the error is logged.
     */
    private fun getJSONGeometryArray(jsonObject: JsonObject): JsonArray? {

        try {
            val objects = jsonObject.get("objects")
            if (objects != null) {
                val source = objects.jsonObject.get("source")
                if (source != null) {
                    val geometries = source.jsonObject.get("geometries")
                    if (geometries != null) {
                        return geometries.jsonArray
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error occured on fetching geometry from  json data ${getGeoDataFileName(getGeoMapPlotOptions())}")
        }
        return null
    }

    abstract fun loadFeatureMap()

    abstract fun getOnFeaturesCallBack(): ValueCallBack<Any>

    /**
     * The scope text serves as the file name; loadGeoDataContent reads it with the json extension.
     */
    fun getGeoDataFileName(mapConfig: GeoMapPlotOptions): String {
        return "${mapConfig.scope}"
    }

    fun getGeoMapPlotOptions(): GeoMapPlotOptions {
        return zChart.plotConfig.plotOptions[ChartType.GEO_HEATMAP] as GeoMapPlotOptions
    }

    /**
     * Slots 0 to 5 hold feature collection, content left, top, right, bottom and projection name,
     * overwriting the Unit fill in every slot; the content rectangle must be a PixelRect or the
     * cast throws.
     */
    fun getInitGeoMapParameters(): Array<Any> {
        return Array<Any>(6) {
            Unit
        }.apply {
            this[0] = getFeatureCollectionAsInitGeoParam()
            this[1] = (zChart.viewPortHandler.getContentRect() as PixelRect).left
            this[2] = (zChart.viewPortHandler.getContentRect() as PixelRect).top

            this[3] = (zChart.viewPortHandler.getContentRect() as PixelRect).right
            this[4] = (zChart.viewPortHandler.getContentRect() as PixelRect).bottom

            this[5] = getProjectionName()
        }
    }

    // Builds the area key from the geometry's properties according to the configured map key
    fun getKey(geometry: Map<*, *>, mapConfig: GeoMapPlotOptions): String? {

        // For LATLONG the key is latitude-longitude as Doubles, so 12.5 and 77 give 12.5-77.0, and
        // LONGLAT swaps them; other map keys read that property and strip surrounding quotes, a
        // missing property giving the text null; any failure logs and returns null.
        return try {
            val properties: Map<*, *> = (geometry.get("properties") as? Map<*, *>) ?: return null
            if (mapConfig.mapKey == GeoMapKey.LATLONG || mapConfig.mapKey == GeoMapKey.LONGLAT) {
                val latitude: Double = properties.get("latitude").toString().toDouble()
                val longitude: Double = properties.get("longitude").toString().toDouble()
                if (mapConfig.mapKey == GeoMapKey.LATLONG) {
                    "$latitude-$longitude"
                } else {
                    "$longitude-$latitude"
                }
            } else {
                properties[mapConfig.mapKey.key].toString().trimStart('\"').trimEnd('\"')
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error occured on fetching key from json data $geometry")
            null
        }
    }

    /**
     * Same key rules as the map version on parsed JSON: a string property prints with its quotes,
     * which the trims remove, so a code value of "IN" gives IN.
     */
    private fun getKey(geometry: JsonObject, mapConfig: GeoMapPlotOptions): String? {

        return try {
            val properties: JsonObject = geometry.get("properties")?.jsonObject ?: return null
            if (mapConfig.mapKey == GeoMapKey.LATLONG || mapConfig.mapKey == GeoMapKey.LONGLAT) {
                val latitude: Double = properties.get("latitude").toString().toDouble()
                val longitude: Double = properties.get("longitude").toString().toDouble()
                if (mapConfig.mapKey == GeoMapKey.LATLONG) {
                    "$latitude-$longitude"
                } else {
                    "$longitude-$latitude"
                }
            } else {
                properties[mapConfig.mapKey.key].toString().trimStart('\"').trimEnd('\"')
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error occured on fetching key from json data $geometry")
            null
        }
    }

    /**
     * The configured name is wrapped in quotes by hand, a JSON string name from the file keeps its
     * quotes from toString, and the fallback is a quoted geoMercator.
     */
    open fun getProjectionName(): String {
        val mapConfig = getGeoMapPlotOptions()

        if (mapConfig.projection != null) {
            return "\"${mapConfig.projection!!}\""
        }


        try {
            val projectionElement = geoDataContentJsonObject.get("projection")
            if (projectionElement != null) {
                val projection = projectionElement.jsonObject
                if (projection.containsKey("name")) {
                    return "${projection["name"]}"
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error occured on parsing geo json data ${getGeoDataFileName(mapConfig)}")
        }

        return "\"geoMercator\""
    }


    private val TAG = "GEOMAPDATA"

    /**
     * Filtering reads the parsed object but falls back to the text, so both are set here from the
     * same read; a file that is not a JSON object makes the second line throw.
     */
    fun loadGeoDataContent() {

        geoDataContent = PlatformUtils.readFileAsString(getGeoDataFileName(getGeoMapPlotOptions()),"json",zChart)
        geoDataContentJsonObject = Json.parseToJsonElement(geoDataContent).jsonObject
    }

    /**
     * Restores every data field to its construction value; onShapesPreparedOnJsResponse is not
     * restored.
     */
    fun resetDataManager() {
        featureCollection = Any()

        featureMap.clear()
        geoDataContent = "{}"
        geoDataContentJsonObject = JsonObject(mutableMapOf())

        featurePathStringMap.clear()
        featureShapeMap.clear()
        featureBoundMap.clear()
        featureKeys.clear()
    }


}
