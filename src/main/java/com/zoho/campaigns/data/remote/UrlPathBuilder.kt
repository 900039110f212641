/*
 * Appends each path segment after a slash, so base "x" with segments "a" then "b" builds "x/a/b";
 * a trailing slash on the base is kept, giving a double slash.
 */
package com.zoho.campaigns.data.remote

class UrlPathBuilder(baseUrl: String) {

    private val urlBuilder = StringBuilder(baseUrl)

    fun addPath(path: String): UrlPathBuilder = apply {
        urlBuilder.append(PATH_DELIMITER)
        urlBuilder.append(path)
    }

    fun build(): String {
        return urlBuilder.toString()
    }

    companion object {
        private const val PATH_DELIMITER = "/"
    }
}
