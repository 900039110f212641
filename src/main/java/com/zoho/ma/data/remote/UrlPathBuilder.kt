package com.zoho.ma.data.remote

/**
 * Fluent builder for constructing API URLs using path segments.
 * Example:
 * val url = UrlPathBuilder(baseUrl)
 *     .addPath("test1")
 *     .addPath("test2")
 *     .addPath("test3")
 *     .build()
 */
class UrlPathBuilder(baseUrl: String) {

    private val urlBuilder = StringBuilder(baseUrl)

    /**
     * Appends a path segment to the URL.
     * Automatically inserts `/` between segments.
     */
    fun addPath(path: String): UrlPathBuilder {
        urlBuilder.append(PATH_DELIMITER).append(path)
        return this
    }

    /**
     * Builds and returns the final URL.
     */
    fun build(): String = urlBuilder.toString()

    companion object {
        private const val PATH_DELIMITER = "/"
    }
}
