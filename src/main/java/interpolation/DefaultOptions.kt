package interpolation

/**
 * Options of a continuous scale; [Default] maps without clamping.
 */
enum class DefaultOptions {
    Default
}
