/*
 * Holds the single navigation argument plannerId and converts it to and from a Bundle or a
 * SavedStateHandle under the same key. Both readers reject bad input in two distinct ways: a
 * missing key and a key holding null each throw IllegalArgumentException with its own message.
 */
package com.zoho.ma.viewpresenter.planner

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PlannerBudgetFragmentArgs(
    val plannerId: String,
) : NavArgs {
    fun toBundle(): Bundle =
        Bundle().apply {
            putString("plannerId", this@PlannerBudgetFragmentArgs.plannerId)
        }

    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            set("plannerId", this@PlannerBudgetFragmentArgs.plannerId)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlannerBudgetFragmentArgs {
            // The class loader is set before any read so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(PlannerBudgetFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("plannerId")) {
                throw IllegalArgumentException("Required argument \"plannerId\" is missing and does not have an android:defaultValue")
            }
            // Example: a bundle with plannerId mapped to null passes the key check above but fails
            // here.
            val plannerId =
                bundle.getString("plannerId")
                    ?: throw IllegalArgumentException("Argument \"plannerId\" is marked as non-null but was passed a null value.")
            return PlannerBudgetFragmentArgs(plannerId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlannerBudgetFragmentArgs {
            if (!savedStateHandle.contains("plannerId")) {
                throw IllegalArgumentException("Required argument \"plannerId\" is missing and does not have an android:defaultValue")
            }
            // Reading through the indexed getter yields null both for a stored null and for a
            // value of another type.
            val plannerId: String? = savedStateHandle["plannerId"]
            if (plannerId == null) {
                throw IllegalArgumentException("Argument \"plannerId\" is marked as non-null but was passed a null value")
            }
            return PlannerBudgetFragmentArgs(plannerId)
        }
    }
}
