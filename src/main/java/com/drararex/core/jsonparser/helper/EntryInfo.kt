/*
 * Holds one entry's data set, X and Y indexes, tooltip labels and values, raw data and X label.
 */
package com.drararex.core.jsonparser.helper

data class EntryInfo(var dataSetIndex: Int,
                     var Xindex: Int,
                     var Yindex: Int,
                     var tooltipLabels:ArrayList<String>,
                     var tooltipData:ArrayList<String>,
                     var data:ArrayList<Any>,
                     var XLabel:String)
