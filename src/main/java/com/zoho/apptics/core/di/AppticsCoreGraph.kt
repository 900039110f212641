/*
 * Builds the SDK's managers on first use and wires them to one another, so each process holds a
 * single instance of each. `appContext` must be assigned before any `lazy` property that reaches
 * it is first read; otherwise the read throws `UninitializedPropertyAccessException`. The
 * properties that never reach it are `featureFlag`, `debugView`, `liveTrackImpl`,
 * `screenRecordingEventBus` and the two exception-handler fields. Most managers share the same
 * `corePreference`, `appticsDB`, `appticsDeviceTrackingState` and `appticsAuthProtocol` instances,
 * so state written by one is seen by the others. Kotlin's default `lazy` is synchronized, so
 * concurrent first reads still build each instance once.
 */
package com.zoho.apptics.core.di

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsDBWrapperImpl
import com.zoho.apptics.core.CrashListener
import com.zoho.apptics.core.DBKey
import com.zoho.apptics.core.DebugView
import com.zoho.apptics.core.DebugViewImpl
import com.zoho.apptics.core.LiveTrack
import com.zoho.apptics.core.LiveTrackImpl
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.ResetAppticsImpl
import com.zoho.apptics.core.getSharedPref
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceManagerImpl
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.engage.AppticsEngagementManagerImpl
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ANRManager
import com.zoho.apptics.core.exceptions.ANRManagerImpl
import com.zoho.apptics.core.exceptions.AppticsUncaughtExceptionHandler
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.featureFlags.FeatureFlagsImpl
import com.zoho.apptics.core.feedback.FeedbackManagerImpl
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.jwt.AppticsJwtManagerImpl
import com.zoho.apptics.core.jwt.FreshTokenGenerator
import com.zoho.apptics.core.jwt.TokenRefresher
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.migration.AppticsMigrationImpl
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsAuthProtocolImpl
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsNetworkImpl
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.core.remotelogging.RemoteLogsManagerImpl
import com.zoho.apptics.core.sync.SyncManager
import com.zoho.apptics.core.sync.SyncManagerImpl
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.user.AppticsUserManagerImpl
import com.zoho.apptics.pns.NotificationServiceManager
import com.zoho.apptics.pns.ZANotificationIdReceiver

object AppticsCoreGraph {
    /**
     * Set once by the caller at startup; every context-dependent property below reads it when
     * first built, not when the object loads.
     */
    lateinit var appContext: Context

    /**
     * Uses the property reference check, so callers can test for setup without triggering the
     * exception an early read of `appContext` would throw.
     */
    val isInitialized get() = ::appContext.isInitialized

    val featureFlag: FeatureFlags by lazy {
        FeatureFlagsImpl()
    }

    val appticsMigration: AppticsMigration by lazy {
        AppticsMigrationImpl(appContext)
    }

    val appticsNetwork: AppticsNetwork by lazy {
        AppticsNetworkImpl(appContext)
    }

    /**
     * Derived from `corePreference`, so building `appticsDB` also opens the `"apptics-core"`
     * preferences through this key.
     */
    internal val dbKey: DBKey by lazy {
        DBKey(corePreference)
    }

    val appticsDB: AppticsDBWrapper by lazy {
        AppticsDBWrapperImpl(dbKey, appContext)
    }

    val debugView: DebugView by lazy {
        DebugViewImpl()
    }

    val liveTrackImpl: LiveTrack by lazy {
        LiveTrackImpl()
    }

    /**
     * One preferences file named `"apptics-core"`, passed to most of the managers below. A value
     * one writes is visible to every other holder of this instance.
     */
    val corePreference: SharedPreferences by lazy {
        getSharedPref(appContext, "apptics-core")
    }

    val resetManager: ResetApptics by lazy {
        ResetAppticsImpl(
            appContext,
            appticsDB,
            corePreference
        )
    }

    /**
     * `tokenGenerator` and `tokenRefresher` are declared further down. `lazy` makes declaration
     * order irrelevant, since each dependency is built on first read as long as the graph has no
     * cycle.
     */
    val jwtManager: AppticsJwtManager by lazy {
        AppticsJwtManagerImpl(
            appticsDB,
            tokenGenerator,
            tokenRefresher
        )
    }

    /**
     * A single tracking state is shared by the device, push, engagement, exception, ANR, feedback,
     * remote-log and sync managers.
     */
    internal val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl by lazy {
        AppticsDeviceTrackingStateImpl(appContext, corePreference, appticsDB)
    }

    val appticsDeviceManager: AppticsDeviceManager by lazy {
        AppticsDeviceManagerImpl(
            appContext,
            appticsNetwork,
            appticsDB,
            jwtManager,
            appticsDeviceTrackingState,
            appticsMigration,
            corePreference
        )
    }

    /**
     * The public type is `ZANotificationIdReceiver`, so callers see only that interface of
     * `NotificationServiceManager`. Building it also builds the device manager and auth protocol.
     */
    val appticsPushManager: ZANotificationIdReceiver by lazy {
        NotificationServiceManager(
            appContext,
            corePreference,
            appticsDB,
            appticsDeviceManager,
            appticsDeviceTrackingState,
            appticsAuthProtocol
        )
    }

