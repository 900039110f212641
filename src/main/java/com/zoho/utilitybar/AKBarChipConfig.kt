package com.zoho.utilitybar

/**
 * Configuration for the AKBar and it's internal chip components.
 */
public data class AKBarChipConfig(
    /**
     * The chip configuration for the AKBaseChip component.
     *
     * @see [AKBaseChipConfig]
     */
    public var akBaseChipConfig: AKBaseChipConfig,
    /**
     * The chip configuration for the AKToggleChip component.
     *
     * @see [AKBaseChipConfig]
     */
    public var akToggleChipConfig: AKBaseChipConfig,
    /**
     * The chip configuration for the AKSelectableChip component.
     *
     * @see [AKSelectableChipConfig]
     */
    public var akSelectableChipConfig: AKSelectableChipConfig,
    /**
     * The chip configuration for the AKDynamicChip component.
     *
     * @see [AKDynamicChipConfig]
     */
    public var akDynamicChipConfig: AKDynamicChipConfig
)
