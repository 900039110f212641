package com.zoho.ma.component.send

import android.content.Context
import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError

/**
 * "Can the user send?" — maps each check (permission, validation problems, recipient count,
 * validation state) to a single displayable [SendBlocker], or null when it doesn't block.
 */
object SendReadiness {

    /**
     * A server message equal to this literal counts as absent, like null or blank, and the generic
     * message is shown instead.
     */
    private const val SERVER_MESSAGE_NOT_PROVIDED = "not provided"

    /**
     * Only a `FullScreenError` can be a permission failure; other error states fall through to the
     * retryable failure branches.
     */
    private fun isNoPermission(state: DataState<*>?) = state is DataState.FullScreenError && state.isNoPermissionError

    /** Resolves the first non-null blocker, running the checks in order and stopping at the first one that blocks. */
    fun firstOf(vararg checks: () -> SendBlocker?): SendBlocker? = checks.firstNotNullOfOrNull { it() }

    /** A [SendBlocker] for a missing send permission, or null when send is allowed. */
    fun permission(context: Context, hasSendPermission: Boolean): SendBlocker? =
        if (hasSendPermission) null
        else SendBlocker(
            message = context.getString(R.string.you_do_not_have_permission_please_contact_your_organization_admin),
            type = CustomProperties.SendBlockedType.NO_PERMISSION,
            isPermission = true,
        )

    /**
     * Reduces validation problems into a single blocker: null for none, the sole problem verbatim for
     * one, otherwise a generic message — "has errors" when any problem isn't a missing field, else
     * "missing fields". Blank messages are ignored.
     */
    fun problems(context: Context, problems: List<SendProblem>): SendBlocker? {
        // Dedupe ignores case and keeps the first spelling: "Subject missing" and "subject
        // missing" count as one, so one problem keeps its own message.
        val clean = problems.filter { !it.message.isBlank() }.distinctBy { it.message.lowercase() } // dedupe trivial repeats
        return when {
            clean.isEmpty() -> null
            // A problem's own message and reason are shown only when exactly one distinct problem
            // remains.
            clean.size == 1 -> SendBlocker(clean.single().message, clean.single().reason)
            // A single problem that is not a missing field turns the whole set into "has errors".
            clean.any { !it.isMissingField } -> SendBlocker(context.getString(R.string.this_campaign_has_errors_fix_them_in_the_web_app_to_send), CustomProperties.SendBlockedType.MULTIPLE_ISSUES)
            else -> SendBlocker(context.getString(R.string.some_mandatory_fields_are_missing_complete_them_in_the_web_app), CustomProperties.SendBlockedType.MISSING_FIELDS)
        }
    }

    /** A recipient-count blocker: pending while in flight or not yet requested, retryable on error, clear on Success. */
    fun recipientCount(context: Context, state: DataState<*>?, fetchCount: () -> SendBlocker?): SendBlocker? = when {
        // Success is checked first, so a loaded count never blocks.
        state is DataState.Success -> null
        // A permission failure is reported as the permission blocker, with no retry.
        isNoPermission(state) -> permission(context, hasSendPermission = false)
        // Null means the count hasn't been requested yet. It shows as pending with no retry.
        state == null || state is DataState.Loading ->
            SendBlocker(
                context.getString(R.string.fetching_recipient_count), CustomProperties.SendBlockedType.COUNT_PENDING,
            )

        else ->
            SendBlocker(
                context.getString(R.string.recipient_count_unavailable), CustomProperties.SendBlockedType.COUNT_FAILED, retry = fetchCount,
            )
    }

    /** A validation blocker: pending while in flight, retryable on error, clear on Success. */
    fun validation(context: Context, state: DataState<*>?, validate: () -> SendBlocker?): SendBlocker? = when {
        state is DataState.Success -> null
        isNoPermission(state) -> permission(context, hasSendPermission = false)
        // Unlike `recipientCount`, a null state is not pending here. It falls to the failed branch
        // with a retry, but keeps the checking text, since nothing has failed and the retry starts
        // the first check.
        state is DataState.Loading -> SendBlocker(context.getString(R.string.checking_for_errors), CustomProperties.SendBlockedType.VALIDATION_PENDING)
        else -> SendBlocker(
            context.getString(if (state == null) R.string.checking_for_errors else R.string.oops_something_went_wrong),
            CustomProperties.SendBlockedType.VALIDATION_FAILED,
            retry = validate,
        )
    }

    /** A user-facing message for a failed screen state, preferring the server's own message when it has one. */
    fun failureMessage(context: Context, state: DataState.FullScreenError<*>): String = when {
        // Permission is checked before network, so a permission failure always shows the
        // permission message.
        state.isNoPermissionError -> context.getString(R.string.you_do_not_have_permission_please_contact_your_organization_admin)
        state is NoNetworkStateError -> context.getString(R.string.no_network_connection)
        else -> state.messageString.takeUnless { it.isNullOrBlank() || it == SERVER_MESSAGE_NOT_PROVIDED }
            ?: context.getString(R.string.oops_something_went_wrong)
    }

    /** A user-facing message for a failed request, preferring the server's own message when it has one. */
    fun failureMessage(context: Context, error: Error): String = when (error) {
        is NoNetworkError -> context.getString(R.string.no_network_connection)
        is ServerError -> error.message.takeUnless { it.isNullOrBlank() || it == SERVER_MESSAGE_NOT_PROVIDED }
            ?: context.getString(R.string.oops_something_went_wrong)
        else -> context.getString(R.string.oops_something_went_wrong)
    }
}
