/*
 * Small helpers that count decimal digits and strip px/pt unit text.
 */
package com.zoho.campaigns.ktextensions

fun Int.getDigitCount(): Int {
    var digitCount = 0
    var number = this

    // Zero yields 0 digits, and negatives count like positives: -120 gives 3.
    while (number != 0) {
        number /= 10
        digitCount++
    }
    return digitCount
}

fun String.removeSuffix() : String = replace("px", "").replace("pt", "")
