package com.zoho.campaigns.base

/**
 * @suppress
 */
interface AppDataSource {
    /**
     * @suppress
     */
    interface AppCallback {
        /**
         * @suppress
         */
        fun onDataNotAvailable(appError: AppError)
    }
}
