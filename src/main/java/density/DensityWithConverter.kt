/*
 * Implements Compose Density, but converts between dp and sp through a FontScaleConverter rather
 * than a single linear scale.
 */
package density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import textunit.TextUnitUtils

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter
) : Density {
    /**
     * Maps dp to sp through the converter, then packs the result with the unit type that toPx
     * accepts.
     */
    override fun toTextUnit(f: Float): Long {
        return TextUnitUtils.pack(converter.convertDpToSp(f), 4294967296L)
    }

    /**
     * Rejects every unit type except sp, maps sp back to dp through the converter, then multiplies
     * by density.
     */
    override fun toPx(l: Long): Float {
        if (!UnitTypes.equalTypes(TextUnits.rawType(l), 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px")
        }
        return converter.convertSpToDp(TextUnits.value(l)) * density
    }
}
