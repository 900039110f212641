/*
 * Holds two shared Coil image loaders and a composable that draws a URL through the authenticated
 * one. The first loader caches to disk and memory and fetches over an OkHttp client carrying
 * AuthInterceptor. The second only adds SVG decoding.
 */
package com.zoho.ma.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder
import com.zoho.ma.BaseApplication
import okhttp3.OkHttpClient

object AuthenticatedImageLoader {

    /**
     * Built when the object is first accessed, which reads BaseApplication.baseApplication at that
     * moment.
     */
    val imageLoader: ImageLoader = ImageLoader.Builder(BaseApplication.baseApplication)
        .diskCachePolicy(CachePolicy.ENABLED)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .components {
            // Network requests go through a client that adds the auth header
            add(OkHttpNetworkFetcherFactory(callFactory = {
                OkHttpClient.Builder()
                    .addInterceptor(AuthInterceptor())
                    .build()
            }))
        }
        .build()

    /**
     * No AuthInterceptor is added here, so fetches made through this loader carry no Authorization
     * header.
     */
    val svgImageLoader: ImageLoader = ImageLoader.Builder(BaseApplication.baseApplication).components {
        add(SvgDecoder.Factory())
    }.build()

    @Composable
    fun LoadImage(
        url: String,
        contentDescription: String,
        modifier: Modifier
    ) {
        val requestBuilder = ImageRequest.Builder(BaseApplication.baseApplication)
            .data(url)


        // Always renders with imageLoader, never svgImageLoader, and fits the image centred inside
        // the bounds given by modifier.
        AsyncImage(
            model = requestBuilder.build(),
            imageLoader = imageLoader,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
    }
}
