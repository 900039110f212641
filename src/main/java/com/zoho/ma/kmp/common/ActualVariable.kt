@file:JvmName("ActualVariableKt")

package com.zoho.ma.kmp.common

/**
 * Set once to false and never changed here.
 */
private val isDebug: Boolean = false

fun isDebug(): Boolean = isDebug
