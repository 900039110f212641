package com.zoho.ma.di

import android.content.Context
import android.content.SharedPreferences
import color.ColorPreferences
import app.color.ThemeColorBuilder
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.data.contacts.ContactsV3Repository
import com.zoho.ma.data.fieldtype.FieldTypeRepository
import com.zoho.ma.data.folders.FoldersApi
import com.zoho.ma.data.folders.FoldersRepository
import com.zoho.ma.data.integration.IntegrationRepository
import com.zoho.ma.data.journey.JourneyRepository
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.data.mergetags.MergeTagsRepository
import com.zoho.ma.data.portal.PortalsRepository
import com.zoho.ma.data.report.RecipientAssociatedRepository
import com.zoho.ma.data.search.SearchRepository
import com.zoho.ma.data.segment.SegmentsRepository
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.data.tags.TagsRepository
import com.zoho.ma.data.users.UsersRepository
import com.zoho.ma.data.whatsapp.WhatsappRepository
import com.zoho.ma.data.workspace.WorkspacesRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Each single is built lazily on first request and then shared. Every get() resolves by parameter
 * type, so a type with no definition in a loaded module fails only when it is first requested.
 */
val repositoryModule = module {

    // Repositories
    single {
        PortalsRepository(get(), get())
    }
    single { WorkspacesRepository(get(), get()) }
    single { MergeTagsRepository(get()) }
    single { RecipientAssociatedRepository(get(), get(), get(), get()) }
    single { WhatsappRepository(get()) }
    single { IntegrationRepository(get()) }
    single { FoldersRepository(get()) }
    single { FoldersApi(get(),get()) }
    single { TagsRepository(get()) }
    single { SmsCrudOperationRepository(get()) }
    single { JourneyRepository(get()) }
    single { UsersRepository(get(), get(),get()) }
    single { ListsRepository(get(), get()) }
    single { SegmentsRepository(get(), get()) }
    single { CampaignsRepository(get(), get()) }
    single { FieldTypeRepository(get()) }
    single { ContactsV3Repository(get(), get(), get(), get(), get(), get(), get()) }
    single { SmsCampaignsRepository(get(), get()) }
    single { SearchRepository(get()) }
}

val sharedPreferencesModule = module {
    // Encrypted preferences, protected by a key built for the app context
    single<SharedPreferences> (qualifier = StringQualifier("com.zoho.campaigns.encrypted_prefs")) {
        ColorPreferences.create(
            androidContext(),
            "com.zoho.campaigns.encrypted_prefs",
            ThemeColorBuilder(androidContext()).apply {
                // The key scheme is set before build(), because scheme is read from the built
                // result.
                setKeyScheme()
            }.build().scheme
        )
    }

    // Same file as PreferenceManager.getDefaultSharedPreferences
    single (qualifier = StringQualifier("com.zoho.campaigns_preferences")) {
        val context = androidContext()
        // For package "x.y" this gives "x.y_preferences". MODE_PRIVATE limits the file to this
        // app's uid.
        val deprecatedEncryptedPreferenceKey = context.packageName + "_preferences"
        context.getSharedPreferences(deprecatedEncryptedPreferenceKey, Context.MODE_PRIVATE)
    }
}
