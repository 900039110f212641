/*
 * Lazily creates one MainThreadBus on the first read of instance, then returns that same bus.
 */
package com.zoho.campaigns.bus

import com.squareup.otto.Bus

class EventBus {
    companion object {
        private var bus: Bus? = null
        val instance: Bus
            get() {
                if (bus == null) {
                    bus = MainThreadBus()
                }
                return bus!!
            }
    }
}
