/*
 * An AppBarLayout whose three constructors each set its background to colorSurface after the
 * superclass has applied any XML attributes, so that color replaces a background given in layout
 * XML.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.isTablet

class DialogFragmentAppBarLayout : AppBarLayout {

    constructor(context: Context) : super(context) {
        setBackgroundColor(colorSurface)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(colorSurface)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setBackgroundColor(colorSurface)
    }

    /**
     * A getter with no backing field, so the constructors can read it although it is declared
     * below them. Tablets get a hard-coded color chosen by AppThemeHelper.isDarkTheme(); other
     * devices read the colorSurface resource.
     */
    val colorSurface: Int get() = if(context.isTablet()) {
        if (AppThemeHelper.isDarkTheme()) Color.parseColor("#121212") else Color.parseColor("#FFFFFF")
    }else{
        ContextCompat.getColor(context, R.color.colorSurface)
    }
}
