package interpolation

/**
 * A continuous scale over time values (milliseconds), mapped like [LinearScale].
 */
class TimeScale : LinearScale()
