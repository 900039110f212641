/*
 * Carries the six navigation arguments of the campaign detail container screen and converts them
 * to and from a Bundle and a SavedStateHandle. Both companion factories read the keys in the same
 * fixed order and throw IllegalArgumentException at the first key that is absent, or that holds
 * null for one of the five non-null fields. Only isBotFilteringEnabled may be null, but its key
 * must still be present. toBundle and toSavedStateHandle write all six keys, null included, so the
 * nullable key is present when read back.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zoho.displayfields.DisplayFieldsUtil

/**
 * Five fields are non-null Strings and isBotFilteringEnabled is a nullable String, so a flag with
 * no value is kept as null rather than given a default.
 */
data class CampaignDetailContainerFragmentArgs(
    val campaignId: String,
    val campaignName: String,
    val createdDate: String,
    val createdTime: String,
    val status: String,
    val isBotFilteringEnabled: String?
) : NavArgs {
    companion object {
        /**
         * Rebuilds the arguments from a Bundle by checking each key before reading it. A bundle
         * with all six keys and isBotFilteringEnabled mapped to null gives args whose flag is
         * null, while leaving that key out throws.
         */
        @JvmStatic
        fun fromBundle(bundle:Bundle): CampaignDetailContainerFragmentArgs {
        // The presence test for campaignId goes through DisplayFieldsUtil.bundleContainsKey, while
        // the other keys use Bundle.containsKey.
        if(!DisplayFieldsUtil.bundleContainsKey(bundle, "bundle", CampaignDetailContainerFragmentArgs::class.java,"campaignId"))
        {
            throw java.lang.IllegalArgumentException(
                "Required argument \"campaignId\" is missing and does not have an android:defaultValue")
        }
        // A present key can still give null here, because null was stored or because
        // Bundle.getString returns null for a non-String value; either case throws.
        val campaignId= bundle.getString("campaignId")?: throw java.lang.IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value.")
        if(!bundle.containsKey("campaignName"))
        {
            throw java.lang.IllegalArgumentException("Required argument \"campaignName\" is missing and does not have an android:defaultValue")
        }
        val campaignName = bundle.getString("campaignName")?: throw  java.lang.IllegalArgumentException("Argument \"campaignName\" is marked as non-null but was passed a null value.")
        if(!bundle.containsKey("createdDate"))
        {
            throw java.lang.IllegalArgumentException("Required argument \"createdDate\" is missing and does not have an android:defaultValue")
        }
        val createdDate= bundle.getString("createdDate")?:throw java.lang.IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.")
        if(!bundle.containsKey("createdTime"))
        {
            throw java.lang.IllegalArgumentException("Required argument \"createdTime\" is missing and does not have an android:defaultValue")
        }
        val createdTime= bundle.getString("createdTime")?:throw IllegalArgumentException("Argument \"createdTime\" is marked as non-null but was passed a null value.")
        if(!bundle.containsKey("status"))
        {
            throw java.lang.IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
        }
        val status= bundle.getString("status")?:throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
        if(!bundle.containsKey("isBotFilteringEnabled"))
        {
            throw java.lang.IllegalArgumentException("Required argument \"isBotFilteringEnabled\" is missing and does not have an android:defaultValue")
        }
        // There is no elvis throw, so a present key that holds null comes through as a null flag.
        val isBotFilteringEnabled = bundle.getString("isBotFilteringEnabled")

        return CampaignDetailContainerFragmentArgs(campaignId, campaignName, createdDate, createdTime, status, isBotFilteringEnabled)

        }
        /**
         * Runs the same checks in the same order as fromBundle, but against a SavedStateHandle,
         * with contains as the presence test for every key.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):CampaignDetailContainerFragmentArgs{
            // _savedStateRegistry is the same object as savedStateHandle: presence is tested
            // through one name and values are read through the other.
            val _savedStateRegistry = savedStateHandle
            val campaignId: String?
            if (!_savedStateRegistry.contains("campaignId")) throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            // The cast to java.lang.String? throws ClassCastException, not
            // IllegalArgumentException, when the stored value has another type; toString turns the
            // Java string into a Kotlin String.
            campaignId = (savedStateHandle.get<java.lang.String>("campaignId") as java.lang.String?)?.toString()
                ?: throw IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value")
            val campaignName: String?
            if (!_savedStateRegistry.contains("campaignName")) throw IllegalArgumentException("Required argument \"campaignName\" is missing and does not have an android:defaultValue")
            campaignName = (savedStateHandle.get<java.lang.String>("campaignName") as java.lang.String?)?.toString()
                ?: throw IllegalArgumentException("Argument \"campaignName\" is marked as non-null but was passed a null value")
            val createdDate: String?
            if (!_savedStateRegistry.contains("createdDate")) throw IllegalArgumentException("Required argument \"createdDate\" is missing and does not have an android:defaultValue")
            createdDate = (savedStateHandle.get<java.lang.String>("createdDate") as java.lang.String?)?.toString()
                ?: throw IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value")
            
            val createdTime: String?
            if (!_savedStateRegistry.contains("createdTime")) throw IllegalArgumentException("Required argument \"createdTime\" is missing and does not have an android:defaultValue")
            createdTime = (savedStateHandle.get<java.lang.String>("createdTime") as java.lang.String?)?.toString()
                ?: throw IllegalArgumentException("Argument \"createdTime\" is marked as non-null but was passed a null value")
            val status: String?
            if (!_savedStateRegistry.contains("status")) throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            status = (savedStateHandle.get<java.lang.String>("status") as java.lang.String?)?.toString()
                ?: throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value")
            
            val isBotFilteringEnabled: String?
            if (!_savedStateRegistry.contains("isBotFilteringEnabled")) throw IllegalArgumentException("Required argument \"isBotFilteringEnabled\" is missing and does not have an android:defaultValue")
            // Nullable as in fromBundle, so a stored null gives a null flag instead of an
            // exception.
            isBotFilteringEnabled = (savedStateHandle.get<java.lang.String>("isBotFilteringEnabled") as java.lang.String?)?.toString()
            
            return CampaignDetailContainerFragmentArgs(campaignId, campaignName, createdDate, createdTime, status, isBotFilteringEnabled )  
        }
        
    }

    /**
     * Writes every field under the key fromBundle reads. putString accepts null, so
     * isBotFilteringEnabled is stored even when null and its key stays present.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("campaignId", this.campaignId)
        result.putString("campaignName", this.campaignName)
        result.putString("createdDate", this.createdDate)
        result.putString("createdTime", this.createdTime)
        result.putString("status", this.status)
        result.putString("isBotFilteringEnabled",isBotFilteringEnabled)
        return result
    }

    /**
     * Mirrors toBundle, setting all six keys under the names fromSavedStateHandle checks, with the
     * flag set even when it is null.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("campaignId", this.campaignId)
        result.set("campaignName", this.campaignName)
        result.set("createdDate", this.createdDate)
        result.set("createdTime", this.createdTime)
        result.set("status", this.status)
        result.set("isBotFilteringEnabled", this.isBotFilteringEnabled)
        return result
    }
}
