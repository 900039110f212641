/*
 * Loads the user's image for the dashboard view. getUserImage reads the stored zuid and passes a
 * GetUserImage request to the use-case handler. The result does not come back as a return value;
 * it arrives as an event on the shared event bus. attach must run first: it stores the view and
 * registers this presenter on the bus, which lets the Subscribe methods receive those events.
 * detach clears the view and unregisters.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle

import com.squareup.otto.Subscribe
import com.zoho.campaigns.R
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserImage
import com.zoho.campaigns.initialdownload.events.OnUserImageDownloadedEvent
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty

import java.io.File
import java.io.FileInputStream

class DashboardPresenter(private val useCaseHandler: UseCaseHandler,
                         private val getUserImage: GetUserImage,
                         private val resources: Resources,
                         private val sharedPreferences: SharedPreferences)
    : DashboardContract.Presenter {

    private var view: DashboardContract.View? = null

    override fun attach(view: DashboardContract.View) {
        this.view = view
        Injection.provideEventBus().register(this)
    }

    override fun detach() {
        this.view = null
        Injection.provideEventBus().unregister(this)
    }

    override fun start(bundle: Bundle, isNew: Boolean) {}

    override fun getUserImage() {
        //TODO check the necessity of doing null to empty check
        val userZuid = sharedPreferences.getString("zuid")
        if (userZuid.isNotNullOrEmpty()) {
            useCaseHandler.execute(getUserImage,
                    GetUserImage.RequestValue(userZuid), null)
        }
    }

    @Subscribe
    fun onGetUserImageSuccessful(event: OnUserImageDownloadedEvent.Success) {
        // The use block closes the stream after decoding. decodeStream yields null for data it
        // cannot decode, and then nothing reaches the view.
        val bitmap: Bitmap? = FileInputStream(File(event.filePath)).use { BitmapFactory.decodeStream(it, null, null) }
        // Both sides use the same dimension, so the image becomes a square of that many pixels
        // whatever its original aspect ratio.
        bitmap?.let { b ->
            val scaledBitmap = Bitmap.createScaledBitmap(b,
                    resources.getDimensionPixelSize(R.dimen.dimen_user_image),
                    resources.getDimensionPixelSize(R.dimen.dimen_user_image), true)
            // The view is null after detach, and in that case the scaled image is simply dropped.
            this.view?.onUserImageReceived(scaledBitmap)
        }
    }

    @Subscribe
    fun onGetUserImageFailed(event: OnUserImageDownloadedEvent.Failure) {
        //TODO need to be implemented
    }

    override fun destroy() {

    }
}
