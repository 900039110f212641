/*
 * Fetches topics for a portal and workspace and passes the repository result to a
 * TopicsCompletionHandler built from the caller's continuation and this view model.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.base.BaseParameter

/**
 * Fetch import topics ([getTopics]). Invoked from [ImportContactsViewModel.getTopics].
 */
internal suspend fun ImportContactsViewModel.loadTopics(portalId: String, workSpaceId: String, continuation: kotlinx.coroutines.CancellableContinuation<Any?>) {
    topicsRepository.getTopics(BaseParameter(portalId, workSpaceId), TopicsCompletionHandler(continuation, this))
}
