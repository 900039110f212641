/*
 * A ConstraintLayout subclass built from a context and a RecipientDetail, passing only the context
 * to its superclass.
 */
package com.zoho.ma.viewpresenter.campaignV3.ui

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.domain.campaignV3.model.RecipientDetail

class TagInfoView @JvmOverloads constructor(
    context: Context, tagInfo: RecipientDetail
) : ConstraintLayout(
    context
)
