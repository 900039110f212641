/*
 * Fetches one contact through contactDetailUseCase and maps the outcome to a ContactDetailState
 * that is returned rather than published. On success it indexes the contact's field list by field
 * name. From that index it derives a display name, a two-letter badge and a formatted added time,
 * and returns them with the contact and the index. On failure each known error type picks its own
 * CommonError title, text, icon and retry setting. Any other error falls back to a generic
 * server-error message that does not set the server flag.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.contactdetail.contactdetail.ContactDetailResponse
import com.zoho.ma.data.contactdetail.contactdetail.ContactFieldDetails
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.viewmodel.ContactDetailViewModel.ContactDetailState
import com.zoho.ma.viewmodel.ContactDetailViewModel.ContactDetailUiModel
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.contactdetail.ContactDetailV3Fragment
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import java.util.HashMap

internal suspend fun ContactDetailViewModel.fetchContactDetailResponse(
    portalId: String,
    workspaceId: String,
    leadId: String
): ContactDetailState {
    when (val response = contactDetailUseCase.getContacts(portalId, workspaceId, leadId)) {
        is ApiResultSuccess -> {
            // The result is cast to a star-projected Success and then its data to
            // ContactDetailResponse, since the ApiResult gives no type to read it through.
            val data = response.value as Success<*>
            val contactDetailResponse = data.data as ContactDetailResponse
            val contactDetail = contactDetailResponse.contacts
            val contactFieldDetails = contactDetail.contactDetailsList
            // Field details keyed by their field name
            val licencesDetail = HashMap<String, ContactFieldDetails>()
            // map is used only for the side effect of put. If two fields share a name, the later
            // one replaces the earlier in the index.
            contactFieldDetails.map { licencesDetail.put(it.fieldName, it) }
            // The name falls back in this order: first name, then contact email, then mobile, else
            // empty. A first name made only of spaces counts as blank because of the trim below.
            var name = getFromJsonElement(licencesDetail[ContactDetailV3Fragment.FIRST_NAME]?.fieldValue!!)
            if (name.trim()
                    .isEmpty()
            ) {
                if (contactDetail.contactEmail.isNotEmpty()) {
                    name = contactDetail.contactEmail
                } else if (licencesDetail[ContactDetailV3Fragment.MOBILE]?.fieldName == ContactDetailV3Fragment.MOBILE) {
                    // The leading plus of an international number is dropped, so "+4420" would
                    // show as "4420".
                    name =
                        getFromJsonElement(licencesDetail[ContactDetailV3Fragment.MOBILE]?.fieldValue!!).removePrefix(
                                "+"
                            )
                } else {
                    name = ""
                }
            }
            // Names longer than two characters give their first two characters upper-cased, so
            // "alex" becomes "AL". Names of up to two characters are kept unchanged and not
            // upper-cased, so "jo" stays "jo" and an empty name stays empty.
            val shortName = if (name.length > 2) {
                name.take(2).uppercase()
            } else {
                name
            }
            val leadStatus = contactDetail.leadStatus
            // The ADDED_TIME entry must be present, since it is dereferenced with !!. Its value is
            // parsed by DateTimeUtil against a seconds-precision ISO pattern with no zone or
            // fraction part.
            val date = DateTimeUtil.getTimeAndDateFromIsoV2(
                getFromJsonElement(licencesDetail[ContactDetailV3Fragment.ADDED_TIME]!!.fieldValue),
                isoFormat = "yyyy-MM-dd'T'HH:mm:ss"
            )
            val contactDetailUiModel =
                ContactDetailUiModel(name, shortName, leadStatus, date)
            // The raw contact and the full field index are returned alongside the derived UI
            // model, so callers get both the display values and every field by name.
            return ContactDetailState.Success(
                contactDetail = contactDetail,
                hashMap = licencesDetail,
                contactDetailUiModel = contactDetailUiModel
            )
        }

        is ApiFailure -> {
            // Only the permission error hides retry, and only timeout and no-network add an icon.
            // RecordDeletedError is shown with the same text and server flag as ServerError.
            when (response.value) {
                is NoModulePermissionError -> {
                    return ContactDetailState.Error(
                        CommonError(
                            title = R.string.no_sufficient_privilege,
                            desc = R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                            fullScreenError = true,
                            isServerError = false,
                            hideRetry = true,
                        )
                    )
                }

                is RecordDeletedError -> {
                    return ContactDetailState.Error(
                        CommonError(
                            title = R.string.error_server_error,
                            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            fullScreenError = true,
                            isServerError = true,
                            hideRetry = false,
                        )
                    )
                }

                is TimeoutError -> {
                    return ContactDetailState.Error(
                        CommonError(
                            title = R.string.connection_time_out,
                            desc = R.string.error_error_occurred_please_retry_after_sometime,
                            fullScreenError = true,
                            isServerError = false,
                            hideRetry = false,
                            icon = R.drawable.connection_24
                        )
                    )
                }

                is ServerError -> {
                    return ContactDetailState.Error(
                        CommonError(
                            title = R.string.error_server_error,
                            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            fullScreenError = true,
                            isServerError = true,
                            hideRetry = false
                        )
                    )
                }

                is NoNetworkError -> {
                    return ContactDetailState.Error(
                        CommonError(
                            title = R.string.error_connection_error,
                            desc = R.string.please_check_your_network_settings_and_try_again,
                            fullScreenError = true,
                            isServerError = false,
                            hideRetry = false,
                            icon = R.drawable.no_network_24
                        )
                    )
                }

                else ->
                    return ContactDetailState.Error(
                        CommonError(
                            title = R.string.error_server_error,
                            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            fullScreenError = true,
                            isServerError = false,
                            hideRetry = false,
                        )
                    )
            }
        }
    }
}
