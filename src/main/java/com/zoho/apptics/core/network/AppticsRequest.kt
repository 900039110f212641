/*
 * Holds the parts of a request (URL, optional headers, body and one file part), and its Builder
 * turns a relative path plus query parameters into an absolute URL. build reads the base URL
 * through getBaseUrl using AppticsCoreGraph.appContext at the moment it is called.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.getBaseUrl
import java.io.File
import java.net.URL
import java.net.URLEncoder

class AppticsRequest(
    val url: URL,
    val headers: HashMap<String, String>? = null,
    val body: String? = null,
    val multipart: AppticsMultiPartFormData? = null
) {

    /**
     * Describes a single file upload: name and fileName go into the Content-Disposition line, and
     * contentType is only logged.
     */
    data class AppticsMultiPartFormData(val name: String, val fileName: String, val contentType: String, val file: File)

    data class Builder(
        var url: String,
        var headers: HashMap<String, String>? = null,
        var queryParams: HashMap<String, String>? = null,
        var body: String? = null,
        var multipart: AppticsMultiPartFormData? = null
    ) {

        fun url(url: String) = apply { this.url = url }
        fun headers(headers: HashMap<String, String>) = apply { this.headers = headers }
        fun queryParams(queryParams: HashMap<String, String>) = apply { this.queryParams = queryParams }
        fun body(requestBody: String) = apply { this.body = requestBody }
        fun multipart(multipart: AppticsMultiPartFormData) = apply { this.multipart = multipart }
        fun build(): AppticsRequest {
            // Example: url "/api" with params {a: "x y"} becomes "/api?a=x+y". Pairs follow
            // HashMap iteration order, and an empty map leaves a trailing "?".
            queryParams?.let { params ->
                url = "$url?"
                // index counts pairs so that "&" goes between pairs but not after the last one.
                var index = 0
                params.entries.forEach { entry ->
                    url += "${entry.key}=${URLEncoder.encode(entry.value)}"
                    if (index != params.size - 1) {
                        url += "&"
                    }
                    index++
                }
            }

            // url is joined straight onto the base URL string, so it has to carry any separating
            // slash itself.
            return AppticsRequest(URL(getBaseUrl(AppticsCoreGraph.appContext) + url), headers, body, multipart)
        }
    }
}
