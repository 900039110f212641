package com.drararex.core.utils

/**
 * Marks a Double that must lie between [from] and [to].
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class DoubleRange(val from: Double, val to: Double)
