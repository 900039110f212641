/*
 * Web variant of the geo data manager. It wraps the geo content in a JSON.stringify expression,
 * loads the geo map page from the Android assets, parses the string reply into featureCollection,
 * and splits its "features" array into featureMap and featureKeys keyed by getKey. Parse and load
 * errors are logged rather than thrown, leaving whatever state was reached.
 */
package com.drararex.core.js.plot.geo

import com.drararex.core.js.ValueCallBack
import com.drararex.core.utils.Logger
import com.drararex.core.viz.ZChart
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class GeoMapWebDataManager(zChart: ZChart) : GeoMapDataManager(zChart) {

    override fun getGeoContentAfterExcludeFeatures(): String {
        // Wrapping in JSON.stringify makes getFeatures return a JSON string, which
        // getOnFeaturesCallBack then parses.
        return "JSON.stringify(" + super.getGeoContentAfterExcludeFeatures() + ")"
    }

    override fun getJsFilesToBeLoaded(): ArrayList<String> {
        return arrayListOf("file:///android_asset/ZC-GeoMapLayout.html")
    }

    override fun getOnFeaturesCallBack(): ValueCallBack<Any> {
        return object : ValueCallBack<Any> {
            override fun onReceiveValue(value: Any) {
                try {
                    // On a parse failure, or a reply that is not a String, featureCollection keeps
                    // its previous value.
                    val parsedData = Json.Default.parseToJsonElement(value as String)
                    featureCollection = parsedData.jsonObject
                } catch (e: Exception) {
                    Logger.error("GeoMapERROR", " ON PARSING Geo Map DATA" + e.toString())
                }
            }
        }
    }

    override fun loadFeatureMap() {
        // Any exception stops the loop, including the JsonObject cast or a "features" value that
        // is not an array; entries added before it stay. A missing "features" key adds nothing.
        try {
            (featureCollection as JsonObject).get("features")?.let { element ->
                val featuresJsonArray = element.jsonArray
                val geoPlotOption = getGeoMapPlotOptions()
                for (i in 0 until featuresJsonArray.size) {
                    val featureJsonObject =
                        featuresJsonArray.get(i).jsonObject
                    val key: String? = getKey(featureJsonObject, geoPlotOption)
                    // Features for which getKey gives null are left out of both featureMap and
                    // featureKeys.
                    if (key == null) {
                        Logger.info("IGNORING KEY ", featureJsonObject.toString())
                        continue
                    }
                    // A later feature with the same key replaces the earlier one in featureMap.
                    featureMap[key] = featureJsonObject
                    featureKeys.add(key)
                }
            }
        } catch (e: Exception) {
            Logger.error("GeoMap Data manager", "error occured on load feature map" + e.toString())
        }
    }

}
