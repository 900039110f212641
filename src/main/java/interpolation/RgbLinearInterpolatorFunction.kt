/*
 * Builds a colour interpolator from two RGB colours. It interpolates red, green and blue
 * separately and packs the three results into a new VizRgbColor for each t.
 */
package interpolation

import kotlin.jvm.internal.FunctionReferenceImpl

class RgbLinearInterpolatorFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (VizColor, VizColor) -> Any? {
    override fun invoke(start: VizColor, end: VizColor): Any? {
        // Both colours must be VizRgbColor; any other VizColor fails the cast.
        val startArgb = (start as VizRgbColor).rgb
        val endArgb = (end as VizRgbColor).rgb
        // One interpolation per colour channel: red, green, blue.
        val red = channel(startArgb shr 16 and 0xff, endArgb shr 16 and 0xff)
        val green = channel(startArgb shr 8 and 0xff, endArgb shr 8 and 0xff)
        val blue = channel(startArgb and 0xff, endArgb and 0xff)
        // Only bits 0 to 23 of either input are read, so the packed result always has zero in its
        // top byte.
        return { t: Double -> VizRgbColor((red(t) shl 16) or (green(t) shl 8) or blue(t)) }
    }

    private fun channel(from: Int, to: Int): (Double) -> Int =
        { t -> (from + (to - from) * t).toInt().coerceIn(0, 255) }

    companion object {
        val instance = RgbLinearInterpolatorFunction(
            2, RgbLinearInterpolatorFunction::class.java, "rgbLinearInterpolator",
            "rgbLinearInterpolator(Lio/data2viz/color/Color;Lio/data2viz/color/Color;)Lkotlin/jvm/functions/Function1;",
            1
        )
    }
}
