/*
 * DispatchWrapper is a single adapter class that stands in for many unrelated callback, factory
 * and provider interfaces. Each instance keeps one `target` object and forwards each interface
 * method to it by casting it to the type that method expects. The constructors pick a numeric
 * `kind` and build or accept the matching `target`. Only `build(registry)` and `toString` branch
 * on `kind`. `scrollBy` is the only method that replaces `target` after construction, swapping in
 * a fresh `AnimationState` on each accepted delta.
 */
package app.platform.compat

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.copy
import api.ApiRequest
import com.google.android.gms.common.api.internal.RemoteCall
import androidx.collection.MutableLongList
import app.color.ThemeColorBuilder
import com.bumptech.glide.load.data.LocalUriFetcher
import com.bumptech.glide.load.data.DataFetcher
import io.ktor.client.HttpClient
import androidx.core.view.ContentInfoCompat
import com.google.crypto.tink.subtle.EngineFactory
import com.google.crypto.tink.subtle.EngineWrapper
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.TextUnit
import com.google.android.datatransport.runtime.dagger.internal.Factory
import emoji.TextViewHelper
import entries.Entry
import entries.EntryHolder
import factories.InstanceFactory
import factories.InstanceSource
import androidx.compose.foundation.text.HandleState
import retrofit2.Call
import retrofit2.CompletableFutureCallAdapterFactory.CallCancelCompletableFuture
import retrofit2.Callback
import retrofit2.Response
import images.ImageLoader
import javax.inject.Provider
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.text.selection.SelectionAdjustment
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader
import loading.LoadTarget
import loading.LoadTask
import org.slf4j.LoggerFactory
import io.ktor.client.plugins.logging.Logger
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.work.impl.model.Preference
import provision.ValueProvider
import requests.RequestFactory
import scroll.ScrollAnimationJob
import scroll.ScrollDefaults
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import services.ParcelCodec
import services.ServiceApi
import services.ServiceClient
import services.ServiceProxy
import services.TaskCallback
import androidx.compose.runtime.snapshots.Snapshot
import strings.HashCombiner
import support.Capability
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.compose.ui.text.TextRange
import util.CollectionUtil
import values.ProvidedValue
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.IllegalFormatException
import java.util.Locale
import javax.crypto.NoSuchPaddingException

/**
 * An instance is only usable through the methods whose cast matches what `target` holds. Calling
 * any other method fails with a `ClassCastException` at the cast, or a `NullPointerException` when
 * `target` is null.
 */
