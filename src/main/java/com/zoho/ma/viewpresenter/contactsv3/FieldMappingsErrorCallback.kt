/*
 * Turns a failed field-mapping request into a full-screen error state and hands it to a suspended
 * coroutine. The caller waiting on the Continuation gets the state back as a normal value, not as
 * an exception. The object is invoked as a function with the ZMAError. It picks an icon, title and
 * message by error type and then resumes the continuation.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.R
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.contacts.datamodel.Field
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation

class FieldMappingsErrorCallback(val suspendFunc: Continuation<DataState<LinkedHashMap<String, Field>>>):(ZMAError) -> Unit {

    override operator fun invoke(error: ZMAError) {
        val errorData: DataState<LinkedHashMap<String, Field>> = when (error) {
            is TimeoutError -> {
                DataState.FullScreenError(
                    icon = R.drawable.contacts_24,
                    title = R.string.connection_time_out,
                    message = R.string.error_error_occurred_please_retry_after_sometime
                )
            }
            is ServerError -> {
                DataState.FullScreenError(
                    icon = R.drawable.warning_24,
                    title = R.string.error_server_error,
                    message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                    isServerError = true
                )
            }
            is NoModulePermissionError -> {
                // Lack of module permission is not a full-screen error. It becomes
                // NoPrivilegeError, which still fits the DataState<LinkedHashMap<String, Field>>
                // type declared above.
                NoPrivilegeError()
            }
            is NoNetworkError -> {
                DataState.FullScreenError(
                    icon = R.drawable.no_network_24,
                    title = R.string.error_connection_error,
                    message = R.string.please_check_your_network_settings_and_try_again
                )
            }
            else -> {
                // Any other error kind shows the same content as ServerError; only the argument
                // order differs.
                DataState.FullScreenError(
                    title = R.string.error_server_error,
                    icon = R.drawable.warning_24,
                    message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                    isServerError = true
                )
            }
        }
        // Errors are also resumed as Result.success, so the awaiting code gets them as a
        // DataState. A Continuation may be resumed only once, so this callback must fire at most
        // once per suspension.
        suspendFunc.resumeWith(Result.success(errorData))
    }

}
