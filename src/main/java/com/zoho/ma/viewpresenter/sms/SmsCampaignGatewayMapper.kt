/*
 * Maps an SMS gateway provider key, a lowercase string, to a large icon, a small list icon and a
 * display name. All three lookups use the same key constants, and each covers the same seventeen
 * providers. A new provider therefore needs a constant plus a branch in all three lookups to
 * render the same way everywhere. Matching is exact and case-sensitive. An unrecognised or null
 * key gives null for either icon and "-" for the name, so callers must handle a missing drawable.
 */
package com.zoho.ma.viewpresenter.sms

import com.zoho.ma.R

object SmsCampaignGatewayMapper {
    /**
     * Provider keys are compared by string equality against the value a caller passes in. Each
     * value is distinct, so the order of branches in the lookups never changes which one matches.
     */
    val MARKETING_HUB = "marketinghub"
    val CAMPAIGNS = "campaigns"
    val MI_SMS = "misms"
    val MSG91 = "msg91"
    val BULK_SMS = "bulksms"
    val MESSAGE_MEDIA = "messagemedia"
    val BURST_SMS = "burstsms"
    val VONAGE = "vonage"
    val MESSAGE_BIRD = "messagebird"
    val CLICKA_TELL = "clickatell"
    val KALEYRA = "kaleyra"
    val SMS_MAGIC = "smsmagic"
    val ELITE_BUZZ = "elitbuzz"
    val NIMBUS_AD_COM = "nimbusadcom"
    val TWILIO = "twilio"
    val RAKUTEN = "rakuten"
    val VALUE_FIRST = "valuefirst"

    /**
     * Returns the larger of the two drawables for a provider key. A null argument falls through to
     * the else branch, because no constant is null, so the result is null rather than an
     * exception.
     */
    fun getSmsCampaignGatewayIcon(mProvider: String?): Int? = when (mProvider) {
        MARKETING_HUB -> {
            R.drawable.ic_gateway_ma
        }
        CAMPAIGNS -> {
            R.drawable.campaigns_gateway_detail
        }
        VALUE_FIRST -> {
            R.drawable.value_first_gateway_detail
        }
        MI_SMS -> {
            R.drawable.ic_gateway_misms
        }
        MSG91 -> {
            R.drawable.ic_gateway_msg91
        }
        BULK_SMS -> {
            R.drawable.ic_gateway_bulksms
        }
        MESSAGE_MEDIA -> {
            R.drawable.ic_gateway_message_media
        }
        BURST_SMS -> {
            R.drawable.ic_gateway_burst_sms
        }
        VONAGE -> {
            R.drawable.ic_gateway_vonage
        }
        MESSAGE_BIRD -> {
            R.drawable.ic_gateway_message_bird
        }
        CLICKA_TELL -> {
            R.drawable.ic_gateway_clickatell
        }
        KALEYRA -> {
            R.drawable.ic_gateway_kaleyra
        }
        SMS_MAGIC -> {
            R.drawable.ic_gateway_sms_magic
        }
        ELITE_BUZZ -> {
            R.drawable.ic_gateway_elitebuzz
        }
        NIMBUS_AD_COM -> {
            R.drawable.ic_gateway_nimbusadcom
        }
        TWILIO -> {
            R.drawable.ic_gateway_twillo
        }
        RAKUTEN -> {
            R.drawable.ic_gateway_rakuten
        }
        else -> {
            // Unknown keys give no icon, and so do case variants such as "Twilio" instead of
            // "twilio".
            null
        }
    }

    /**
     * Returns the display name for a key through an if-else chain over the same constants. The
     * parameter is non-null, so callers holding a nullable key must resolve it first. For example,
     * "msg91" gives "MSG91", while "Msg91" gives "-".
     */
    fun getSmsGateway(gateway : String) : String {
        return if(gateway.equals(MARKETING_HUB)) {
            "MA"
        } else if (gateway.equals(CAMPAIGNS)) {
            "Zoho Campaigns"
        } else if (gateway.equals(VALUE_FIRST)) {
            "ValueFirst"
        } else if (gateway.equals(MI_SMS)) {
            "Mi SMS"
        } else if (gateway.equals(MSG91)) {
            "MSG91"
        } else if (gateway.equals(BULK_SMS)) {
            "Bulk SMS"
        } else if (gateway.equals(MESSAGE_MEDIA)) {
            "MessageMedia"
        } else if (gateway.equals(BURST_SMS)) {
            "Burst SMS"
        } else if (gateway.equals(VONAGE)) {
            "Vonage"
        } else if (gateway.equals(MESSAGE_BIRD)) {
            "MessageBird"
        } else if (gateway.equals(CLICKA_TELL)) {
            "Clickatell"
        } else if (gateway.equals(KALEYRA)) {
            "Kaleyra"
        } else if (gateway.equals(SMS_MAGIC)) {
            "SMS Magic"
        } else if (gateway.equals(ELITE_BUZZ)) {
            "ElitBuzz"
        } else if (gateway.equals(NIMBUS_AD_COM)) {
            "Nimbusadcom"
        } else if (gateway.equals(TWILIO)) {
            "Twilio"
        } else if (gateway.equals(RAKUTEN)) {
            "Rakuten"
        } else {
            "-"
        }
    }

    /**
     * Small-size counterpart of getSmsCampaignGatewayIcon, with the same keys and the same null
     * handling. The two must be updated together, or a provider will show an icon in one place and
     * none in the other.
     */
    fun getSmsSmallCampaignGatewayIcon(mProvider: String?): Int? = when (mProvider) {
        MARKETING_HUB -> {
            R.drawable.ic_gateway_ma_16
        }
        VALUE_FIRST -> {
            R.drawable.value_first_gateway_list
        }
        CAMPAIGNS -> {
            R.drawable.campaigns_gateway_list
        }
        MI_SMS -> {
            R.drawable.ic_gateway_mi_16
        }
        MSG91 -> {
            R.drawable.ic_gateway_msg91_16
        }
        BULK_SMS -> {
            R.drawable.ic_gateway_bulk_sms_16
        }
        MESSAGE_MEDIA -> {
            R.drawable.ic_gateway_msg_media_16
        }
        BURST_SMS -> {
            R.drawable.ic_gateway_burstsms_16
        }
        VONAGE -> {
            R.drawable.ic_gateway_vonage_16
        }
        MESSAGE_BIRD -> {
            R.drawable.ic_gateway_message_bird_16
        }
        CLICKA_TELL -> {
            R.drawable.ic_gateway_clickatell_16
        }
        KALEYRA -> {
            R.drawable.ic_gateway_kaleyra_16
        }
        SMS_MAGIC -> {
            R.drawable.ic_gateway_sms_magic_16
        }
        ELITE_BUZZ -> {
            R.drawable.ic_gateway_elitebuzz_16
        }
        NIMBUS_AD_COM -> {
            R.drawable.ic_gateway_nimbus_16
        }
        TWILIO -> {
            R.drawable.ic_gateway_twilio_16
        }
        RAKUTEN -> {
            R.drawable.ic_gateway_rakunten_16
        }
        else -> {
            null
        }
    }
}
