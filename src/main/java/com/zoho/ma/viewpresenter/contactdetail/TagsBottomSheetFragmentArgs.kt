/*
 * Bundles the two navigation arguments for the tags bottom sheet and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "curr_data_model" and "curr_lookup". Each
 * from-factory reads back what the matching to-method writes. The data model key is required. When
 * the lookup key is absent, the lookup falls back to the four-letter text "null" rather than a
 * null reference.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TagsBottomSheetFragmentArgs(
    val currDataModel: Int,
    val currLookup: String? = "null"
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("curr_data_model", this.currDataModel)
        result.putString("curr_lookup", this.currLookup)
        return result
    }


    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The Int is stored boxed, which is why fromSavedStateHandle must check for null on the
        // way back.
        result.set("curr_data_model", this.currDataModel)
        result.set("curr_lookup", this.currLookup)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagsBottomSheetFragmentArgs) return false

        if (currDataModel != other.currDataModel) return false
        if (currLookup != other.currLookup) return false

        return true
    }

    override fun hashCode(): Int {
        // Same 31-multiplier scheme as a data class; a null lookup contributes 0, so two args
        // equal under equals also hash alike.
        var result = currDataModel.hashCode()
        result = 31 * result + (currLookup?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TagsBottomSheetFragmentArgs(" +
                "currDataModel=$currDataModel, " +
                "currLookup=$currLookup" +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TagsBottomSheetFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = TagsBottomSheetFragmentArgs::class.java.classLoader
            val __currDataModel : Int
            if (bundle.containsKey("curr_data_model")) {
                __currDataModel = bundle.getInt("curr_data_model")
            } else {
                // No default can be supplied for an Int here, so a bundle without this key fails
                // immediately instead of producing a zero.
                throw IllegalArgumentException("Required argument \"curr_data_model\" is missing and does not have an android:defaultValue")
            }
            val __currLookup : String?
            if (bundle.containsKey("curr_lookup")) {
                // A key stored with a null value yields null here, unlike an absent key, which
                // gets the "null" text below.
                __currLookup = bundle.getString("curr_lookup")
            } else {
                __currLookup = "null"
            }
            return TagsBottomSheetFragmentArgs(
                currDataModel = __currDataModel,
                currLookup = __currLookup
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TagsBottomSheetFragmentArgs {
            val __currDataModel : Int?
            if (savedStateHandle.contains("curr_data_model")) {
                __currDataModel = savedStateHandle.get("curr_data_model")
                // A key that is present but holds null is rejected, because currDataModel is a
                // non-null Int.
                if (__currDataModel == null) {
                    throw IllegalArgumentException("Argument \"curr_data_model\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"curr_data_model\" is missing and does not have an android:defaultValue")
            }
            val __currLookup : String?
            if (savedStateHandle.contains("curr_lookup")) {
                __currLookup = savedStateHandle.get("curr_lookup")
            } else {
                // Uses the same fallback as fromBundle, so both sources agree when the lookup is
                // missing.
                __currLookup = "null"
            }
            return TagsBottomSheetFragmentArgs(
                currDataModel = __currDataModel,
                currLookup = __currLookup
            )
        }
    }
}
