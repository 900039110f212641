package interpolation

/**
 * A scale: maps a domain value to a range value.
 */
interface Scaling<in D> {
    operator fun invoke(item: D): Any?
}

/**
 * A scale over any domain value.
 */
typealias Scale = Scaling<Any?>
