/*
 * A color given as a color resource id rather than a value.
 */
package com.zoho.displayfields.helper

import androidx.annotation.ColorRes

data class DFColorRes(@ColorRes val colorRes: Int) : DFColor()
