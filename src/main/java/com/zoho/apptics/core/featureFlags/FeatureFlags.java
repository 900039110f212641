/*
 * Answers whether a given FeatureFlagsImpl.Features value is switched on.
 */
package com.zoho.apptics.core.featureFlags;

public interface FeatureFlags {
    boolean isFeatureEnabled(FeatureFlagsImpl.Features feature);
}
