/*
 * Carries one navigation argument, a nullable CampaignDetailArgs under the key "args", between a
 * typed object and the two containers Android navigation uses: a Bundle and a SavedStateHandle.
 * toBundle and toSavedStateHandle write the value, and the companion's fromBundle and
 * fromSavedStateHandle read it back into a new instance, so both sides must use the same "args"
 * key. Every path checks at run time whether CampaignDetailArgs is Parcelable or Serializable, and
 * throws UnsupportedOperationException if it is neither.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import java.io.Serializable

/**
 * As a data class, equality, hashCode and copy all depend on args alone, which may be null.
 */
data class SmsCampaignDetailContainerFragmentArgs(val args: CampaignDetailArgs?) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            when {
                // The Parcelable test runs first, so a CampaignDetailArgs that is both Parcelable
                // and Serializable is stored with putParcelable.
                Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java) -> {
                    // A null args is still stored under the key. fromBundle then finds the key and
                    // returns an instance with null args instead of throwing.
                    putParcelable("args", this@SmsCampaignDetailContainerFragmentArgs.args)
                }
                Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java) -> {
                    // The nullable cast lets a null args pass through without a
                    // NullPointerException.
                    putSerializable("args", this@SmsCampaignDetailContainerFragmentArgs.args as Serializable?)
                }
                else -> throw UnsupportedOperationException(CampaignDetailArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    /**
     * Uses the same branch order as toBundle, and the value is cast to the interface that matched,
     * so a null args is kept under "args" as well.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java) -> {
                    this["args"] = this@SmsCampaignDetailContainerFragmentArgs.args as Parcelable?
                }
                Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java) -> {
                    this["args"] = this@SmsCampaignDetailContainerFragmentArgs.args as Serializable?
                }
                else -> throw UnsupportedOperationException(CampaignDetailArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SmsCampaignDetailContainerFragmentArgs {
            // Bundle needs a class loader that can see the app's classes to rebuild a custom
            // Parcelable. Without it, reading "args" could fail with a class-not-found error.
            bundle.setClassLoader(SmsCampaignDetailContainerFragmentArgs::class.java.classLoader)
            val __args : CampaignDetailArgs?
            if (bundle.containsKey("args")) {
                if (Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java) || Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
                    // Bundle.get is deprecated, which is why the function suppresses DEPRECATION.
                    // A value of some other type under "args" fails this cast with
                    // ClassCastException, while a stored null yields null args.
                    __args = bundle.get("args") as CampaignDetailArgs?
                } else {
                    throw UnsupportedOperationException(CampaignDetailArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error even though args is nullable. Callers must store an
                // explicit null under "args", as toBundle does.
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            return SmsCampaignDetailContainerFragmentArgs(__args)
        }

        /**
         * Mirrors fromBundle: a missing "args" throws IllegalArgumentException, and a present null
         * gives an instance with null args.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmsCampaignDetailContainerFragmentArgs {
            val __args : CampaignDetailArgs?
            if (savedStateHandle.contains("args")) {
                if (Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java) || Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
                    __args = savedStateHandle.get<CampaignDetailArgs?>("args")
                } else {
                    throw UnsupportedOperationException(CampaignDetailArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            return SmsCampaignDetailContainerFragmentArgs(__args)
        }
    }
}