public class DispatchWrapper(
    val kind: Int,
    var target: Any?
) : EngineFactory.Policy, Logger, RemoteCall, ValueProvider, RequestFactory, MenuPresenter.Callback, ContentInfoCompat.Compat,
    Factory, Capability, InstanceFactory, Callback, ModelLoaderFactory, UriLoader.LocalUriFetcherFactory {
    /**
     * The service argument is ignored; only the request is kept, for `accept` to serialize later.
     */
    constructor(service: ServiceApi, t: ApiRequest) : this(10, t)
    /**
     * Builds the `logInfo` prefix once from the process uid and pid plus the tag, so every message
     * from this instance carries the same prefix.
     */
    constructor(tag: String) : this(29, HashCombiner.build(android.os.Process.myUid(), android.os.Process.myPid(), "UID: [", "]  PID: [", "] ").plus(tag))
    /**
     * Only the listed kinds allocate a `target`; any other kind leaves it null until something
     * assigns it.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            0x03 -> this.target = HashMap<Any, Any>()
            // Both time fields start at `Long.MIN_VALUE` and running is false, so `scrollBy` first
            // sees a stopped state at value 0.
            0x07 -> this.target = AnimationState(Float.VectorConverter, 0.0f, AnimationVector1D(0.0f), Long.MIN_VALUE, Long.MIN_VALUE, false)
            0x08 -> this.target = null
            0x0C -> this.target = LoggerFactory.getLogger(HttpClient::class.java)
            0x16 -> this.target = ArrayDeque<Any>()
        }
    }

    constructor(editable: TextView) : this(16, TextViewHelper(editable))
    /**
     * A null array yields an empty list with capacity 16. Otherwise the input is copied first, so
     * later changes to the caller's array do not reach the list. Example: [1, 2, 3] creates a list
     * of capacity 3, needs no growth, copies all three values in and sets size to 3.
     */
    constructor(longArray: LongArray?) : this(5, null) {
        val array = longArray?.copyOf()
        if (longArray != null) {
            if (array != null) {
                MutableLongList(array.size).also { dArr ->
                    if (dArr.size >= 0) {
                        array.let { elements ->
                            if (elements.isNotEmpty()) {
                                val newSize = dArr.size + elements.size
                                val array = dArr.content
                                if (array.size < newSize) {
                                    // Growth takes the larger of the exact need and 1.5 times the
                                    // current capacity. Example: capacity 4 needing 5 grows to 6.
                                    dArr.content = array.copyOf(Math.max(newSize, dArr.content.size * 3 / 2))
                                }

                                val elementData = dArr.content
                                val size = dArr.size
                                if (size != dArr.size) {
                                    elementData.copyInto(elementData, dArr.size + elements.size, dArr.size, size)
                                }

                                elements.copyInto(elementData, dArr.size, 0, elements.size)
                                dArr.size += elements.size
                            }
                        }
                    } else {
                        androidx.collection.internal.throwIllegalArgumentException("")
                        throw NullPointerException()
                    }
                    this.target = dArr
                }
            }
        } else {
            MutableLongList(16).also {
                this.target = it
            }
        }
    }

    constructor(contentInfo: ContentInfo) : this(15, contentInfo)

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Writes the callback binder before the request, which fixes the layout of the parcel. It then
     * sends it one-way with code 3, so this call does not wait for the remote side. The result
     * reaches the `TaskCompletionSource` through the callback.
     */
    override fun accept(t: Any, u: Any) {
        val client = t as ServiceClient
        val callback = TaskCallback(u as TaskCompletionSource, 2)
        (client.getService() as ServiceProxy).also {
            (it.obtainData().also { parcelable ->
                parcelable.writeStrongBinder(callback)
            }).also { parcel ->
                ParcelCodec.writeParcelable(parcel, target as ApiRequest)
            }.also { parcel ->
                it.transactOneway(parcel, 3)
            }
        }
    }

    override fun onCloseMenu(t: MenuBuilder, u: Boolean) {
        (target as AppCompatDelegateImpl).closeActionMenu(t)
    }

    /**
     * Wraps whatever the source creates in an `EntryHolder`; a created object that is not an
     * `Entry` fails the cast.
     */
    override fun create(): Any {
        val k = (target as InstanceSource).create()
        return EntryHolder(k as Entry)
    }

    /**
     * A null from the wrapped provider is turned into an immediate `NullPointerException` instead
     * of being returned.
     */
    override fun provide(): Any =
        (target as ValueProvider).provide() as ProvidedValue? ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    /**
     * Returns true whether or not the window has a callback, so the submenu open is always
     * reported as handled.
     */
    override fun onOpenSubMenu(t: MenuBuilder): Boolean {
        target.let {
            (this.target as AppCompatDelegateImpl).window.callback?.onMenuOpened(0x006C, t)
        }
        return true
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }
    override fun getWrapped(): ContentInfo {
        return target as ContentInfo
    }

    /**
     * Resolves the `Context` lazily on each call and returns its package name.
     */
    override fun get(): Any {
        val context = (target as Provider).get() as Context
        return context.packageName ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun newRequest(): Any {
        return (target as ThemeColorBuilder).let {
            LoadTask(it.data as LoadTarget, it.extra as ImageLoader)
        }
    }

    override fun build(uri: Uri): DataFetcher {
        // Serves as the fetcher factory that `UriLoader(this)` in `build(registry)` relies on. It
        // opens the URI through the stored `ContentResolver`.
        return LocalUriFetcher(target as ContentResolver, uri, 0)
    }
    public fun writeByte2(b: Byte) {
        (target as Parcel).writeByte(b)
    }


    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(dest: String): Any? = (target as EngineWrapper).getInstance(dest, null)

    override fun log(message: String) {
        (target as org.slf4j.Logger).info(message)
    }

    public fun writeFloat2(f: Float) {
        val id: Parcel = target as Parcel
        id.writeFloat(f)
    }


    // Writes a type tag byte, followed by the value when the type is not zero.
    public fun writeTextUnit(long: Long) {

        // Example: a zero type writes only byte 0. A value of the first listed type writes byte 1
        // and then its float. A nonzero type matching neither constant writes byte 0 and still
        // writes the float, because the float write checks only for zero.
        val type = TextUnit.getType(long)
        var index = 0
        if (!TextUnitType.isSame(type, 0L)) {
            index = if (TextUnitType.isSame(type, 4294967296L)) {
                1
            } else if (TextUnitType.isSame(type, 8589934592L)) {
                2
            } else {
                0
            }
        }

        writeByte2(index.toByte())
        if (!TextUnitType.isSame(TextUnit.getType(long), 0L)) {
            writeFloat2(TextUnit.getValue(long))
        }
    }

    // Returns the stored id and advances the counter; an id outside 0..maxId resets the counter and yields 0.
    public fun nextJobSchedulerId(maxId: Int): Int = kotlin.synchronized(DispatchWrapper::class.java) {
        val workDatabase = target as WorkDatabase
        workDatabase.beginTransaction()
        val refachedEmitter2 = try {
            val refachedEmitter = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
            val current = refachedEmitter?.toInt() ?: 0
            val refachedEmitter3 = if (current == Int.MAX_VALUE) 0 else current + 1
            workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", refachedEmitter3.toLong()))
            workDatabase.setTransactionSuccessful()
            current
        } finally {
            workDatabase.endTransaction()
        }
        // Example: stored 5 with `maxId` 10 returns 5 and leaves 6 stored. Stored 11 with `maxId`
        // 10 first stores 12, then overwrites it with 1 outside the transaction and returns 0.
        val isInRange = refachedEmitter2 in 0..maxId
        if (isInRange) {
            refachedEmitter2
        } else {
            (target as WorkDatabase).preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1L))
            0
        }
    }

    /**
     * Both `Callback` methods settle the same future, and the first completion is the one callers
     * see.
     */
    override fun onFailure(call: Call, e: Throwable) {
        (target as CallCancelCompletableFuture).completeExceptionally(e)
    }

    override fun onResponse(call: Call, response: Response) {
        (target as CallCancelCompletableFuture).complete(response)
    }

    public fun noOp() {}

    override fun build(registry: MultiModelLoaderFactory): ModelLoader {
        // Kind 0x1B loads resource URIs through the registry's `Uri`-to-file-descriptor loader;
        // every other kind loads local URIs through this object's `build(uri)`.
        return when(kind) {
            0x1B -> ResourceLoader(target as Resources, registry.build(Uri::class.java, ParcelFileDescriptor::class.java))
            else -> UriLoader(this)
        }
    }

    fun applySelection(offset: TextFieldValue, position: Long, isStartHandle: Boolean, adjustment: SelectionAdjustment) {
        val manager = target as TextFieldSelectionManager
        // The handle state follows the result of the selection update. A collapsed range shows the
        // cursor handle; any non-empty range shows the selection handles.
        manager.setHandleState(if (TextRange.isCollapsed(TextFieldSelectionManager.updateSelection(manager, offset, position, isStartHandle, false, adjustment, false))) {
            HandleState.Cursor
        } else {
            HandleState.Selection
        })
    }

    public fun scrollBy(value: Float, maxScrollValue: Density, scope: CoroutineScope) {
        // Deltas whose magnitude is at or below the threshold, converted to pixels, are ignored.
        if(!(Math.abs(value) <= maxScrollValue.toPx(ScrollDefaults.threshold))) {
            // Reads the current animation value without notifying the snapshot read observer, so
            // this read does not subscribe the caller to recomposition.
            val snap2 = Snapshot.currentThreadSnapshot
            val r1 = snap2?.readObserver
            val snapReturn = Snapshot.makeCurrentNonObservable(snap2)
            try {
                val curValue = ((target as AnimationState).valueState.value as Number).toFloat()
                if((target as AnimationState).isRunning) {
                    // A running animation is restarted from its current value minus the delta with
                    // zero velocity, so repeated deltas accumulate onto the motion in progress.
                    target = (target as AnimationState).copy(curValue - value, 0.0f, 30)
                    kotlinx.coroutines.launch(scope, null, ScrollAnimationJob(this, null,0), 3 )
                }else {
                    // A stopped animation starts fresh at the negated delta, and the job is
                    // launched with mode 1 instead of 0.
                    target = AnimationState(Float.VectorConverter, -value,null, 60)
                    kotlinx.coroutines.launch(scope, null, ScrollAnimationJob(this, null, 1), 3)
                }
            }finally {
                // Runs in `finally` so the thread's snapshot and read observer are restored even
                // if the cast or the launch throws.
                Snapshot.restoreNonObservable(snap2, snapReturn, r1)
            }
        }
    }

    fun logInfo(message: String,
                vararg args: Any?) {
        // Nothing is formatted unless INFO logging is enabled for the "PlayCore" tag. `target`
        // must be the prefix string built by the tag constructor.
        if(Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage(target as String, message, *args))
        }
    }

    companion object {
        @JvmStatic
        public fun formatMessage(tag: String, methodName: String, vararg args: Any?): String =
            methodName.let {
                // Without arguments the message is used as is, so a stray '%' in it is never
                // interpreted.
                if (args.isNotEmpty()) {
                    try {
                        String.format(Locale.US, methodName, *args)
                    } catch (e: IllegalFormatException) {
                        // A pattern that does not match its arguments is logged as an error and
                        // replaced by the raw message followed by the arguments in brackets.
                        // Example: "a %d" with "x" gives "a %d [x]".
                        Log.e("PlayCore", "Unable to format ".plus(it), e)
                        "$it [${TextUtils.join(", ", args)}]"
                    }
                } else {
                    it
                }
            }.let {
                // The tag, " : " and the message are joined by `CollectionUtil.concat` to give the
                // final line.
                return@let CollectionUtil.concat(tag, " : ", it)
            }
    }

    public override fun toString(): String {
        return when(kind) {
            // Only the `ContentInfo` kind gets a descriptive string; all other kinds use the
            // default object string.
            0x0F -> "ContentInfoCompat{$target}"
            else -> super.toString()
        }
    }
}
