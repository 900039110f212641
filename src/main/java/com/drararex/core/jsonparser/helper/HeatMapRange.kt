/*
 * Holds one numeric range as a from and to bound pair.
 */
package com.drararex.core.jsonparser.helper

data class HeatMapRange(var from:Double,var to:Double)
