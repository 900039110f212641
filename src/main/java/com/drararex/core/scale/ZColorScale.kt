/*
 * Maps data values to colors for a legend, with the mapping chosen by legend type. Construction
 * runs initialize, which fills either the ordinal scale (discrete types) or the linearScale list
 * (linear types), and getColor reads whichever one the type selects. Colors enter the
 * interpolation library through getData2VizColor and come back through getCoreColor.
 */
package com.drararex.core.scale

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.configs.LegendConfig
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.isNullOrNan

import interpolation.OrdinalScale
import interpolation.LinearScale
import interpolation.RgbLinearInterpolatorFunction
import interpolation.Scaling

import interpolation.VizColor
import interpolation.VizRgbColor

class ZColorScale(var data: List<Any?>, var colors: List<Color>, var type: LegendConfig.Type) {
    /**
     * Set by initialize only for the discrete types and stays null for the others.
     */
    var scale: Scaling<Any?>? = null

    /**
     * LINEAR adds one scale here; LINEAR_RANGE adds one per color, and getColor picks among them
     * by data pair index.
     */
    var linearScale: MutableList<LinearScale>


    fun getData2VizColor(color: List<Color>): List<VizColor> {

        val vizColors: MutableList<VizColor> = ArrayList()

        for (i in color) {
            // Channels are clamped to 0–255 and packed as 0xRRGGBB, and alpha is read as a
            // percentage: r=255, g=128, b=0, alpha=50 gives 0xFF8000 at 0.5.
            vizColors.add(VizRgbColor((i.r.coerceIn(0, 255) shl 16)
                    + (i.g.coerceIn(0, 255) shl 8)
                    + i.b.coerceIn(0, 255), i.alpha / 100.0))
        }
        return vizColors
    }

    fun getCoreColor(color: VizColor): Color {
        // Throws ClassCastException for any color that is not an RGB color.
        val x = color as VizRgbColor
        val rgb = x.rgb

        return Colors.rgb(rgb shr 16 and 0xff, rgb shr 8 and 0xff, rgb and 0xff, x.alpha)

    }

    fun initialize() {
        when (this.type) {
            LegendConfig.Type.DISCRETE, LegendConfig.Type.DISCRETE_CONTINUES -> {

                val ordinalScale = OrdinalScale()
                ordinalScale.domain.setValues(this.data)
                ordinalScale.setRange(this.colors)
                scale = ordinalScale
            }
            LegendConfig.Type.LINEAR -> {
                    val linearScale = LinearScale(
                        RgbLinearInterpolatorFunction.instance,
                        null,
                        null
                    )
                    // Unchecked cast: the data elements must already be Doubles, since the domain
                    // is read straight from them.
                    linearScale.setDomain(data as List<Double>)
                    linearScale.setRange(getData2VizColor(colors))
                    linearScale.let { this.linearScale.add(it) }

                }
                LegendConfig.Type.LINEAR_RANGE -> {

                    // one single-color scale per color, all over the first data pair
                    for (color in this.getData2VizColor(colors)) {
                        val linearScale = LinearScale(
                            RgbLinearInterpolatorFunction.instance,
                            null,
                            null
                        )
                        linearScale.setDomain(
                            listOf(
                                getAsDoubleOrNan(this.data.getOrNull(0)),
                                getAsDoubleOrNan(this.data.getOrNull(1))
                            )
                        )
                        // Both ends of the range are the same color, so each scale returns one
                        // constant color across its pair.
                        linearScale.setRange(
                            listOf(
                                color,
                                color
                            )
                        )
                        linearScale.let { this.linearScale.add(it) }

                    }

                }
            }
        }


    fun getColor(value: Any?): Color? {
        if (!isNullOrNan(value)) {
            when (this.type) {
                // Ordinal lookup of the raw value; the cast assumes the range holds Colors.
                LegendConfig.Type.DISCRETE, LegendConfig.Type.DISCRETE_CONTINUES -> return if (value != null) scale!!.invoke(value) as Color? else null
                LegendConfig.Type.LINEAR_RANGE -> {
                    val value2: Double = getAsDoubleOrNan(value)
                    var i: Int = 0
                    // data holds consecutive [start, end] pairs, each served by one linear scale
                    while (i + 1 < this.data.size) {
                        // Bounds are inclusive and the first matching pair wins; with data [0, 10,
                        // 20, 30], the value 25 matches at i=2 and uses linearScale[1].
                        if ((data[i] as Number).toDouble() <= value2 && value2 <= (data[i + 1] as Number).toDouble()) {
                            return getCoreColor(this.linearScale[i / 2].interpolateValue(value2) as VizColor)
                        }
                        i += 2
                    }
                    // When no pair holds the value, the ordinal scale is tried instead, which is
                    // null unless initialize ran a discrete branch, so the result is null.
                    if (value != null) {
                        return scale?.invoke(value) as Color?
                    }

                }
                else -> return getCoreColor(
                    linearScale[0].interpolateValue(
                        getAsDoubleOrNan(
                            value
                        )
                    ) as VizColor
                )
            }
        }
        // Null and NaN inputs, and range values matched by no pair, end here without a color.
        return null


    }

    init {
        // The list must exist before initialize appends to it, so it is assigned before the call.
        linearScale =
            ArrayList()
        initialize()
    }
}
