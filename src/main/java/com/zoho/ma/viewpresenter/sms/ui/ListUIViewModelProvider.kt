/*
 * Resolves a ListUIViewModel through Koin each time it is invoked. The ViewModelStore comes from
 * ownerProducer, the extras from extrasProducer or else the fragment's defaults, and the Koin
 * scope from the fragment, which must therefore be attached. The owner chosen decides which
 * screens see the same instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.sms.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.zoho.ma.compose.ListUIViewModel

internal class ListUIViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ListUIViewModel {
    override fun invoke(): ListUIViewModel {
        // The parameters producer is passed through unevaluated, so Koin decides whether and when
        // it runs.
        return resolveViewModel(
            ListUIViewModel::class,
            ownerProducer.invoke().viewModelStore, null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
