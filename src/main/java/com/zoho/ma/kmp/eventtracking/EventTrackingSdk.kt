/*
 * Keeps the shared tracking state in one singleton: init sets the engine, blacklist, current user
 * ID and logging flag together, and the update methods replace the blacklist or user ID later.
 */
package com.zoho.ma.kmp.eventtracking

object EventTrackingSdk {
    /**
     * Must be set by init before any read, or reading it throws.
     */
    internal lateinit var trackingEngineContract: TrackingEngineContract
    internal lateinit var blackListedZuidList: List<String>
    internal var currentUserZuid: String? = null
    internal var isLoggingEnabled: Boolean = false

    fun init(
        trackingEngineContract: TrackingEngineContract,
        blackList: List<String>,
        currentUserZuid: String?,
        isLoggingEnabled: Boolean
    ) {
        this.trackingEngineContract = trackingEngineContract
        this.blackListedZuidList = blackList
        this.currentUserZuid = currentUserZuid
        this.isLoggingEnabled = isLoggingEnabled
    }

    fun updateBlackList(blackList: List<String>){
        blackListedZuidList = blackList
    }

    fun updateZuid(zuid: String){
        currentUserZuid = zuid
    }
}
