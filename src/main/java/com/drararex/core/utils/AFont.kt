package com.drararex.core.utils

/**
 * A platform font (an android.graphics.Typeface on Android); [com.drararex.core.viz.defaultFont]
 * when none is set.
 */
typealias AFont = Any
