package com.drararex.core.jsonparser.helper

import com.drararex.core.color.Color
import com.drararex.core.color.getCol
import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.plotoption.GeoMapPlotOptions.GeoMapKey
import com.drararex.core.jsonparser.formatter.FormatterUtils
import com.drararex.core.jsonparser.model.BulletData
import com.drararex.core.jsonparser.model.NoteEntry
import com.drararex.core.jsonparser.model.Notes
import com.drararex.core.viz.getAxisIndex

object ReportHelperFunctions {

    /**
     * Multiplying radians by this gives degrees, for example PI / 2 * FRAD2DEG = 90.0.
     */
    val FRAD2DEG = 180.0 / Math.PI
    /**
     * The six shades are returned in this fixed order, so a list index always picks the same
     * shade.
     */
    fun bulletColor(): List<Color?> {
        val col1 = getCol("#0A6464") as Color
        val col2 = getCol("#148282")
        val col3 = getCol("#28A0A0")
        val col4 = getCol("#3CBEBE")
        val col5 = getCol("#78DCDC")
        val col6 = getCol("#DCFAFA")
        return listOf(col1, col2, col3, col4, col5, col6)
    }

    /**
     * Only the axis line and ticks are switched off. Every other setting of xConfigs stays as it
     * was.
     */
    fun nonAxisSetup(xConfigs: AxisConfig) {
        xConfigs.drawAxisLine = false
        xConfigs.drawAxisTick = false
    }


    fun generateNoteData(datasets: List<DataSet>): Notes {
        val notes = ArrayList<NoteEntry>()
        datasets.forEach {
            val entries = it.values
            entries?.forEach { entry ->
                val note = NoteEntry()
                // Notes are produced one per entry, in dataset order. A dataset with null values
                // adds none.
                note.axisIndex = it.getAxisIndex()
                note.noteData = entry
                // The note text is the entry's first value.
                note.notes = entry.values[0].toString()
                notes.add(note)
            }
        }

        return Notes(notes.toTypedArray())
    }

