package com.zoho.displayfields.table

import android.graphics.Typeface
import com.zoho.displayfields.helper.DFColor

/**
 * Optional text settings for the DFCustomizer table items: text size in sp,
 * [textColor], [textStyle] and [typeface]. Every value may be left null.
 **/
data class DFCustomizerTableTextProperties(
    val textSizeInSp : Float? = null,
    val textColor : DFColor ? = null,
    val textStyle : Int? = null,
    val typeface : Typeface?= null,
)
