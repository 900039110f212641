/*
 * Supplies profile images as local PNG file paths, fetching them over the network when no copy is
 * stored. A single shared instance keeps an in-memory LRU map from a key to the path of a file in
 * the Images folder under the cache directory. Subscriber images are keyed by a hash of the email
 * address and looked up in memory, then on disk, then downloaded on the calling thread through an
 * HTTP POST, with the outcome reported to a callback. The user's own image is keyed by its id and
 * fetched through AppNetworkService, with results posted as events on the shared event bus.
 */
package com.zoho.campaigns.components

import android.app.ActivityManager
import android.content.Context
import androidx.collection.LruCache
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract
import com.zoho.campaigns.initialdownload.events.OnUserImageDownloadedEvent
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.FileUtil
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL

/**
 * The constructor is private, so instances come only from newInstance.
 */
class ZCImageService private constructor(val appNetworkService: AppNetworkService, val urlFactory: UrlFactory) {

    companion object {
        private const val IMAGES_PATH = "/Images"
        private const val SLASH = "/"
        private const val EXTENSION_PNG = ".png"
        private var instance: ZCImageService? = null
        /**
         * Read once when the companion is initialized; every path built below starts with this
         * value.
         */
        private val EXTERNAL_CACHE_DIR_PATH = FileUtil.getCacheDirectoryPath()

        /**
         * The first call creates the instance; later calls return that same instance and ignore
         * the arguments they pass.
         */
        fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory): ZCImageService {
            if (instance == null) {
                instance = ZCImageService(appNetworkService, urlFactory)
            }
            return instance!!
        }
    }
    private var cache: LruCache<String, String>
    init {
        val activityManager = BaseApplication.baseApplication.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val heapSize = activityManager.memoryClass
        // A quarter of the app heap on small-heap devices, otherwise 16 MB
        val cacheSize = if(heapSize < 48) 1024 * 1024 * heapSize/4 else 1024*1024*16
        // For a memoryClass of 32 the limit is 1048576 * 32 / 4 = 8388608; any memoryClass of 48
        // or more gives 1048576 * 16 = 16777216.
        cache = LruCache<String, String>(cacheSize)
    }

    fun getSubscriberImage(url: String, emailAddress: String, subscriberImageCallback: ZCSubscriberDataContract.GetSubscriberImageCallback ) {
        // The email address is turned into the cache key and the file name by AppUtil.md5Hex, so
        // the same address always maps to the same file.
        val hashKey = AppUtil.md5Hex(emailAddress)
        var filePath = cache.get(hashKey)
        if (filePath != null) {
            subscriberImageCallback.onSubscriberImageLoaded(filePath)
        } else {
            filePath = getFilePath(hashKey)
            val imageFile = File(filePath)
            if (imageFile.exists()) {
                subscriberImageCallback.onSubscriberImageLoaded(filePath)
            } else {
                // Only a fresh download adds the path to the cache; a file already on disk is
                // returned without caching. A failed download reports the error through the
                // callback and returns false.
                if (downloadImage(url, filePath,  false, subscriberImageCallback)) {
                    cache.put(hashKey, filePath)
                    subscriberImageCallback.onSubscriberImageLoaded(filePath)
                }
            }
        }
    }

    fun getUserImage(zuId: String) {
        // mkdir creates only the last folder, so the cache directory itself must already exist.
        val dir = File(EXTERNAL_CACHE_DIR_PATH + IMAGES_PATH)
        if (!dir.exists()) dir.mkdir()

        val bus = Injection.provideEventBus()
        var filePath = cache.get(zuId)
        // A memory or disk hit posts a Success event but does not return, so the network request
        // below is issued on every call and posts a further Success or a Failure.
        if(filePath != null) { bus.post(OnUserImageDownloadedEvent.Success(filePath)) }
        filePath = getFilePath(zuId)
        val imageFile = File(filePath)
        if (imageFile.exists()) { bus.post(OnUserImageDownloadedEvent.Success(filePath)) }

        appNetworkService.getImage(urlFactory.getUserImageUrl(zuId), filePath,  {bus.post(OnUserImageDownloadedEvent.Success(filePath))} , {bus.post(OnUserImageDownloadedEvent.Failure(it))})
    }

    /**
     * For a file name "abc" this gives the cache directory path followed by "/Images/abc.png".
     */
    private fun getFilePath(fileName: String): String = EXTERNAL_CACHE_DIR_PATH + IMAGES_PATH + SLASH + fileName + EXTENSION_PNG

    private fun downloadImage(urlString: String, filePath: String, isProfileImage: Boolean, subscriberImageCallback: AppDataSource.AppCallback): Boolean {
        val url: URL
        var urlConnection: HttpURLConnection? = null
        try {
            // The scheme is prepended here, so urlString must hold only the host and path.
            url = URL("https://$urlString")

            // This is a static setting and applies to every HttpURLConnection in the process, not
            // only this one.
            HttpURLConnection.setFollowRedirects(true)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.instanceFollowRedirects = true
            // Must run before the output stream is opened, because the method and doOutput cannot
            // be changed once the connection is made.
            setUrlConnectionProperties(urlConnection)

            val printout = DataOutputStream(urlConnection.outputStream)
            // Nothing is written to the output stream, so the POST goes out with an empty body
            // when the response code is requested.
            val responseCode = urlConnection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                printout.flush()
                printout.close()

                val inputStream = urlConnection.inputStream
                val output = ByteArrayOutputStream()
                // The whole response is buffered in memory before any file is created, so a failed
                // read leaves nothing on disk.
                inputStream.use { it.copyTo(output) }

                val dir = File(EXTERNAL_CACHE_DIR_PATH + "/Images")
                if (!dir.exists()) {
                    dir.mkdir()
                }
                val imageFile = File(filePath)
                try {
                    FileOutputStream(imageFile).use { output.writeTo(it) }
                } catch (e: Exception) {
                    // A partly written file is deleted so a later call does not find it and treat
                    // it as a complete image; the rethrown exception reaches the generic catch
                    // below.
                    imageFile.delete()
                    throw e
                }
                output.close()
                return true
            } else {
                printout.close()
                subscriberImageCallback.onDataNotAvailable(AppError(ErrorType.SERVER))
                return false
            }

        } catch (e: UnsupportedEncodingException) {
            subscriberImageCallback.onDataNotAvailable(AppError(ErrorType.SERVER))
            e.printStackTrace()
            return false
        } catch (e: MalformedURLException) {
            subscriberImageCallback.onDataNotAvailable(AppError(ErrorType.SERVER))
            e.printStackTrace()
            return false
        } catch (e: Exception) {
            // Any other failure, including the rethrown write error, is reported as a server error
            // and the caller gets false.
            subscriberImageCallback.onDataNotAvailable(AppError(ErrorType.SERVER))
            e.printStackTrace()
            return false

        } finally {
            // Runs on every path, including the early returns.
            urlConnection?.disconnect()
        }
    }

    @Throws(ProtocolException::class)
    private fun setUrlConnectionProperties(urlConnection: HttpURLConnection) {
        // Setting the method can throw ProtocolException, which the @Throws annotation declares
        // for Java callers.
        urlConnection.requestMethod = "POST"
        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        urlConnection.doOutput = true
        urlConnection.doInput = true
    }
}
