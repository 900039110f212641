package com.zoho.campaigns.domain.contacts.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A contact as lists and search show it: name, e-mail address, phone, company and score.
 */
@Parcelize
class Subscriber(
    val firstName: String?,
    val lastName: String?,
    private val email: String,
    private val number: String?,
    private val company: String?,
    val score: Int = 0
) : Parcelable {
    @IgnoredOnParcel
    val emailAddress: String get() = email

    @IgnoredOnParcel
    val phoneNumber: String? get() = number

    @IgnoredOnParcel
    val companyName: String? get() = company
}
