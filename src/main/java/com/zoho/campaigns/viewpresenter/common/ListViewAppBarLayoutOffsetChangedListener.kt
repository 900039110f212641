/*
 * Sets one fixed elevation on the app bar at every offset change and ignores the offset itself;
 * the dimension is rounded to whole pixels first.
 */
package com.zoho.campaigns.viewpresenter.common

import android.content.Context

import androidx.core.view.ViewCompat

import com.google.android.material.appbar.AppBarLayout
import com.zoho.campaigns.R

class ListViewAppBarLayoutOffsetChangedListener(private val context: Context) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        appBarLayout.let {
            ViewCompat.setElevation(it, context.resources.getDimensionPixelOffset(R.dimen.appBarLayoutElevation).toFloat())
        }
    }
}
