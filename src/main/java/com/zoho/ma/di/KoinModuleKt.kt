package com.zoho.ma.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.base.DateFormatter
import com.zoho.ma.data.campaignsV3.CampaignsApi
import com.zoho.ma.data.campaignsV3.CampaignsDatabase
import com.zoho.ma.data.contactdetail.ContactDetailV3Api
import com.zoho.ma.data.contacts.ContactsV3Api
import com.zoho.ma.data.fieldtype.FieldTypeApi
import com.zoho.ma.data.integration.IntegrationApi
import com.zoho.ma.data.journey.JourneyApi
import com.zoho.ma.data.list.ListsApi
import com.zoho.ma.data.list.ListsDatabase
import com.zoho.ma.data.portal.PortalsDatabase
import com.zoho.ma.data.report.JourneyAssociatedRecipientApi
import com.zoho.ma.data.segment.SegmentsApi
import com.zoho.ma.data.segment.SegmentsDatabase
import com.zoho.ma.data.sms.SmsCampaignsDatabase
import com.zoho.ma.data.sms.create.CRUDSmsApi
import com.zoho.ma.data.tags.TagsApi
import com.zoho.ma.data.workspace.WorkspacesDatabase
import com.zoho.ma.network.NetworkService
import com.zoho.ma.util.DateTimeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val dataStoreModule: Module = module { declareDataStoreModule(this) }

/**
 * Reading these lateinit properties or scope before they are assigned throws
 * UninitializedPropertyAccessException, and only this file can assign them.
 */
lateinit var sharedPreferencesModule: Module
    private set

lateinit var ktorModule: Module
    private set

val dateModule: Module = module { declareDateModule(this) }

lateinit var apiModule: Module
    private set

val databaseModule: Module = module { declareDatabaseModule(this) }

lateinit var scope: CoroutineScope
    private set

lateinit var repositoryModule: Module
    private set

/**
 * This signature matches Koin's definition shape (Scope plus ParametersHolder), so it can be
 * passed as a function reference. params is not read. It throws if BaseUrlProvider or
 * NetworkService has no definition.
 */
private fun createIntegrationApi(koinScope: Scope, params: ParametersHolder): IntegrationApi {

    return IntegrationApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createJourneyAssociatedRecipientApi(koinScope: Scope, params: ParametersHolder): JourneyAssociatedRecipientApi {

    return JourneyAssociatedRecipientApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createTagsApi(koinScope: Scope, params: ParametersHolder): TagsApi {

    return TagsApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createCrudSmsApi(koinScope: Scope, params: ParametersHolder): CRUDSmsApi {

    return CRUDSmsApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createJourneyApi(koinScope: Scope, params: ParametersHolder): JourneyApi {

    return JourneyApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createListsApi(koinScope: Scope, params: ParametersHolder): ListsApi {

    return ListsApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createSegmentsApi(koinScope: Scope, params: ParametersHolder): SegmentsApi {

    return SegmentsApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createCampaignsApi(koinScope: Scope, params: ParametersHolder): CampaignsApi {

    return CampaignsApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createFieldTypeApi(koinScope: Scope, params: ParametersHolder): FieldTypeApi {

    return FieldTypeApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

/**
 * This builds a FieldTypeApi identical to createFieldTypeApi, from the same BaseUrlProvider and
 * NetworkService.
 */
private fun createFieldTypeApiForSecondary(koinScope: Scope, params: ParametersHolder): FieldTypeApi {

    return FieldTypeApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createContactsV3Api(koinScope: Scope, params: ParametersHolder): ContactsV3Api {

    return ContactsV3Api(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createContactDetailV3Api(koinScope: Scope, params: ParametersHolder): ContactDetailV3Api {

    return ContactDetailV3Api(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun declareDataStoreModule(module: Module){
    // Each DataStore must stay a singleton, since DataStore allows only one active instance per
    // file in a process. The qualifiers keep the two DataStore<Preferences> bindings apart,
    // because both have the same type.
    module.single(named("app-preferences"), createdAtStart = false, definition = ::createAppPreferencesStore,)

    module.single(named("user-preferences"), createdAtStart = false, definition = ::createUserPreferencesStore,)
}

/**
 * androidContext() throws if Koin was started without an Android context.
 */
private fun createAppPreferencesStore(koinScope: Scope, params: ParametersHolder): DataStore<Preferences> {

    // SupervisorJob keeps one failed child from cancelling the store's scope, and Dispatchers.IO
    // keeps file work off the main thread.
    return PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
        // The file name matches the qualifier string. Renaming it points the store at a different
        // file, and data in the old file is no longer read.
        koinScope.androidContext().preferencesDataStoreFile("app-preferences")
    }
}

private fun createUserPreferencesStore(koinScope: Scope, params: ParametersHolder): DataStore<Preferences> {

    return PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
        koinScope.androidContext().preferencesDataStoreFile("user-preferences")
    }
}

private fun declareDatabaseModule(module: Module){
    // With createdAtStart = false, each database is built on first request and then shared by
    // every later request.
    module.single(createdAtStart = false, definition = ::createPortalsDatabase,)

    module.single(createdAtStart = false, definition = ::createWorkspacesDatabase,)

    module.single(createdAtStart = false, definition = ::createListsDatabase,)

    module.single(createdAtStart = false, definition = ::createSegmentsDatabase,)

    module.single(createdAtStart = false, definition = ::createCampaignsDatabase,)

    module.single(createdAtStart = false, definition = ::createSmsCampaignsDatabase,)
}

private fun createPortalsDatabase(koinScope: Scope, params: ParametersHolder): PortalsDatabase {

    return PortalsDatabase()
}

private fun createWorkspacesDatabase(koinScope: Scope, params: ParametersHolder): WorkspacesDatabase {

    return WorkspacesDatabase()
}

private fun createListsDatabase(koinScope: Scope, params: ParametersHolder): ListsDatabase {

    return ListsDatabase()
}

private fun createSegmentsDatabase(koinScope: Scope, params: ParametersHolder): SegmentsDatabase {

    return SegmentsDatabase()
}

private fun createCampaignsDatabase(koinScope: Scope, params: ParametersHolder): CampaignsDatabase {

    return CampaignsDatabase()
}

private fun createSmsCampaignsDatabase(koinScope: Scope, params: ParametersHolder): SmsCampaignsDatabase {

    return SmsCampaignsDatabase()
}

private fun declareDateModule(module: Module){
    module.single(createdAtStart = false, definition = ::createDateContract,)
}

private fun createDateContract(koinScope: Scope, params: ParametersHolder): DateFormatter.Contract {

    // DateTimeUtil is an object, so every request gets the same instance.
    return DateTimeUtil
}
