/*
 * An AppBarLayout that registers a ListViewAppBarLayoutOffsetChangedListener, built from its
 * context, in each of its three constructors. Every instance therefore reports its own offset
 * changes to that listener.
 */
package com.zoho.ma.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.zoho.ma.viewpresenter.common.ListViewAppBarLayoutOffsetChangedListener

class ElevatedAppBarLayout : AppBarLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addOnOffsetChangedListener(ListViewAppBarLayoutOffsetChangedListener(getContext()))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        addOnOffsetChangedListener(ListViewAppBarLayoutOffsetChangedListener(getContext()))
    }

    /**
     * Passes null attributes, so only default styling applies.
     */
    constructor(context: Context) : super(context, null) {
        addOnOffsetChangedListener(ListViewAppBarLayoutOffsetChangedListener(getContext()))
    }


}
