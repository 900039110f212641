package com.drararex.core.utils

/**
 * Marks a Float (or the items of a Float list) that must lie between [from] and [to].
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class FloatRange(val from: Float, val to: Float)
