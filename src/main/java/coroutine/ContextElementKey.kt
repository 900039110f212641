/*
 * Wraps a key, value and hasher so that two instances are equal only under equal hashers,
 * hasher-equal keys and equal values.
 */
package coroutine

import hashing.KeyHasher
import keys.ElementKey
import values.ElementValue

internal class ContextElementKey(
    val key: ElementKey,
    val value: ElementValue,
    val hasher: KeyHasher
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextElementKey) return false
        return hasher == other.hasher &&
                hasher.areEqual(key, other.key) &&
                value == other.value
    }

    override fun hashCode(): Int {
        var result = hasher.hashCode()
        // This stays consistent with equals only while hasher.hash gives the same number for any
        // two keys that areEqual accepts.
        result = 31 * result + hasher.hash(key)
        result = 31 * result + value.hashCode()
        return result
    }
}
