/*
 * Carries the five required arguments of a planner report screen and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys that must match on both sides. Writing
 * chooses Parcelable or Serializable storage for visitorType by testing its declared class.
 * Reading checks each key in order and throws on the first one that is missing or null. No date
 * format, id format or plannerType range is checked.
 */
package com.zoho.ma.viewpresenter.planner

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zoho.ma.kmp.planner.PlannerVisitorType
import java.io.Serializable

data class PlannerReportFragmentArgs(
    val visitorType: PlannerVisitorType,
    val plannerType: Int,
    val startDate: String,
    val plannerId: String,
    val dataCollectionStartDate: String,
) : NavArgs {
    /**
     * Builds a fresh Bundle with one entry per property; fromBundle reverses it, so plannerType 3
     * is stored as Int 3 under "plannerType" and read back as 3.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        // The test is on the declared class, not on the runtime value, so the same branch runs on
        // every call; Parcelable is chosen when the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
            __result.putParcelable("visitorType", this.visitorType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
            __result.putSerializable("visitorType", this.visitorType as Serializable)
        } else {
            // Reached only when PlannerVisitorType implements neither interface, in which case no
            // instance can ever be written.
            throw UnsupportedOperationException(PlannerVisitorType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Renaming any key here without changing the matching read in fromBundle makes that read
        // throw as a missing argument.
        __result.putInt("plannerType", this.plannerType)
        __result.putString("startDate", this.startDate)
        __result.putString("plannerId", this.plannerId)
        __result.putString("dataCollectionStartDate", this.dataCollectionStartDate)
        return __result
    }

    /**
     * Holds the same contents as toBundle but in a SavedStateHandle, to be read back by
     * fromSavedStateHandle; set stores the Int boxed.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
            __result.set("visitorType", this.visitorType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
            __result.set("visitorType", this.visitorType as Serializable)
        } else {
            throw UnsupportedOperationException(PlannerVisitorType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.set("plannerType", this.plannerType)
        __result.set("startDate", this.startDate)
        __result.set("plannerId", this.plannerId)
        __result.set("dataCollectionStartDate", this.dataCollectionStartDate)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlannerReportFragmentArgs {
            // Uses this class's loader so that a Parcelable or Serializable visitorType defined in
            // the app can be unmarshalled when the bundle is read.
            bundle.setClassLoader(PlannerReportFragmentArgs::class.java.classLoader)
            val __visitorType: PlannerVisitorType?
            if (bundle.containsKey("visitorType")) {
                if (Parcelable::class.java.isAssignableFrom(PlannerVisitorType::class.java) ||
                    Serializable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of another type;
                    // a stored null passes the cast and is rejected just below.
                    __visitorType = bundle.get("visitorType") as PlannerVisitorType?
                } else {
                    throw UnsupportedOperationException(PlannerVisitorType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__visitorType == null) {
                    throw IllegalArgumentException("Argument \"visitorType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"visitorType\" is missing and does not have an android:defaultValue")
            }
            val __plannerType: Int
            if (bundle.containsKey("plannerType")) {
                // getInt cannot return null and yields 0 when the stored value is not an Int, so
                // the key-presence check is the only guard here.
                __plannerType = bundle.getInt("plannerType")
            } else {
                throw IllegalArgumentException("Required argument \"plannerType\" is missing and does not have an android:defaultValue")
            }
            val __startDate: String?
            if (bundle.containsKey("startDate")) {
                // getString returns null both for a stored null and for a non-String value, so
                // either case ends in the null-value exception rather than a cast error.
                __startDate = bundle.getString("startDate")
                if (__startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            val __plannerId: String?
            if (bundle.containsKey("plannerId")) {
                __plannerId = bundle.getString("plannerId")
                if (__plannerId == null) {
                    throw IllegalArgumentException("Argument \"plannerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plannerId\" is missing and does not have an android:defaultValue")
            }
            val __dataCollectionStartDate: String?
            if (bundle.containsKey("dataCollectionStartDate")) {
                __dataCollectionStartDate = bundle.getString("dataCollectionStartDate")
                if (__dataCollectionStartDate == null) {
                    throw IllegalArgumentException("Argument \"dataCollectionStartDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dataCollectionStartDate\" is missing and does not have an android:defaultValue")
            }
            // Every local is smart-cast to non-null here, since each missing or null path above
            // throws first.
            return PlannerReportFragmentArgs(__visitorType, __plannerType, __startDate, __plannerId,
                    __dataCollectionStartDate)
        }

        /**
         * Mirrors fromBundle over a SavedStateHandle; keys are checked in the same order and fail
         * with the same exception types.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PlannerReportFragmentArgs {
            val __visitorType : PlannerVisitorType?
            if (savedStateHandle.contains("visitorType")) {
                if (Parcelable::class.java.isAssignableFrom(PlannerVisitorType::class.java) ||
                    Serializable::class.java.isAssignableFrom(PlannerVisitorType::class.java)) {
                    __visitorType = savedStateHandle.get("visitorType")
                } else {
                    throw UnsupportedOperationException(PlannerVisitorType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__visitorType == null) {
                    throw IllegalArgumentException("Argument \"visitorType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"visitorType\" is missing and does not have an android:defaultValue")
            }
            val __plannerType : Int?
            if (savedStateHandle.contains("plannerType")) {
                // Unlike the Bundle path, the handle returns a boxed Int?, so a stored null
                // reaches this check instead of becoming 0.
                __plannerType = savedStateHandle.get("plannerType")
                if (__plannerType == null) {
                    throw IllegalArgumentException("Argument \"plannerType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plannerType\" is missing and does not have an android:defaultValue")
            }
            val __startDate : String?
            if (savedStateHandle.contains("startDate")) {
                __startDate = savedStateHandle.get("startDate")
                if (__startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            val __plannerId : String?
            if (savedStateHandle.contains("plannerId")) {
                __plannerId = savedStateHandle.get("plannerId")
                if (__plannerId == null) {
                    throw IllegalArgumentException("Argument \"plannerId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plannerId\" is missing and does not have an android:defaultValue")
            }
            val __dataCollectionStartDate : String?
            if (savedStateHandle.contains("dataCollectionStartDate")) {
                __dataCollectionStartDate = savedStateHandle.get("dataCollectionStartDate")
                if (__dataCollectionStartDate == null) {
                    throw IllegalArgumentException("Argument \"dataCollectionStartDate\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dataCollectionStartDate\" is missing and does not have an android:defaultValue")
            }
            // Positional order must match the constructor; swapping the two date strings would
            // still compile and silently exchange them.
            return PlannerReportFragmentArgs(__visitorType,__plannerType,__startDate,__plannerId,__dataCollectionStartDate)
        }
    }
}