    fun generateWidgetData(viewData: Map<String, Any?>, chartType: DashboardsChartType): ArrayList<BulletData>? {
        var bulletList = ArrayList<BulletData>()
        ((viewData.get("chartJSON") as? Map<String, Any?>)?.get("seriesdata") as? Map<String, Any?>)?.get("chartdata")?.let { dataMap ->
            var bulletMap: ArrayList<Any?>? = null
            (dataMap as? ArrayList<Map<String, Any?>>)?.forEach { map ->
                (map["data"] as? ArrayList<Any?>)?.let { fields ->
                    (fields.firstOrNull() as? ArrayList<Any?>)?.let { firstRow ->
                        // the rows may be wrapped in one more list
                        bulletMap = if ((firstRow.firstOrNull() as? ArrayList<Any?>) != null) {
                            firstRow
                        } else {
                            fields
                        }
                    }
                }
            }
            // Row layout: [0] name, [1] value, [2] list of range bounds, [3] target. A value that
            // doesn't parse becomes 0.0.
            bulletMap?.forEach { row ->
                val bullet = row as ArrayList<Any>
                if (bullet.size > 0) {
                    val bulletData = BulletData()
                    bulletData.bulletName = bullet[0].toString() ?: ""
                    bulletData.bulletValue = (bullet[1].toString()).toDoubleOrNull()
                        ?: 0.0
                    if (bullet.size > 2) {
                        (bullet[2] as? ArrayList<Any>)?.let { values ->
                            bulletData.bulletRanges = ArrayList<Double>()
                            values.forEach {
                                bulletData.bulletRanges?.add((it.toString()).toDoubleOrNull() ?: 0.0)
                            }
                        }
                    }

                    // This fallback runs only for a dial whose row had no ranges.
                    // levelMarker.values takes precedence over levelMarker.ranges.
                    if (chartType.isDial() && bulletData.bulletRanges == null) {
                        // only in dial
                        (viewData["chartJSON"] as? Map<String, Any?>)?.let { chartJson ->
                            ((chartJson["chart"] as? Map<String, Any?>)?.get("plot") as? Map<String, Any?>)?.let { plot ->
                                (plot["plotoptions"] as? Map<String, Any?>)?.let { plotoption ->
                                    val values = ((plotoption["dial"] as? Map<String, Any?>)?.get("levelMarker") as? Map<String, Any?>)?.get("values") as? ArrayList<Any?>
                                    if (values != null) {
                                        bulletData.bulletRanges = ArrayList<Double>()
                                        for (j in values) {
                                            bulletData.bulletRanges?.add(j!!.getToDouble())
                                        }
                                    } else {
                                        (((plotoption["dial"] as? Map<String, Any?>)?.get("levelMarker") as? Map<String, Any?>)?.get("ranges") as? ArrayList<Any>)?.let { rangesA ->
                                            bulletData.bulletRanges = ArrayList<Double>()
                                            // Each range is a list, and only its first element is
                                            // kept as a bound.
                                            for (j in rangesA) {
                                                (j as ArrayList<Any>).firstOrNull()?.let { r ->
                                                    bulletData.bulletRanges?.add(r.getToDouble())
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    bulletData.bulletType = 1
                    // A target in the row's fourth cell takes precedence. Otherwise
                    // targetMarker.dataindex names the row cell that holds the target.
                    if (bullet.size > 3) {
                        bulletData.bulletTarget = (bullet[3].toString()).toDoubleOrNull() ?: 0.0
                        bulletData.bulletWithTarget = true
                    } else {
                        (viewData["chartJSON"] as? Map<String, Any?>)?.let { chartJson ->
                            ((chartJson["chart"] as? Map<String, Any?>)?.get("plot") as? Map<String, Any?>)?.let { plot ->
                                (plot["plotoptions"] as? Map<String, Any?>)?.let { plotoption ->
                                    (((plotoption["dial"] as? Map<String, Any?>)?.get("targetMarker") as? Map<String, Any?>)?.get("dataindex") as? Int)?.let { index ->
                                        bulletData.bulletTarget = (bullet[index].toString()).toDoubleOrNull() ?: 0.0
                                        bulletData.bulletWithTarget = true
                                    }
                                }
                            }
                        }

                    }


                    (viewData["metadata"] as? Map<String, Any?>)?.get("columns")
                        ?.let { metadataColumn ->
                            (metadataColumn as? ArrayList<Any>)?.let { columns ->
                                for (i in columns) {
                                    // Each bullet gets one formatter per metadata column, appended
                                    // in column order.
                                    bulletData.valueFormaters.add(FormatterUtils.getValueFormatter(i as Map<String, Any?>))
                                }
                            }


                        }



                    bulletData.let {
                        bulletList.add(it)
                    }
                }
            }


        }

        // Callers get null, never an empty list, when no row was produced.
        return if (bulletList.isNotEmpty()) {
            bulletList
        } else {
            null
        }

    }

    fun getJoinByKey(joinBY: String): GeoMapKey {
        val joinKey: GeoMapKey
        when (joinBY) {
            "long-lat" -> {
                joinKey = GeoMapKey.LONGLAT
            }
            "lat-long" -> {
                joinKey = GeoMapKey.LATLONG
            }

            "zc-key" -> {
                joinKey = GeoMapKey.ZCKEY
            }
            "name" -> {
                joinKey = GeoMapKey.NAME
            }
            "zc-a2" -> {
                joinKey = GeoMapKey.ZCA2
            }
            "zc-a3" -> {
                joinKey = GeoMapKey.ZCA3
            }
            else -> {
                // An unrecognized key falls back to ZCKEY, the same result as "zc-key".
                joinKey = GeoMapKey.ZCKEY
            }
        }
        return joinKey
    }


    fun Any.getToDouble(): Double {
        val value = this.toString()
        // The text "null" maps to 0.0 rather than failing to parse.
        return if (value == "null") {
            0.0
        } else {
            // A trailing "%" is stripped and the number is kept as written, so "45%" gives 45.0,
            // not 0.45.
            if (this.toString().contains("%")) {
                this.toString().removeSuffix("%").toDouble()
            } else {
                this.toString().toDouble()
            }
        }

    }

    fun Any.getToFloat(): Float {
        val value = this.toString()
        // The text "null" maps to 0f. A trailing "%" is stripped, so "45%" gives 45f.
        return if (value == "null") {
            0f
        } else {
            if (this.toString().contains("%")) {
                this.toString().removeSuffix("%").toFloat()
            } else {
                this.toString().toFloat()
            }
        }

    }

    fun Any.getToInt(): Int {
        // A trailing "%" is stripped, so "45%" gives 45.
        return  if (this.toString().contains("%")) {
            this.toString().removeSuffix("%").toInt()
        } else {
            this.toString().toInt()
        }

    }
}
