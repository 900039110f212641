package com.zoho.apptics.common

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** How often live tracking syncs while the app is in the foreground (Apptics.setLiveTrackingInterval). */
enum class SyncInterval(val duration: Duration) {
    TEN_SECONDS(10.seconds),
    TWENTY_SECONDS(20.seconds),
    THIRTY_SECONDS(30.seconds),
    SIXTY_SECONDS(60.seconds),
}
