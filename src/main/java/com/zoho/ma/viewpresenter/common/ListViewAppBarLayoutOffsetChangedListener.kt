/*
 * Re-applies the app bar elevation dimension, rounded to whole pixels, on every offset change of a
 * list screen's AppBarLayout, ignoring the offset itself.
 */
package com.zoho.ma.viewpresenter.common

import android.content.Context
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.zoho.ma.R

class ListViewAppBarLayoutOffsetChangedListener(private val context: Context) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val dimen = context.resources.getDimensionPixelOffset(R.dimen.appBarLayoutElevation).toFloat()
        ViewCompat.setElevation(appBarLayout, dimen)
    }
}
