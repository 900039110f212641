package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.compose.ListUIViewModel
import qualifiers.Qualifier
import scopes.getFragmentScopes
import viewmodels.getViewModel

/** Resolves the [ListUIViewModel] for a fragment from the owner's store and the fragment's scope. */
class ListUIViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {
    /**
     * The owner and extras producers run on every call. The fragment's default creation extras are
     * used only when no extras producer is given, and parameters is passed on without being
     * invoked.
     */
    override fun invoke(): ViewModel = getViewModel (
        store = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        scope = fragment.getFragmentScopes(),
        clazz = ListUIViewModel::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
