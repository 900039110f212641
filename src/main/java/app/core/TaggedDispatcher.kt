/*
 * Packs many unrelated callback and factory roles into one open class. Each instance carries an
 * integer tag and a payload object, both fixed at construction, and every interface method casts
 * the payload to the type that method needs. Constructors either take the pair directly or build
 * the payload from the tag, such as a migration map or a depth-ordered node set. Methods that
 * serve several roles, such as accept, build and toString, branch on the tag. A method whose
 * payload cast does not match how the instance was built fails with a cast error, so tag, payload
 * and method must be paired consistently by callers.
 */
package app.core

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager

import androidx.viewpager2.widget.ViewPager2

import app.platform.compat.DispatchWrapper

import kotlin.Unit

import com.google.android.gms.auth.api.identity.AuthorizationRequest
import androidx.viewpager2.widget.ViewPager2.PageAwareAccessibilityProvider
import com.zoho.displayfields.DisplayFieldsUtil

import com.google.crypto.tink.subtle.EngineWrapper
import com.google.crypto.tink.subtle.EngineFactory

import java.util.TreeSet
import layout.NodeOrder
import androidx.compose.ui.node.LayoutNode

import com.google.android.gms.internal.`auth-api`.zbg
import com.google.android.gms.internal.`auth-api`.zbk
import com.google.android.gms.internal.`auth-api`.zbc
import com.google.android.gms.internal.`auth-api`.zba
import identity.SignInClient
import identity.SignInService
import identity.TaskResultCallback

import androidx.appcompat.app.AppCompatDelegateImpl.PanelFeatureState
import androidx.appcompat.app.AppCompatDelegateImpl

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import androidx.core.view.accessibility.AccessibilityViewCommand

import runtime.RuntimeComponent
import runtime.TimeSource

import java.lang.reflect.Type
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.Collections
import java.util.TreeMap

import androidx.credentials.CredentialManagerCallback

import androidx.credentials.exceptions.ClearCredentialException

import requests.SignInRequest

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.CompletableFutureCallAdapterFactory.CallCancelCompletableFuture

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape

import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory

import kotlin.jvm.functions.Function1

import com.google.android.gms.common.api.internal.RemoteCall

import com.google.android.material.internal.ViewUtils
import com.google.android.material.internal.ViewUtils.RelativePadding

import androidx.compose.runtime.mutableStateOf

import images.ImageLoader

import com.google.android.gms.tasks.TaskCompletionSource

import bundles.ProviderBundle
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck
import androidx.compose.ui.internal.throwIllegalStateException
import clocks.ClockFactory
import clocks.ContextScopedFactory
import components.ComponentProvider
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import kotlinx.coroutines.CancellableContinuation
import definitions.Definition
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import factories.CompositeFactory
import handlers.TaskHandler
import holders.ValueHolder
import jobs.JobTarget
import androidx.room.migration.Migration
import com.google.android.datatransport.runtime.dagger.internal.Factory
import registry.DefinitionRegistry
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager
import types.TypeProvider

/**
 * One target class for several call sites: [tag] selects the behaviour and
 * [payload] holds the captured target.
 */
