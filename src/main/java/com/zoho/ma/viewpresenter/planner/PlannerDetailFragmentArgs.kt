/*
 * Holds the six arguments of the planner detail destination and converts them to and from a Bundle
 * or a SavedStateHandle under the same string keys. toBundle and toSavedStateHandle write each
 * property under a key equal to its name. fromBundle and fromSavedStateHandle read those keys
 * back, so a round trip through either container rebuilds an equal instance. Every argument is
 * required: the readers throw IllegalArgumentException when a key is absent or, for object values,
 * holds null. visitorType is stored as Parcelable when PlannerVisitorType implements Parcelable,
 * else as Serializable; any other type makes each method throw UnsupportedOperationException once
 * it reaches visitorType.
 */
package com.zoho.ma.viewpresenter.planner

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.zoho.displayfields.DisplayFieldsUtil
import com.zoho.ma.kmp.planner.PlannerVisitorType
import java.io.Serializable

/**
 * As a data class, two instances with the same six values compare equal, and copy can change one
 * argument while keeping the rest.
 */
data class PlannerDetailFragmentArgs(
    val plannerType: Int,
    val createdDate: Long,
    val status: String,
    val plannerId: String,
    val plannerName: String,
    val visitorType: PlannerVisitorType
) : androidx.navigation.NavArgs {
    // Converts the navigation arguments into a Bundle
    fun toBundle(): Bundle = Bundle().apply {
        // These keys must match the names fromBundle looks up; renaming a key on one side alone
        // makes fromBundle throw for a missing argument.
        putInt("plannerType", this@PlannerDetailFragmentArgs.plannerType)
        putLong("createdDate", this@PlannerDetailFragmentArgs.createdDate)
        putString("status", this@PlannerDetailFragmentArgs.status)
        putString("plannerId", this@PlannerDetailFragmentArgs.plannerId)
        putString("plannerName", this@PlannerDetailFragmentArgs.plannerName)
        // The check tests the class, not the value, so every instance takes the same branch;
        // Parcelable wins when PlannerVisitorType implements both interfaces.
        when (Parcelable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
            // The cast cannot fail once the class check has passed, because visitorType is a
            // non-null PlannerVisitorType.
            true -> putParcelable("visitorType", this@PlannerDetailFragmentArgs.visitorType as Parcelable)
            else -> if (Serializable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
                putSerializable("visitorType", this@PlannerDetailFragmentArgs.visitorType as Serializable)
            } else {
                // Reached only if PlannerVisitorType implements neither interface; the five
                // earlier keys have then been written to a Bundle that is never returned.
                throw UnsupportedOperationException("${PlannerVisitorType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    // Converts the navigation arguments into a SavedStateHandle
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        // The keys are the same as in toBundle, so fromSavedStateHandle and fromBundle agree on
        // names.
        this.set("plannerType", this@PlannerDetailFragmentArgs.plannerType)
        this.set("createdDate", this@PlannerDetailFragmentArgs.createdDate)
        this.set("status", this@PlannerDetailFragmentArgs.status)
        this.set("plannerId", this@PlannerDetailFragmentArgs.plannerId)
        this.set("plannerName", this@PlannerDetailFragmentArgs.plannerName)
        // Same class-based choice as toBundle; the object stored is the same either way, and the
        // cast only sets the static type passed to set.
        when (Parcelable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
            true -> this.set("visitorType", this@PlannerDetailFragmentArgs.visitorType as Parcelable)
            else -> if (Serializable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
                this.set("visitorType", this@PlannerDetailFragmentArgs.visitorType as Serializable)
            } else {
                throw UnsupportedOperationException("${PlannerVisitorType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write PlannerDetailFragmentArgs.fromBundle without the
         * Companion qualifier. Keys are checked in declaration order, so the first missing one is
         * the one named in the exception.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlannerDetailFragmentArgs {
            bundle.run {
                // Only plannerType's presence goes through DisplayFieldsUtil.bundleContainsKey,
                // which also receives a label and this class; a false result throws before any
                // value is read.
                if (!DisplayFieldsUtil.bundleContainsKey(bundle, "bundle", PlannerDetailFragmentArgs::class.java, "plannerType")) {
                    throw IllegalArgumentException("Required argument \"plannerType\" is missing and does not have an android:defaultValue")
                }
                // getInt would return 0 for an absent key, which is why presence is checked first;
                // a stored 0 is then accepted as a real value.
                val plannerType = bundle.getInt("plannerType")
                if (!bundle.containsKey("createdDate")) {
                    throw IllegalArgumentException("Required argument \"createdDate\" is missing and does not have an android:defaultValue")
                }
                val createdDate = bundle.getLong("createdDate")
                if (!bundle.containsKey("status")) {
                    throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
                }
                // containsKey alone is not enough for strings, because a key mapped to null passes
                // it, so the elvis throws the separate non-null error.
                val status = bundle.getString("status")
                    ?: throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("plannerId")) {
                    throw IllegalArgumentException("Required argument \"plannerId\" is missing and does not have an android:defaultValue")
                }
                val plannerId = bundle.getString("plannerId")
                    ?: throw IllegalArgumentException("Argument \"plannerId\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("plannerName")) {
                    throw IllegalArgumentException("Required argument \"plannerName\" is missing and does not have an android:defaultValue")
                }
                val plannerName = bundle.getString("plannerName")
                    ?: throw IllegalArgumentException("Argument \"plannerName\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("visitorType")) {
                    throw IllegalArgumentException("Required argument \"visitorType\" is missing and does not have an android:defaultValue")
                }
                // The stored value is cast to PlannerVisitorType whether it was written as
                // Parcelable or Serializable. A value of another type makes the cast throw
                // ClassCastException, and a null falls through to the elvis.
                val visitorType = when {
                    Parcelable::class.java.isAssignableFrom(PlannerVisitorType::class.java) || Serializable::class.java.isAssignableFrom(PlannerVisitorType::class.java) ->
                        bundle.get("visitorType") as PlannerVisitorType?
                    else -> throw UnsupportedOperationException("${PlannerVisitorType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                } ?: throw IllegalArgumentException("Argument \"visitorType\" is marked as non-null but was passed a null value.")
                // Construction happens only after all six values have passed their checks, so a
                // returned instance never has missing fields.
                return PlannerDetailFragmentArgs(plannerType, createdDate, status, plannerId, plannerName, visitorType)
            }
        }

        /**
         * The same keys are read from a SavedStateHandle; each one is guarded by contains and then
         * by a null check.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlannerDetailFragmentArgs {
            val plannerType: Int?
            if (savedStateHandle.contains("plannerType")) {
                // A stored null passes contains but is rejected below, since plannerType has no
                // null form; a value of another type makes the as Int? cast throw
                // ClassCastException.
                plannerType = savedStateHandle.get<Int?>("plannerType") as Int?
                if (plannerType == null) {
                    throw IllegalArgumentException("Argument \"plannerType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plannerType\" is missing and does not have an android:defaultValue")
            }
            val createdDate: Long?
            if (savedStateHandle.contains("createdDate")) {
                // An Int stored under createdDate fails this cast instead of widening to Long.
                createdDate = savedStateHandle.get<Long?>("createdDate") as Long?
                if (createdDate == null) {
                    throw IllegalArgumentException("Argument \"createdDate\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createdDate\" is missing and does not have an android:defaultValue")
            }
            val status: String?
            if (savedStateHandle.contains("status")) {
                status = savedStateHandle.get<String?>("status") as String?
                if (status == null) {
                    throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            val plannerId: String?
            if (savedStateHandle.contains("plannerId")) {
                plannerId = savedStateHandle.get<String?>("plannerId") as String?
                if (plannerId == null) {
                    throw IllegalArgumentException("Argument \"plannerId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plannerId\" is missing and does not have an android:defaultValue")
            }
            val plannerName: String?
            if (savedStateHandle.contains("plannerName")) {
                plannerName = savedStateHandle.get<String?>("plannerName") as String?
                if (plannerName == null) {
                    throw IllegalArgumentException("Argument \"plannerName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plannerName\" is missing and does not have an android:defaultValue")
            }
            val visitorType: PlannerVisitorType?
            if (savedStateHandle.contains("visitorType")) {
                // The interface check runs only when the key is present, so a missing visitorType
                // reports the missing argument rather than the unsupported type.
                if (!Parcelable::class.java.isAssignableFrom(PlannerVisitorType::class.java) && !Serializable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
                    throw UnsupportedOperationException("${PlannerVisitorType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }
                // Reading as Any? and then casting lets this one line handle a value stored as
                // Parcelable or as Serializable.
                visitorType = savedStateHandle.get<Any?>("visitorType") as PlannerVisitorType?
                if (visitorType == null) {
                    throw IllegalArgumentException("Argument \"visitorType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"visitorType\" is missing and does not have an android:defaultValue")
            }
            // Every null path above throws, so the nullable locals are smart-cast to non-null
            // types here.
            return PlannerDetailFragmentArgs(plannerType, createdDate, status, plannerId, plannerName, visitorType)
        }
    }
}
