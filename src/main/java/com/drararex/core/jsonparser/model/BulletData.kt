/*
 * Mutable bullet settings: every field starts null, false or empty, except bulletType, which
 * starts at 0.
 */
package com.drararex.core.jsonparser.model

import com.drararex.core.jsonparser.formatter.LabelTickFormatter

class BulletData {
    var bulletName: String? = null
    var bulletValue: Double? = null
    var bulletWithTarget: Boolean = false
    var bulletTarget: Double? = null
    var bulletType: Int? = 0
    var bulletRanges: ArrayList<Double>? = null
    var valueFormaters: ArrayList<LabelTickFormatter> = ArrayList()
}