open class TaggedDispatcher : ViewUtils.OnApplyWindowInsetsListener, EngineFactory.Policy, Factory, RemoteCall, TypeProvider,
    MenuPresenter.Callback, Shape, CriticalSection, CredentialManagerCallback, CallAdapter, ModelLoaderFactory,
    AssetUriLoader.AssetFetcherFactory, UriLoader.LocalUriFetcherFactory, AccessibilityViewCommand {

    /**
     * Chooses the branch in accept, build and toString, and in the tag-only constructor decides
     * which container becomes the payload; it never changes after construction.
     */
    @JvmField
    val tag: Int

    /**
     * The runtime type depends on the constructor and tag. Every method casts it without a check,
     * so a mismatch only shows up when that method runs.
     */
    @JvmField
    val payload: Any?

    constructor(tag: Int, payload: Any?) {
        this.tag = tag
        this.payload = payload
    }

    /**
     * handlerTarget is not stored; only jobTarget becomes the payload, and the call-site tag is
     * used as given.
     */
    constructor(handlerTarget: TaskHandler, jobTarget: JobTarget, callSiteTag: Int) {
        tag = callSiteTag
        payload = jobTarget
    }

    /**
     * Wires a small provider graph for tag 21. The context becomes an instance provider, and the
     * clock and composite factories are wrapped in DoubleCheck so each is created once, on first
     * get. The payload is itself a memoizing provider of a DispatchWrapper tagged 21 around the
     * composite.
     */
    constructor(context: Context) {
        tag = 21
        val contextInstance = InstanceFactory.create(context)
        val clock = DoubleCheck.provider(ClockFactory.INSTANCE)
        val scopedFactory = ContextScopedFactory(contextInstance)
        val composite = DoubleCheck.provider(CompositeFactory(contextInstance, clock, scopedFactory))
        payload = DoubleCheck.provider(DispatchWrapper(21, composite))
    }

    constructor(wrapper: DispatchWrapper) {
        tag = 3
        // Copies the wrapper's HashMap before making it read-only, so later changes to the
        // wrapper's map do not show through here. The wrapper's payload must be a HashMap or the
        // cast fails.
        payload = Collections.unmodifiableMap(HashMap(wrapper.payload as HashMap<Any?, Any?>))
    }

    constructor(tag: Int) {
        this.tag = tag
        // Picks an empty container by tag. For example, tag 8 gives a TreeSet ordered by
        // NodeOrder.BY_DEPTH, which writeToParcel, unregister and toString use, while an unlisted
        // tag such as 0 falls back to a HashSet.
        payload = when (tag) {
            2 -> LinkedHashMap<Int, TreeMap<Int, Migration>>()
            8 -> TreeSet(NodeOrder.BY_DEPTH)
            23 -> mutableStateOf(java.lang.Boolean.FALSE)
            26 -> ModelCache(500L)
            28 -> DefinitionRegistry()
            else -> HashSet<Any?>()
        }
    }

    constructor(callback: Function1<Any?, Any?>) {
        tag = 18
        // Tag 18 keeps the callback; the cast requires the object to be a Kotlin lambda.
        payload = callback as kotlin.jvm.internal.Lambda
    }

    /**
     * Pages back by one: the new index is taken from the view passed in, but the move is applied
     * to the pager obtained from the provider, and only when that pager accepts user input. For
     * example, currentItem 3 asks for page 2, and at page 0 the value -1 is passed on unchanged.
     * Returns true whether or not a move happened.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val provider = payload as PageAwareAccessibilityProvider
        val newPage = pager.currentItem - 1
        val targetPager = provider.t as ViewPager2
        if (targetPager.isUserInputEnabled) {
            targetPager.setCurrentItemInternal(newPage, true)
        }
        return true
    }

    /**
     * Sends one of two binder requests. Tag 10 treats the client as SignInClient and the payload
     * as SignInRequest, with transaction code 2. Any other tag uses AuthorizationRequest with code
     * 1. In both branches the completion source is wrapped in a TaskResultCallback whose binder is
     * written first, and the request follows as a typed object, so the receiving side reads them
     * in that order.
     */
    override fun accept(client: Any?, completion: Any?) {
        when (tag) {
            10 -> {
                val apiClient: com.google.android.gms.common.internal.GmsClient = client as SignInClient
                val source = completion as TaskCompletionSource
                val callback = TaskResultCallback(source, 0)
                val service: zba = apiClient.t() as SignInService
                val request = payload as SignInRequest
                val parcel = service.obtainParcel()
                val loaded = zbc.loaded
                parcel.writeStrongBinder(callback)
                zbc.writeTypedObject(parcel, request)
                service.transact(parcel, 2)
            }

            else -> {
                val apiClient: com.google.android.gms.common.internal.GmsClient = client as zbg
                val source = completion as TaskCompletionSource
                val callback = TaskResultCallback(source, 3)
                val service: zba = apiClient.t() as zbk
                val request = payload as AuthorizationRequest
                val parcel = service.obtainParcel()
                val loaded = zbc.loaded
                parcel.writeStrongBinder(callback)
                zbc.writeTypedObject(parcel, request)
                service.transact(parcel, 1)
            }
        }
    }

    /**
     * Finds, by linear search over delegate.panels, the panel whose menu is the root of the
     * closing menu; a null panel array counts as empty. For a submenu, the panel is told its root
     * menu closed and is then closed completely. For a root menu, the panel closes with
     * allMenusAreClosing passed through. With no match nothing happens.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val delegate = payload as AppCompatDelegateImpl
        val rootMenu = menu.rootMenu()
        var index = 0
        val isSubMenu = rootMenu !== menu
        val target = if (isSubMenu) rootMenu else menu
        val panels = delegate.panels
        val count = panels?.size ?: 0
        var panel: PanelFeatureState? = null
        while (true) {
            // Running past the end leaves panel null, so the block below is skipped.
            if (index >= count) {
                panel = null
                break
            }
            panel = panels!![index]
            if (panel != null && panel.menu === target) {
                break
            }
            index++
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
                return
            }
            delegate.closePanel(panel, allMenusAreClosing)
        }
    }

    /**
     * Resumes the waiting coroutine with the exception as a failure result. The isActive check
     * leaves a cancelled or already resumed continuation untouched.
     */
    override fun onError(e: Any) {
        val exception = e as ClearCredentialException
        val continuation = payload as CancellableContinuation
        if (continuation.isActive()) {
            continuation.resumeWith(kotlin.createFailure(exception))
        }
    }

    /**
     * Reads the holder's value on every call; nothing is cached here.
     */
    override fun current(): Any? {
        return (payload as ValueHolder).value
    }

    /**
     * Only the root menu of a delegate that has an action bar is reported as opened, and only when
     * the window callback exists and the delegate is not destroyed; submenus are skipped. Returns
     * true in every case.
     */
    override fun onFlingStart(menu: MenuBuilder): Boolean {
        val delegate = payload as AppCompatDelegateImpl
        if (menu === menu.rootMenu() && delegate.hasActionBar) {
            val callback = delegate.window.callback
            if (callback != null && !delegate.isDestroyed) {
                callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    /**
     * Adds system bar insets to the relative padding only on the sides the rail's flags enable,
     * then applies the padding to the view and returns the same insets object. The start side
     * takes the right inset in RTL and the left one otherwise. For example, in RTL with right
     * inset 24 and start padding 8, start becomes 32. End padding is never adjusted.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        padding: RelativePadding
    ): WindowInsetsCompat {
        val systemBars = insets.impl.getInsets(7)
        val rail = payload as com.google.android.material.navigationrail.NavigationRailView
        if (com.google.android.material.navigationrail.NavigationRailView.`_access$100`(rail, rail.paddingTopSystemWindowInsets)) {
            padding.top += systemBars.top
        }
        if (com.google.android.material.navigationrail.NavigationRailView.`_access$100`(rail, rail.paddingBottomSystemWindowInsets)) {
            padding.bottom += systemBars.bottom
        }
        if (com.google.android.material.navigationrail.NavigationRailView.`_access$100`(rail, rail.paddingStartSystemWindowInsets)) {
            padding.start += if (ViewUtils.isLayoutRtl(view)) systemBars.right else systemBars.left
        }
        val start = padding.start
        val top = padding.top
        val end = padding.end
        val bottom = padding.bottom
        val viewMap = ViewCompat.viewMap
        view.setPaddingRelative(start, top, end, bottom)
        return insets
    }

    override fun getType(): Type {
        return payload as Type
    }

    /**
     * Builds a new SchemaManager on every call from the context the payload provider supplies,
     * using a fixed database name and the current schema version; no instance is kept.
     */
    override fun get(): Any {
        val context = (payload as javax.inject.Provider).get() as Context
        val schemaVersion: Int = Integer.valueOf(SchemaManager.SCHEMA_VERSION)
        return SchemaManager(context, "com.google.android.datatransport.events", schemaVersion)
    }

    /**
     * Size, direction and density are ignored: every call wraps the same stored path as a generic
     * outline.
     */
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline {
        return Outline.Generic(payload as Path)
    }

    /**
     * Unpacks the seven bundle slots by position: slots one to four become component providers,
     * five and six time sources, and seven the image loader. The slot order must match the
     * RuntimeComponent parameter order.
     */
    override fun execute(): Any {
        val bundle = payload as ProviderBundle
        return RuntimeComponent(
            bundle.first as ComponentProvider,
            bundle.second as ComponentProvider,
            bundle.third as ComponentProvider,
            bundle.fourth as ComponentProvider,
            bundle.fifth as TimeSource,
            bundle.sixth as TimeSource,
            bundle.seventh as ImageLoader
        )
    }

    /**
     * Each call builds a new fetcher for the given Uri around the stored ContentResolver.
     */
    override fun set(uri: Uri): com.bumptech.glide.load.data.DataFetcher =
        com.bumptech.glide.load.data.LocalUriFetcher(payload as ContentResolver, uri, 1)

    /**
     * The payload is not used; the fetcher works from the manager passed in.
     */
    override fun put(manager: AssetManager, path: String): com.bumptech.glide.load.data.DataFetcher =
        com.bumptech.glide.load.data.AssetPathFetcher(manager, path, 0)

    /**
     * Tries the three named security providers in the fixed order given, skipping any that are not
     * installed, and returns the first engine the payload wrapper creates. If none is installed
     * the loop never runs and the exception has a null cause.
     */
    @Throws(GeneralSecurityException::class)
    override fun shouldMap(algorithm: String): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providerList = ArrayList<Provider>()

        for (i in 0 until 3) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providerList.add(provider)
            }
        }

        // The first failure is kept as the cause when no provider works.
        var error: Exception? = null
        for (provider in providerList) {
            try {
                return (payload as EngineWrapper).getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (error == null) {
                    error = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", error)
    }

    /**
     * Enqueues the call asynchronously and returns the future at once. A DispatchWrapper tagged
     * 25, holding that future, is the enqueue callback.
     */
    override fun adapt(source: Call): Any {
        val wrapper = CallCancelCompletableFuture(source, 1)
        source.enqueue(DispatchWrapper(25, wrapper))
        return wrapper
    }

    /**
     * Only attached nodes belong in the depth-sorted set. throwIllegalStateException reports an unattached one
     * before the add.
     */
    open fun writeToParcel(node: LayoutNode) {
        if (!node.isAttached()) {
            throwIllegalStateException("DepthSortedSet.add called on an unattached node")
        }
        (payload as TreeSet).add(node)
    }

    /**
     * Indexes migrations as start version mapped to a TreeMap of end version to migration,
     * creating each inner map on first use. A second migration with the same start and end
     * replaces the first after a warning. For example, adding 1→2 and then 1→3 leaves the map for
     * 1 holding keys 2 and 3 in ascending order.
     */
    open fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val startVersion = migration.startVersion
            val endVersion = migration.endVersion
            val migrationsByStart = payload as LinkedHashMap<Int, TreeMap<Int, Migration>>
            var targets = migrationsByStart[startVersion]
            if (targets == null) {
                targets = TreeMap()
                migrationsByStart[startVersion] = targets
            }
            if (targets.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration " + targets[endVersion] + " with " + migration)
            }
            targets[endVersion] = migration
        }
    }

    /**
     * Resumes the coroutine successfully with Unit, ignoring the result value, under the same
     * active check as onError.
     */
    override fun onResult(result: Any?) {
        val continuation = payload as CancellableContinuation
        if (continuation.isActive()) {
            continuation.resumeWith(Unit)
        }
    }

    /**
     * A null payload makes this do nothing. Otherwise the soft keyboard is hidden using the view's
     * window token.
     */
    open fun hideKeyboard() {
        val view = payload as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Tag 25 gives an asset loader backed by the stored AssetManager, and any other tag gives a
     * Uri loader. Either way, this instance is passed in as the loader's factory.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader {
        return when (tag) {
            25 -> AssetUriLoader(0, payload as AssetManager, this)
            else -> UriLoader(this)
        }
    }

    /**
     * Registers the definition in the payload registry and passes the registration result to
     * DisplayFieldsUtil.handle.
     */
    open fun dispatch(definition: Definition) {
        DisplayFieldsUtil.handle((payload as DefinitionRegistry).register(definition))
    }

    /**
     * Mirrors writeToParcel: an unattached node is reported before the removal. Returns whether
     * the node was in the set.
     */
    open fun unregister(node: LayoutNode): Boolean {
        if (!node.isAttached()) {
            throwIllegalStateException("DepthSortedSet.remove called on an unattached node")
        }
        return (payload as TreeSet).remove(node)
    }

    /**
     * Only tag 8 prints the node set's contents; every other tag uses the default string.
     */
    override fun toString(): String {
        return when (tag) {
            8 -> (payload as TreeSet).toString()
            else -> super.toString()
        }
    }

    /**
     * Chooses a target view. A normal host uses whatever currently has focus in its root view. An
     * edit-mode or text-editor host requests focus and uses itself. If neither gives a view, the
     * content view is used, and the runnable is posted only if that view has window focus. A null
     * payload does nothing.
     */
    open fun error() {
        val host = payload as View?
        if (host != null) {
            var view: View?
            if (!host.isInEditMode && !host.onCheckIsTextEditor()) {
                view = host.rootView.findFocus()
            } else {
                host.requestFocus()
                view = host
            }
            if (view == null) {
                view = host.rootView.findViewById<View>(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(com.google.android.material.datepicker.g_2(1, view))
            }
        }
    }

    companion object {
        /**
         * Volatile, so a write made on one thread is visible to reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: TaggedDispatcher? = null

        /**
         * Wraps a new platform collection item info in a dispatcher tagged 16; the six arguments
         * pass straight to CollectionItemInfo.obtain.
         */
        @JvmStatic
        fun obtainCollectionItem(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): TaggedDispatcher {
            return TaggedDispatcher(
                16,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected)
            )
        }
    }
}
