/*
 * Singleton factory that builds a new tags row view for each context and calls
 * setPaddingForTextAndStatus on it.
 */
package com.zoho.ma.compose

import android.content.Context
import com.zoho.ma.components.MATagsRowView

object TagsRowViewFactory : (Context) -> MATagsRowView {
    override fun invoke(ctx: Context): MATagsRowView {
        return MATagsRowView(ctx).apply {
            setPaddingForTextAndStatus()
        }
    }
}