    internal val appticsUserManager: AppticsUserManager by lazy {
        AppticsUserManagerImpl(
            appContext,
            appticsNetwork,
            appticsDB,
            jwtManager,
            appticsDeviceManager
        )
    }

    /**
     * Sits above the device, user and reset managers and `jwtManager`. Every manager that takes it
     * depends on it rather than on those pieces one by one. None of its dependencies read it back,
     * so there is no cycle.
     */
    internal val appticsAuthProtocol: AppticsAuthProtocol by lazy {
        AppticsAuthProtocolImpl(
            appticsNetwork,
            jwtManager,
            appticsDeviceManager,
            appticsUserManager,
            resetManager
        )
    }

    val appticsEngagementManager: EngagementManager by lazy {
        AppticsEngagementManagerImpl(
            appContext,
            appticsDB,
            appticsAuthProtocol,
            appticsDeviceManager,
            appticsUserManager,
            appticsDeviceTrackingState,
            corePreference
        )
    }

    val appticsExceptionManager: ExceptionManager by lazy {
        ExceptionManagerImpl(
            appContext,
            appticsDB,
            appticsAuthProtocol,
            appticsDeviceManager,
            appticsUserManager,
            appticsDeviceTrackingState,
            corePreference
        )
    }

    val appticsANRManager: ANRManager by lazy {
        ANRManagerImpl(
            appContext,
            appticsDB,
            appticsAuthProtocol,
            appticsDeviceManager,
            appticsUserManager,
            appticsDeviceTrackingState
        )
    }

    val appticsFeedbackManager: IZAFeedbackManager by lazy {
        FeedbackManagerImpl(
            appContext,
            appticsDB,
            appticsDeviceManager,
            appticsDeviceTrackingState,
            appticsUserManager,
            appticsAuthProtocol
        )
    }

    val remoteLogsManager: RemoteLogsManager by lazy {
        RemoteLogsManagerImpl(
            appContext,
            corePreference,
            appticsDeviceManager,
            appticsUserManager,
            appticsDeviceTrackingState,
            appticsAuthProtocol
        )
    }


    /**
     * Unlike its neighbours this is created eagerly, when the object is first touched.
     * `appticsModuleUpdates` receives the same instance.
     */
    val screenRecordingEventBus = ScreenRecordingEventBus()

    internal val appticsModuleUpdates: AppticsModuleUpdates by lazy {
        AppticsModuleUpdatesImpl(
            appContext,
            corePreference,
            appticsDeviceManager,
            appticsAuthProtocol,
            appticsUserManager,
            screenRecordingEventBus
        )
    }

    /**
     * The first read of `syncManager` builds the exception, engagement, remote-log, module-update
     * and push managers, and through them most of the graph.
     */
    val syncManager: SyncManager by lazy {
        SyncManagerImpl(
            corePreference,
            appticsDeviceTrackingState,
            appticsExceptionManager,
            appticsEngagementManager,
            remoteLogsManager,
            appticsModuleUpdates,
            appticsPushManager
        )
    }

    /**
     * Built on first read; it receives `syncManager`, which builds much of the graph with it.
     */
    internal val appticsLifeCycleDispatcher: LifeCycleDispatcher by lazy {
        LifeCycleDispatcher(
            appContext,
            appticsEngagementManager,
            appticsModuleUpdates,
            syncManager,
            debugView,
            liveTrackImpl
        )
    }

    /**
     * Shares `featureFlag`, `appticsNetwork` and `corePreference` with `tokenRefresher`. Only
     * `tokenRefresher` also takes `appticsDB` and `resetManager`.
     */
    internal val tokenGenerator: FreshTokenGenerator by lazy {
        FreshTokenGenerator(
            appContext,
            featureFlag,
            appticsNetwork,
            corePreference
        )
    }

    internal val tokenRefresher: TokenRefresher by lazy {
        TokenRefresher(
            appContext,
            appticsDB,
            featureFlag,
            appticsNetwork,
            corePreference,
            resetManager
        )
    }


    /**
     * Captured eagerly, so it holds whatever default handler was installed when `AppticsCoreGraph`
     * was first accessed. A default handler installed after that point is not seen here.
     */
    internal val systemExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Wraps the handler captured above rather than reading the current default at build time.
     */
    val appticsUncaughtExceptionHandler: AppticsUncaughtExceptionHandler by lazy {
        AppticsUncaughtExceptionHandler(systemExceptionHandler)
    }

    /**
     * Built from the engagement manager, the lifecycle dispatcher, `debugView` and
     * `liveTrackImpl`, so its first read builds them too if they are not built yet.
     */
    internal val crashListener: CrashListener by lazy {
        CrashListener(
            appticsEngagementManager,
            appticsLifeCycleDispatcher,
            debugView,
            liveTrackImpl
        )
    }

}
