/*
 * Shows a campaign's preview image in an ImageView, either downloaded from the server or, in the
 * demo build, taken from bundled drawables chosen by campaign key. Both public entry points ask
 * the AuthProvider for an access token first. The token callback then starts a Glide load whose
 * request carries authorization, organisation and workspace headers built by getAuthorizedUrl. One
 * instance is shared through the companion object and keeps the AuthProvider and UrlFactory it was
 * first created with.
 */
package com.zoho.campaigns.viewpresenter.campaign

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.signature.ObjectKey
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.components.CampaignCardView
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CampaignPreviewImageLoader {
    val authProvider: AuthProvider
    val urlFactory: UrlFactory

    private constructor
        (
        authProvider: AuthProvider,
        urlFactory: UrlFactory
    ) {
        this.authProvider = authProvider
        this.urlFactory = urlFactory
    }

    companion object {
        /**
         * Holds the single shared loader and stays null until the first newInstance call.
         */
        private var instance: CampaignPreviewImageLoader? = null

        /**
         * Only the first call's arguments are used, because later calls return the stored instance
         * and ignore the authProvider and urlFactory passed in.
         */
        fun newInstance(authProvider: AuthProvider, urlFactory: UrlFactory): CampaignPreviewImageLoader {
            if (instance == null) {
                instance = CampaignPreviewImageLoader(
                    authProvider,
                    urlFactory
                )
            }
            return instance!!
        }
    }

    /**
     * Downloads the preview, sets it as the view's background, and then makes the optional root
     * and card views visible, so those views stay hidden until the image or its fallback is in
     * place.
     */
    fun getCampaignPreview(
        context: Context,
        campaignKey: String,
        imageView: ImageView,
        root: View? = null,
        campaignCardView: CampaignCardView? = null
    ) {
        if (!BaseApplication.isDemoApp) {
            authProvider.getAccessToken(object: AuthProvider.AccessTokenCallback{
                override fun onAccessTokenReceived(accessToken: String) {
                    // The context must be an Activity, otherwise this cast throws
                    // ClassCastException inside the token callback.
                    val activity = context as Activity
                    if (!activity.isDestroyed) {
                        // A fresh signature on every request keeps the preview from being served from cache
                        val listenableFuture = Glide.with(activity)
                            .load(getAuthorizedUrl(context, campaignKey, accessToken))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .signature(ObjectKey(System.currentTimeMillis()))
                            .submit()

                        // Each request gets its own scope, which is cancelled on the main thread
                        // once the image has been applied.
                        val scope = CoroutineScope(Dispatchers.IO)
                        scope.launch(Dispatchers.IO) {
                            var drawable: Drawable?

                            try {
                                // get() blocks this IO coroutine until Glide finishes. If the load
                                // fails or is interrupted, the catch swaps in the empty_preview
                                // drawable, so the views are still revealed.
                                drawable = listenableFuture.get()
                            } catch (e: Exception) {
                                DebugUtil.logD(e.message)
                                drawable = context.getDrawable(R.drawable.empty_preview)
                            }

                            // View properties must be changed on the main thread, so the result is
                            // handed back to Dispatchers.Main.
                            withContext(Dispatchers.Main) {
                                imageView.background = drawable
                                root?.visible()
                                campaignCardView?.visible()
                                scope.cancel()
                            }
                        }
                    }
                }

                override fun onFailed(errorCode: IAMErrorCodes?) {
                }
            })
        } else {
            loadPreviewFromDemo(context, campaignKey, imageView)
        }
    }

    /**
     * Maps each of the ten fixed demo keys to a bundled drawable resource id. Any other key throws
     * IllegalArgumentException, and that exception reaches the caller through loadPreviewFromDemo.
     */
    private fun getDemoPreviewUrl(campaignKey: String): Int {
        val url: Int
        when (campaignKey) {
            "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa1" -> {
                url = R.drawable.ic_bow
            }
            "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa2" -> {
                url = R.drawable.linen
            }
            "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa3" -> {
                url = R.drawable.epic
            }
            "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa4" -> {
                url = R.drawable.kids
            }
            "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa5" -> {
                url = R.drawable.winter
            }
            "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa6" -> {
                url = R.drawable.women
            }
            "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa7" -> {
                url = R.drawable.styles
            }
            "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa8" -> {
                url = R.drawable.couple
            }
            "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa9" -> {
                url = R.drawable.happy
            }
            "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa10" -> {
                url = R.drawable.trendy
            }
            else -> throw IllegalArgumentException("Invalid Campaign Key $campaignKey")
        }
        return url
    }

    private fun loadPreviewFromDemo(
        context: Context,
        campaignKey: String,
        imageView: ImageView
    ) {
        val url = getDemoPreviewUrl(campaignKey)

        // Shows empty_preview while the bundled drawable loads, then draws it as the view's image
        // rather than its background.
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.empty_preview)
            .into(imageView)
    }

    /**
     * Unlike the Context overload, Glide loads straight into the ImageView and skips only the
     * memory cache. The load is skipped when the activity is finishing or destroyed by the time
     * the token arrives.
     */
    fun getCampaignPreview(activity: FragmentActivity, campaignKey: String, imageView: ImageView) {
        if (!BaseApplication.isDemoApp) {
            authProvider.getAccessToken(object: AuthProvider.AccessTokenCallback{
                override fun onAccessTokenReceived(accessToken: String) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        Glide.with(activity)
                            .load(getAuthorizedUrl(activity, campaignKey, accessToken))
                            .skipMemoryCache(true)
                            .transition(GenericTransitionOptions())
                            .into(imageView)
                    }
                }

                override fun onFailed(errorCode: IAMErrorCodes?) {
                }
            })
        } else {
            loadPreviewFromDemo(activity, campaignKey, imageView)
        }
    }

    /**
     * Combines the preview download URL for the key with headers read at call time: the access
     * token, plus org_id and workspace_id from shared preferences.
     */
    internal fun getAuthorizedUrl(
        context: Context,
        campaignKey: String,
        accessToken: String
    ): GlideUrl {
        val sharedPreference = SharedPreferenceManager.getSharedPreference(context)
        val url = GlideUrl(
            urlFactory.getPreviewDownloadUrl(campaignKey),
            LazyHeaders.Builder()
                .addHeader("Authorization", accessToken)
                .addHeader(
                    "X-CAMPAIGNS-ORG",
                    sharedPreference.getString("org_id")
                )
                .addHeader(
                    "X-CAMPAIGNS-WORKSPACE",
                    sharedPreference.getString("workspace_id")
                )
                .build()
        )
        return url
    }
}
