package interpolation

import com.zoho.ma.component.compose.ComposeDispatchFunction1
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.a_2
import ui.b_2

internal class RgbLinearInterpolatorFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (a_2, a_2) -> Any {
    override fun invoke(start: a_2, end: a_2): Any {
        // Both colours must be b_2; any other a_2 fails the cast.
        val startArgb = (start as b_2).a
        // For 0xFF336699 the shifts below give red 0x33, green 0x66 and blue 0x99; the top byte is
        // never read.
        val endArgb = (end as b_2).a
        // One interpolator per colour channel: red, green, blue.
        val red = wi.a_2(
            startArgb shr 16 and 0xff,
            endArgb shr 16 and 0xff,
            2
        )
        val green = wi.a_2(
            startArgb shr 8 and 0xff,
            endArgb shr 8 and 0xff,
            2
        )
        val blue = wi.a_2(
            startArgb and 0xff,
            endArgb and 0xff,
            2
        )
        // Only the three channel interpolators go in, so the result carries no alpha.
        return ComposeDispatchFunction1(
            red, green, blue, 9
        )
    }

    companion object {
        val instance = RgbLinearInterpolatorFunction(
            2, wi.c_2::class.java, "rgbLinearInterpolator",
            "rgbLinearInterpolator(Lio/data2viz/color/Color;Lio/data2viz/color/Color;)Lkotlin/jvm/functions/Function1;",
            1
        )
    }
}
