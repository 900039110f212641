/*
 * A no-argument action that, when invoked, makes the fragment's communication layout visible
 * through its binding.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.fileupload

import com.zoho.campaigns.ktextensions.visible

class CommunicationLayoutVisibleAction(private val fragment: FileUploadFragment): () -> Unit {
    override fun invoke() {
        fragment.binding.communicationLayout.visible()
    }
}
