/*
 * Gives the external cache directory path and a "path" subfolder under it, both null when the
 * external cache is unavailable.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.BaseApplication

object FileUtil {
    fun getCacheDirectoryPath(): String? {
        return BaseApplication.baseApplication.externalCacheDir?.absolutePath
    }

    fun getImageCacheDirectoryPath(): String? {
        return getCacheDirectoryPath()?.let { "$it/path" }
    }
}
