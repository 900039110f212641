package com.drararex.core.data.datasetoption

/**
 * Options of a sunburst data set.
 */
class SunBurstDataSetOption : IDataSetOption()
