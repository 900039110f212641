/*
 * Final class whose only member is a public constant set to zero.
 */
package com.zoho.ma.domain.campaignV3.usecase;

public final class LaunchCampaignUseCase {
    public static final int $stable = 0;
}
