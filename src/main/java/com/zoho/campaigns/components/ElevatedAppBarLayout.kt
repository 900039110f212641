/*
 * An AppBarLayout that attaches a new ListViewAppBarLayoutOffsetChangedListener, built from its
 * context, in each constructor, so every instance has exactly one such listener from creation and
 * reports its offset changes to it without any setup by callers.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.zoho.campaigns.viewpresenter.common.ListViewAppBarLayoutOffsetChangedListener

class ElevatedAppBarLayout : AppBarLayout{
    constructor(context: Context) : super(context) {
        addOnOffsetChangedListener(ListViewAppBarLayoutOffsetChangedListener(context))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addOnOffsetChangedListener(ListViewAppBarLayoutOffsetChangedListener(context))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        addOnOffsetChangedListener(ListViewAppBarLayoutOffsetChangedListener(context))
    }

}
