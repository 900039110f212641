/*
 * Describes one merge tag with its default value, description, predefined flag and category, and
 * makes it Parcelable. writeToParcel and createFromParcel use the same field order, with the
 * Boolean written as an int. The companion object is both the Parcelable CREATOR and the holder of
 * the category name strings.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable

data class MergeTag(
    val tag: String,
    val defaultValue: String,
    val description: String,
    val isPredefined: Boolean,
    val category: String,
    val categoryDisplayName: String
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(defaultValue)
        parcel.writeString(description)
        // Parcel has no plain boolean writer here, so true becomes 1 and false becomes 0; on
        // reading, any nonzero value counts as true.
        parcel.writeInt(if (isPredefined) 1 else 0)
        parcel.writeString(category)
        parcel.writeString(categoryDisplayName)
    }

    /**
     * The category constants sit beside the CREATOR because a Kotlin class has only one companion
     * object; none of them is referenced in this class's own code.
     */
    companion object CREATOR : Parcelable.Creator<MergeTag> {
        // Merge Tags Category
        const val CATEGORY_PREDEFINED = "Predefined"
        const val CATEGORY_CUSTOM = "Custom"
        const val CATEGORY_LIST_TAGS = "ListTags"
        const val CATEGORY_SURVEY_TAGS = "SurveyTags"
        const val CATEGORY_WEBINAR_TAGS = "WebinarTags"
        const val CATEGORY_EVENTBRITE_TAGS = "EventbriteTags"
        const val CATEGORY_CONSENT_TAGS = "ConsentTags"
        const val CATEGORY_RSS_MERGE_TAGS = "RssMergeTags"
        const val CATEGORY_COUPON_TAGS = "CouponTags"
        const val CATEGORY_VCF_TAGS = "VCFTags"
        const val CATEGORY_PRINT = "Print"
        const val CATEGORY_VIDEO = "Video"
        const val CATEGORY_SOCIAL_SHARE = "SocialShare"
        const val CATEGORY_COMMENTS = "Comments"
        const val CATEGORY_HEADER_FOOTER = "HeaderFooter"

        /**
         * Every string is read with !!, matching the non-null constructor parameters, so a parcel
         * that holds a null string in any of these slots throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): MergeTag {
            return MergeTag(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MergeTag?> {
            return arrayOfNulls(size)
        }
    }
}
