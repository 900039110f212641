/*
 * Holds the mproxy and service v3 base urls for the whole process, built from string resources
 * around a base domain. Both stay null until refreshUrls runs while the IAMOAuth2SDK instance
 * reports a signed-in user; when no user is signed in, earlier values are kept unchanged.
 */
package unnamed

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.ma.R

object ServiceUrls {
    var servicePathUrl: String? = null
    var mproxyUrl: String? = null

    /** The names the application and network layers read: the mproxy and service v3 base urls. */
    val mproxyBaseUrl: String? get() = mproxyUrl
    val serviceV3BaseUrl: String? get() = servicePathUrl

    fun init(context: Context) = refreshUrls(context)

    fun refreshUrls(context: Context) {
        IAMOAuth2SDK.getInstance(context).run {
            if (isUserSignedIn) {
                //mproxy url formation
                val baseDomain = context.getString(R.string.base_domain)
                val mproxyUrlvalue = context.getString(R.string.mproxy_sub_domain, baseDomain)
                //service base path url formation
                val serviceSubDomain = context.getString(R.string.service_sub_domain, baseDomain)
                val zcUrlvalue = context.getString(R.string.zc_v3_url, mproxyUrlvalue)
                val servicePathUrlvalue = context.getString(R.string.service_base_path_v3, serviceSubDomain)
                val transformMproxy = transformURL(mproxyUrlvalue)
                // Each url prefers the transformURL result and falls back to the untransformed
                // string when that is null; the service path nests service_sub_domain, itself
                // built from base_domain, inside service_base_path_v3.
                mproxyUrl = transformMproxy ?: mproxyUrlvalue
                transformURL(serviceSubDomain)
                transformURL(zcUrlvalue)
                val transformServicePathUrl = transformURL(servicePathUrlvalue)
                servicePathUrl = transformServicePathUrl ?: servicePathUrlvalue
            }
        }
    }


}
