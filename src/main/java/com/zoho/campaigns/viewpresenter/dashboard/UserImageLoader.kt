/*
 * Loads a user's profile picture into an ImageView in two steps: it asks AuthProvider for an
 * access token, then, in the token callback, builds a GlideUrl that carries the token as a header
 * and hands it to Glide. One overload is tied to a Fragment and the other to a FragmentActivity.
 * Each checks that its host is still usable when the callback runs, because the callback can come
 * after the host is gone. A single instance is kept in the companion object and shared by all
 * callers.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.util.ViewUtils

class UserImageLoader private constructor(val authProvider: AuthProvider,
                                          val urlFactory: UrlFactory) {

    companion object {
        private var instance: UserImageLoader? = null

        /**
         * Returns the cached instance. Arguments are only used on the first call, so later callers
         * get the first AuthProvider and UrlFactory whatever they pass.
         */
        fun newInstance(authProvider: AuthProvider, urlFactory: UrlFactory): UserImageLoader {

            if (instance == null) {
                instance = UserImageLoader(authProvider, urlFactory)
            }

            return instance!!
        }
    }

    fun getUserImage(fragment: Fragment, imageView: ImageView, zuid: String) {
        authProvider.getAccessToken(
                object : AuthProvider.AccessTokenCallback{
                    override fun onAccessTokenReceived(accessToken: String) {

                        // Skips the load if the fragment was detached or lost its activity before
                        // the token came back, since Glide.with(fragment) needs an attached
                        // fragment.
                        if (!fragment.isAdded || fragment.activity == null) return
                        Glide.with(fragment)
                                .load(getAuthorizedUrl(zuid, accessToken))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .placeholder(ViewUtils.getPlaceHolderUserImage())
                                .into(imageView)
                    }

                    override fun onFailed(error: IAMErrorCodes?) {
                        // Failures are not handled here
                    }

                }
        )
    }

    fun getUserImage(fragmentActivity: FragmentActivity, imageView: ImageView, zuid: String){
        // A failed token fetch is recorded as a non-fatal, and then no image is loaded.
        authProvider.getAccessToken(object : AuthProvider.AccessTokenCallback {
            override fun onAccessTokenReceived(accessToken: String) {
                if(!fragmentActivity.isDestroyed && !fragmentActivity.isFinishing){
                    // ObjectKey(zuid) adds the zuid to Glide's cache key. The Fragment overload
                    // sets no signature and cross-fades instead.
                    Glide.with(fragmentActivity).load(getAuthorizedUrl(zuid, accessToken))
                        .signature(ObjectKey(zuid))
                        .placeholder(ViewUtils.getPlaceHolderUserImage()).into(imageView)
                }
            }

            override fun onFailed(errorCode: IAMErrorCodes?) {
                AppticsNonFatals.recordException(Exception("User not found in ssokit during user image download : ${errorCode?.description}"))
            }
        })
    }

    /**
     * Sends the token as the Authorization value exactly as received, with no scheme prefix added
     * here. LazyHeaders makes Glide attach these headers to its image request.
     */
    private fun getAuthorizedUrl(zuId : String, accessToken: String) = GlideUrl(urlFactory.getUserImageUrl(zuId),
        LazyHeaders.Builder()
            .addHeader("Authorization", "$accessToken")
            .addHeader("http.socket.timeout", "60000")
            .build()
    )

}
