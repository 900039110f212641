/*
 * Answers feature-flag checks from fixed constants rather than from remote or stored
 * configuration.
 */
package com.zoho.apptics.core.featureFlags

class FeatureFlagsImpl : FeatureFlags {

    /**
     * Returns the flag fixed in the enum entry, so all three flags report enabled.
     */
    override fun isFeatureEnabled(feature: Features): Boolean {
        return feature.isEnabled
    }

    enum class Features(val isEnabled: Boolean) {
        WITH_RETROFIT(true),
        CRASH_UNIFICATION(true),
        EVENTS_REVAMP(true)
        ;
    }

}
