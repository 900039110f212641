/*
 * Serializable pair of dash intervals and phase for a dash effect.
 */
package com.drararex.core.jsonparser.model

import kotlinx.serialization.Serializable

@Serializable
data class DashEffectValues (var intervals: FloatArray, var phase: Float) {}
