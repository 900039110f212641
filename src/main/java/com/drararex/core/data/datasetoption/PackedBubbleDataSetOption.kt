package com.drararex.core.data.datasetoption

/**
 * Options of a packed bubble data set.
 */
class PackedBubbleDataSetOption : BubbleDataSetOption()
