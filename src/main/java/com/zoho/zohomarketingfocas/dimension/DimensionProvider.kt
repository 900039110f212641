/*
 * Resolves a ZohoMarketingGardetiaDimension either to its dimension resource id or to a pixel
 * Float read from Resources. The margin and padding getters share one path: each calls
 * getDimensionResAsRequiredType with VALUE plus a Context, or RES_ID plus null, and then casts the
 * result. The VALUE path throws when no Context or Resources is available.
 */
package com.zoho.zohomarketingfocas.dimension

import android.content.Context

object DimensionProvider {

    @Throws(Exception::class)
    private fun getDimensionResAsRequiredType(
        dimension: ZohoMarketingGardetiaDimension,
        type: DimensionType,
        context: Context?,
    ): Any {
        val dimensionRef = DimensionIdentifier(type, context)
        // Any dimension that is not a ZohoMarketingGardetiaPadding is cast to
        // ZohoMarketingGardetiaRadius, so any other subtype fails here with a ClassCastException.
        return when (dimension) {
            is ZohoMarketingGardetiaPadding -> dimensionRef.getDimension(dimension.resId)
            else -> dimensionRef.getDimension((dimension as ZohoMarketingGardetiaRadius).resId)
        }
    }

    @Throws(Exception::class)
    fun getMarginInPixels(context: Context, zohoMarketingGardetiaDimension: ZohoMarketingGardetiaDimension): Float {
        return getDimensionResAsRequiredType(zohoMarketingGardetiaDimension, DimensionType.VALUE, context) as Float
    }

    @Throws(Exception::class)
    fun getMarginResId(zohoMarketingGardetiaDimension: ZohoMarketingGardetiaDimension): Int {
        return getDimensionResAsRequiredType(zohoMarketingGardetiaDimension, DimensionType.RES_ID, null) as Int
    }

    @Throws(Exception::class)
    fun getPaddingInPixels(context: Context, zohoMarketingGardetiaDimension: ZohoMarketingGardetiaDimension): Float {
        return getDimensionResAsRequiredType(zohoMarketingGardetiaDimension, DimensionType.VALUE, context) as Float
    }

    @Throws(Exception::class)
    fun getPaddingResId(zohoMarketingGardetiaDimension: ZohoMarketingGardetiaDimension): Int {
        return getDimensionResAsRequiredType(zohoMarketingGardetiaDimension, DimensionType.RES_ID, null) as Int
    }

    class DimensionIdentifier(
        private val dimensionType: DimensionType,
        private val context: Context?,
    ) {

        @Throws(Exception::class)
        fun getDimension(resId: Int) =
            when (dimensionType) {
                DimensionType.RES_ID -> resId
                DimensionType.VALUE -> context?.run {
                    // Resources.getDimension scales by the display metrics, so 8dp on a screen
                    // with density 2.0 gives 16.0f.
                    resources?.getDimension(resId)
                } ?: throw Exception("Context Required for dimension as value")
            }
    }
}
