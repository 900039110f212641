/*
 * Holds a button's background and text color resource IDs, text appearance style ID, label and
 * click listener, all read-only.
 */
package com.zoho.ma.viewpresenter

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

class MaterialButtonData(
    @get:ColorRes @param:ColorRes val backgroundColorId: Int, @get:ColorRes @param:ColorRes val textColorId: Int,
    @get:StyleRes @param:StyleRes val textAppearance: Int, val text: String, val onclickListener: View.OnClickListener
)
