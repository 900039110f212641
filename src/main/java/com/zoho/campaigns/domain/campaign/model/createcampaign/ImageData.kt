/*
 * Describes an image by its fixed URL, editable alt text, link and optional target.
 */
package com.zoho.campaigns.domain.campaign.model.createcampaign

data class ImageData(val imageUrl: String,
                     var imageAltText: String,
                     var href: String,
                     var target: String?)
