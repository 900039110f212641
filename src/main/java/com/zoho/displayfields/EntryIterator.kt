/*
 * Iterates a data set's values, which must be non-null or it throws.
 */
package com.zoho.displayfields

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry

fun getEntryIterator(dataSet: DataSet): Iterator<Entry> = dataSet.values!!.iterator()
