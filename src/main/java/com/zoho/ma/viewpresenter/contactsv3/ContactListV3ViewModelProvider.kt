/*
 * Supplies a producer that looks up ContactListViewModel through Koin. Each invoke reads the
 * owner's ViewModelStore and the creation extras, then asks resolveViewModel for the instance, so
 * the store decides whether an existing ViewModel is reused.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.zoho.ma.viewpresenter.contactsv3

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.viewmodel.ContactListViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.viewmodel.resolveViewModel

// Resolves ContactListViewModel in the owner's store, falling back to the fragment's default creation extras.
class ContactListV3ViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0),
    () -> ViewModel {
    override fun invoke(): ViewModel {
        val store = ownerProducer().viewModelStore
        // A supplied extrasProducer always wins, and the fragment's default extras are used only
        // when no producer was given.
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val stateRegistry = fragment
            .getKoinScope()
        // stateRegistry holds the fragment's Koin scope, which is used for the definition lookup,
        // and no explicit key is passed.
        return resolveViewModel(ContactListViewModel::class, store, null, defaultExtras, qualifier, stateRegistry, parameters)
    }
}
