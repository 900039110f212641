/*
 * Carries the four string arguments of the segment detail screen across navigation. It converts
 * them to and from a Bundle or a SavedStateHandle, using each property's name as its key. The
 * readers check the keys in a fixed order: segmentId, segmentName, segmentCreatedDate,
 * segmentCreatedTime. They throw IllegalArgumentException at the first key that is missing or
 * holds null. Renaming a key therefore means changing it in all four methods.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * All four properties are non-null, so any instance that exists holds four strings. As a data
 * class, equality and copy cover every one of them.
 */
data class SegmentDetailFragmentArgs(
    val segmentId: String,
    val segmentName: String,
    val segmentCreatedDate: String,
    val segmentCreatedTime: String
) : NavArgs {
    /**
     * Builds a new Bundle on each call with the same keys fromBundle reads, so
     * fromBundle(args.toBundle()) yields an object equal to args.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("segmentId", this.segmentId)
        result.putString("segmentName", this.segmentName)
        result.putString("segmentCreatedDate", this.segmentCreatedDate)
        result.putString("segmentCreatedTime", this.segmentCreatedTime)
        return result
    }

    /**
     * Writes the same four keys as toBundle, so fromSavedStateHandle can rebuild the object from
     * the returned handle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("segmentId", this.segmentId)
        result.set("segmentName", this.segmentName)
        result.set("segmentCreatedDate", this.segmentCreatedDate)
        result.set("segmentCreatedTime", this.segmentCreatedTime)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SegmentDetailFragmentArgs {
            // Sets this class's loader on the bundle before any read, because Bundle uses its
            // loader when unparcelling its contents.
            bundle.classLoader = SegmentDetailFragmentArgs::class.java.classLoader
            val segmentId: String
            // Presence is checked before the value, so an absent key and a key stored with null
            // give different messages. For example, a bundle holding only segmentId and
            // segmentName fails at segmentCreatedDate with the "missing" message and never looks
            // at segmentCreatedTime.
            if (bundle.containsKey("segmentId")) {
                // getString returns null when the key exists but maps to null, and the elvis
                // operator turns that case into an exception.
                segmentId = bundle.getString("segmentId") ?: throw IllegalArgumentException("Argument \"segmentId\" is marked as non-null but was passed a null value.")
                val segmentName: String
                if (bundle.containsKey("segmentName")) {
                    segmentName = bundle.getString("segmentName") ?: throw IllegalArgumentException("Argument \"segmentName\" is marked as non-null but was passed a null value.")
                    val segmentCreatedDate: String
                    if (bundle.containsKey("segmentCreatedDate")) {
                        segmentCreatedDate = bundle.getString("segmentCreatedDate") ?: throw IllegalArgumentException("Argument \"segmentCreatedDate\" is marked as non-null but was passed a null value.")
                        val segmentCreatedTime: String
                        if (bundle.containsKey("segmentCreatedTime")) {
                            segmentCreatedTime = bundle.getString("segmentCreatedTime") ?: throw IllegalArgumentException("Argument \"segmentCreatedTime\" is marked as non-null but was passed a null value.")
                            // Reached only when all four keys are present with non-null values.
                            return SegmentDetailFragmentArgs(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)
                        }
                        throw IllegalArgumentException("Required argument \"segmentCreatedTime\" is missing and does not have an android:defaultValue")
                    }
                    throw IllegalArgumentException("Required argument \"segmentCreatedDate\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Required argument \"segmentName\" is missing and does not have an android:defaultValue")
            }
            // Reached only when segmentId itself is absent; each later key has its own throw
            // inside the nested blocks.
            throw IllegalArgumentException("Required argument \"segmentId\" is missing and does not have an android:defaultValue")
        }

        /**
         * Follows the same nested order and error messages as fromBundle, but needs no class
         * loader step because values are read from the handle directly.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SegmentDetailFragmentArgs {
            val segmentId: String
            if (savedStateHandle.contains("segmentId")) {
                // get returns null both for a stored null and for an absent key, but the contains
                // check above leaves only the stored-null case here.
                segmentId = savedStateHandle.get<String>("segmentId")
                    ?: throw IllegalArgumentException("Argument \"segmentId\" is marked as non-null but was passed a null value")
                val segmentName: String
                if (savedStateHandle.contains("segmentName")) {
                    segmentName = savedStateHandle.get<String>("segmentName")
                        ?: throw IllegalArgumentException("Argument \"segmentName\" is marked as non-null but was passed a null value")
                    val segmentCreatedDate: String
                    if (savedStateHandle.contains("segmentCreatedDate")) {
                        segmentCreatedDate = savedStateHandle.get<String>("segmentCreatedDate")
                            ?: throw IllegalArgumentException("Argument \"segmentCreatedDate\" is marked as non-null but was passed a null value")
                        val segmentCreatedTime: String
                        if (savedStateHandle.contains("segmentCreatedTime")) {
                            segmentCreatedTime = savedStateHandle.get<String>("segmentCreatedTime")
                                ?: throw IllegalArgumentException("Argument \"segmentCreatedTime\" is marked as non-null but was passed a null value")
                            // Builds the args only after every key has passed both the presence
                            // check and the null check.
                            return SegmentDetailFragmentArgs(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)
                        }
                        throw IllegalArgumentException("Required argument \"segmentCreatedTime\" is missing and does not have an android:defaultValue")
                    }
                    throw IllegalArgumentException("Required argument \"segmentCreatedDate\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Required argument \"segmentName\" is missing and does not have an android:defaultValue")
            }
            throw IllegalArgumentException("Required argument \"segmentId\" is missing and does not have an android:defaultValue")
        }
    }
}
