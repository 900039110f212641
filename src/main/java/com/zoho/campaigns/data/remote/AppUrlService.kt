/*
 * Resolves the base URLs the network layer calls, each through two cache levels: an in-memory
 * field, then a shared-preferences entry, and only when both are empty is the URL built from a
 * default host and persisted. Building goes through transformUrl, which changes the host only when
 * a user is signed in. It appends ".cn" for a "cn" location, then lets the auth provider rewrite
 * it. clearUrlCache empties only the in-memory fields, so later reads reload the persisted values
 * instead of rebuilding them. The signed-in state at the first build therefore fixes what is
 * stored.
 */
package com.zoho.campaigns.data.remote

import android.content.SharedPreferences

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.util.SharedPreferenceManager

object AppUrlService {

    /**
     * Preference keys under which each resolved URL is persisted.
     */
    private const val CONTACTS_BASE_URL = "contacts_base_url"
    private const val APP_BASE_URL = "app_base_url"
    private const val APP_WEB_BASE_URL = "app_campaign_web_base_url"
    private const val MOBILE_PROXY_BASE_URL = "mobile_proxy_base_url"

    /**
     * Read once when the object is first touched, so BaseApplication.baseApplication must already
     * be set by then.
     */
    val sharedPreferences: SharedPreferences = SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication)

    val authProvider: AuthProvider = AuthProvider.newInstance(BaseApplication.baseApplication)
    private val contactsMainUrl = "https://contacts.mailhub.example"
    private val mproxyMainUrl = "https://mproxy2.mailhub.example"
    private val mproxyPreUrl = "https://premproxy.mailhub.example"
    private val mproxyLocalMainUrl = "https://mproxy.localmailhub.example"
    private val mproxyMTestCampaignsUrl = "https://mtest-app.mailhub.example"
    private val campaignsMainUrl = "https://app.mailhub.example"
    private const val HTTPS = "https://"
    private const val SUB_DOMAIN_CONTACTS = "contacts"

    /**
     * Null means "not yet loaded"; a non-null value is returned without reading preferences again.
     */
    private var cachedContactsBaseUrl: String? = null
    private var cachedAppBaseUrl: String? = null
    private var accountsBaseUrl: String? = null
    private var appWebBaseUrl: String? = null
    private var mobileProxyBaseUrl: String? = null

    /**
     * Preferences are left untouched, so the next getter call restores the stored value, not a
     * freshly built one.
     */
    fun clearUrlCache() {
        cachedAppBaseUrl = null
        accountsBaseUrl = null
        cachedContactsBaseUrl = null
        mobileProxyBaseUrl = null
        appWebBaseUrl = null
    }

    /**
     * Example: with nothing stored and no signed-in user, the result is contactsMainUrl unchanged,
     * and that exact string is saved.
     */
    val contactsBaseUrl: String get() {
        if (cachedContactsBaseUrl == null) {
            cachedContactsBaseUrl = sharedPreferences.getString(CONTACTS_BASE_URL, null)
            if (cachedContactsBaseUrl == null) {
                cachedContactsBaseUrl = buildContactsBaseUrl()
                val editor = sharedPreferences.edit()
                editor?.putString(CONTACTS_BASE_URL, cachedContactsBaseUrl)
                // apply writes in the background; the getter returns the in-memory value without
                // waiting for it.
                editor?.apply()
            }
        }
        return cachedContactsBaseUrl!!
    }

    val appBaseUrl: String get() {
        if (cachedAppBaseUrl == null) {
            cachedAppBaseUrl = sharedPreferences.getString(APP_BASE_URL, null)
            if (cachedAppBaseUrl == null) {
                // Same host as mProxyBaseUrl plus a "/zc" path, but resolved and stored under its
                // own key, so the two can diverge.
                cachedAppBaseUrl = "${buildAppBaseUrl()}/zc"
                val editor = sharedPreferences.edit()
                editor?.putString(APP_BASE_URL, cachedAppBaseUrl)
                editor?.apply()
            }
        }
        return cachedAppBaseUrl!!
    }

    fun getAppWebBaseUrl(): String {
        if (appWebBaseUrl == null) {
            appWebBaseUrl = sharedPreferences.getString(APP_WEB_BASE_URL, null)
            if (appWebBaseUrl == null) {
                // Unlike the proxy URLs, this ignores the "server_url" preference and always
                // starts from campaignsMainUrl, then adds "/api".
                appWebBaseUrl = "${transformUrl(campaignsMainUrl)}/api"
                val editor = sharedPreferences.edit()
                editor?.putString(APP_WEB_BASE_URL, appWebBaseUrl)
                editor?.apply()
            }
        }
        return appWebBaseUrl!!
    }

    val mProxyBaseUrl: String get() {
        if (mobileProxyBaseUrl == null) {
            mobileProxyBaseUrl = sharedPreferences.getString(MOBILE_PROXY_BASE_URL, null)
            if (mobileProxyBaseUrl == null) {
                // Holds the bare host that appBaseUrl extends with "/zc".
                mobileProxyBaseUrl = buildAppBaseUrl()
                val editor = sharedPreferences.edit()
                editor?.putString(MOBILE_PROXY_BASE_URL, mobileProxyBaseUrl)
                editor?.apply()
            }
        }
        return mobileProxyBaseUrl!!
    }


    /**
     * Chooses the host from the "server_url" preference, defaulting to mproxyMainUrl. The local
     * and mtest hosts are returned exactly as stored. Every other value, including the default,
     * goes through transformUrl.
     */
    internal fun buildAppBaseUrl(): String {
        // The elvis also covers an entry stored as null.
        val serverRawUrl = sharedPreferences.getString("server_url", mproxyMainUrl) ?: mproxyMainUrl
        return if (serverRawUrl == mproxyLocalMainUrl || serverRawUrl == mproxyMTestCampaignsUrl) {
            serverRawUrl
        } else {
            transformUrl(serverRawUrl)
        }

    }

    private fun buildContactsBaseUrl(): String = transformUrl(contactsMainUrl)


    private fun transformUrl(url: String): String {
        var transformedUrl: String = url
        if (authProvider.currentUser != null) {
            // The suffixed value is kept, then the provider's transform applies
            if ("cn" == authProvider.currentUser?.location)
                transformedUrl += ".cn"

            val transform: String? = authProvider.transformUrl(transformedUrl)
            if (!transform.isNullOrBlank()) {
                transformedUrl = transform
            }
        }

        return transformedUrl
    }


    private fun transformUrl(subDomain: String, baseDomain: String): String {
        var transformedUrl: String = "$HTTPS$subDomain.$baseDomain"

        if (authProvider.currentUser != null) {
            if ("cn" == authProvider.currentUser?.location)
                transformedUrl += ".cn"

            val transform: String? = authProvider.transformUrl(transformedUrl)
            if (!transform.isNullOrBlank()) {
                transformedUrl = transform
            }
        }

        return transformedUrl
    }
}
