/*
 * Gives a single-object entry point over AppticsCoreGraph.appticsUserManager for adding, removing
 * and looking up users, plus a builder for user properties. Write calls launch a coroutine on
 * Dispatchers.IO and return at once, so a read made right after a write may not see it yet. Read
 * calls block the calling thread with runBlocking until the manager answers. Properties collected
 * with AppticsUserPropertyBuilder are wrapped in AppticsUserProperty and handed to setUser.
 */
package com.zoho.apptics.common

import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.user.AppticsUserManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object AppticsUser {

    /**
     * Wraps the key/value pairs sent with a user; an instance with no arguments carries an empty
     * map.
     */
    data class AppticsUserProperty(val properties: Map<String, Any> = emptyMap())

    /**
     * Passes null as the org id. It returns before the user is stored, and an exception inside the
     * launched coroutine goes to that new scope, not to the caller.
     */
    fun setUser(userId: String, userProperty: AppticsUserProperty? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.addUser(userId, null, userProperty)
        }
    }

    /**
     * Unlike setUser, this sends no user properties to the manager.
     */
    fun setUserWithOrgId(userId: String, orgId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.addUser(userId, orgId)
        }
    }

    /**
     * Runs in two steps: the current user is read in one coroutine, then removeUser launches a
     * second one. Removal therefore ends after both have run, and nothing happens when there is no
     * current user.
     */
    fun removeCurrentUser() {
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.getCurrentUser()?.let { userInfo ->
                removeUser(userInfo.userId, userInfo.orgId)
            }
        }
    }

    fun removeUser(userId: String, orgId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.removeUser(userId, orgId)
        }
    }

    /**
     * runBlocking holds the calling thread for the whole lookup, so a call from the main thread
     * waits on storage. It returns null when no user is set.
     */
    fun getCurrentUser() = runBlocking {
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.userId
    }

    /**
     * Returns null when no user is set; otherwise the org id is returned exactly as stored.
     */
    fun getCurrentUserWithOrgId() = runBlocking {
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.let { userInfo ->
            Pair(userInfo.userId, userInfo.orgId)
        }
    }

    /**
     * Returns true when there is no current user.
     */
    fun getCurrentUserOrgTrackingStatus() = runBlocking {
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.isCustomerTracked ?: true
    }

    /**
     * An empty stored org id becomes null here, so a user saved with orgId "" is reported with
     * orgId null.
     */
    fun getCurrentUserInfo() = runBlocking {
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.let { userInfo ->
            AppticsUserData(
                userInfo.userId,
                userInfo.orgId.takeIf { it.isNotEmpty() },
                AppticsUserManagerImpl.getPropertiesFromUserInfo(userInfo)
            )
        }
    }

    /**
     * True only when the manager finds a record for this exact userId and orgId pair.
     */
    fun isUserPresent(userId: String, orgId: String?) = runBlocking {
        AppticsCoreGraph.appticsUserManager.getUserWithId(userId, orgId) != null
    }

    class AppticsUserPropertyBuilder {

        /**
         * Each setter writes one fixed key, and a later write to the same key replaces the earlier
         * one. For example, addStringProperty("city", "B") after setCity("A") leaves city as "B".
         */
        private val properties: MutableMap<String, Any> = mutableMapOf()

        fun setContactNumber(contactNumber: String): AppticsUserPropertyBuilder {
            properties["contact_number"] = contactNumber
            return this
        }

        fun setFirstName(firstName: String): AppticsUserPropertyBuilder {
            properties["first_name"] = firstName
            return this
        }

        fun setLastName(lastName: String): AppticsUserPropertyBuilder {
            properties["last_name"] = lastName
            return this
        }

        fun setCountry(country: String): AppticsUserPropertyBuilder {
            properties["country"] = country
            return this
        }

        fun setCity(city: String): AppticsUserPropertyBuilder {
            properties["city"] = city
            return this
        }

        fun setLanguage(language: String): AppticsUserPropertyBuilder {
            properties["language"] = language
            return this
        }

        fun setRegion(region: String): AppticsUserPropertyBuilder {
            properties["region"] = region
            return this
        }

        fun setEmailAddress(emailAddress: String): AppticsUserPropertyBuilder {
            properties["email_address"] = emailAddress
            return this
        }

        fun setCompanyName(companyName: String): AppticsUserPropertyBuilder {
            properties["company_name"] = companyName
            return this
        }

        fun setPlanType(planType: String): AppticsUserPropertyBuilder {
            properties["plan_type"] = planType
            return this
        }

        fun setEngagementScore(engagementScore: Long): AppticsUserPropertyBuilder {
            properties["engagement_score"] = engagementScore
            return this
        }

        fun setGeoLocation(geoLocation: String): AppticsUserPropertyBuilder {
            properties["geo_location"] = geoLocation
            return this
        }

        fun setTimezone(timezone: String): AppticsUserPropertyBuilder {
            properties["timezone"] = timezone
            return this
        }

        fun setGender(gender: String): AppticsUserPropertyBuilder {
            properties["gender"] = gender
            return this
        }

        fun setDateOfBirth(dateOfBirth: Long): AppticsUserPropertyBuilder {
            properties["date_of_birth"] = dateOfBirth
            return this
        }

        /**
         * Any Number subtype is stored as given, with no conversion.
         */
        fun addNumberProperty(key: String, value: Number): AppticsUserPropertyBuilder {
            properties[key] = value
            return this
        }

        fun addStringProperty(key: String, value: String): AppticsUserPropertyBuilder {
            properties[key] = value
            return this
        }

        fun addBooleanProperty(key: String, value: Boolean): AppticsUserPropertyBuilder {
            properties[key] = value
            return this
        }

        /**
         * Hands over this builder's own map without copying it, so calling a setter on the same
         * builder after build also changes the map inside the returned property.
         */
        fun build() = AppticsUserProperty(properties)
    }
}
