/*
 * Packs several unrelated helpers into one class, chosen by the integer `kind` that each
 * constructor sets. The four untyped fields owner, state, holder and closed mean something
 * different for each kind. Kinds 0, 4, 5 and 6 edit one entry of a disk LRU cache (Coil 3, Glide,
 * Coil, Universal Image Loader), kind 7 builds one-time WorkManager requests, kind 2 resolves
 * Firebase Messaging auto-init, and kind 1 tracks per-slot durations and reports which slots
 * changed. Each method casts the fields to the types its own kind stored, so calling it on another
 * kind fails with ClassCastException.
 */
package app.dispatch

import coil.util.closeQuietly
import coil3.disk.DiskLruCache
import coil3.util.createFile
import android.content.Context
import android.content.pm.PackageManager
import androidx.room.RoomOpenHelper
import androidx.work.OverwritingInputMerger
import okio.Path
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import androidx.work.Logger
import androidx.work.OneTimeWorkRequest

class MultiEditor {
    /**
     * Set once by the constructor; abort and complete branch on it, while the other methods assume
     * their kind without checking.
     */
    val kind: Int
    var owner: Any? = null
    var state: Any? = null
    var holder: Any? = null
    /**
     * Meaning depends on kind: cache editors set it once complete has run, kind 2 uses it to mark
     * that the flag was read, kind 7 gets it from clampBackoffDelay, and kind 1 treats it as
     * "changes pending".
     */
    var closed: Boolean = false

    /**
     * Kind 8 starts with closed already true, a fresh lock-like object and two empty lists.
     */
    constructor() {
        this.kind = 8
        this.owner = Any()
        this.state = ArrayList<Any?>()
        this.holder = ArrayList<Any?>()
        this.closed = true
    }

    /**
     * Kind 7: the spec's id is the string form of the random UUID kept in owner, and the tag set
     * starts with the worker class name.
     */
    constructor(workerClass: Class<*>) {
        this.kind = 7
        this.closed = false
        val tags = HashSet<String>()
        this.holder = tags
        this.owner = UUID.randomUUID()
        this.state = androidx.work.impl.model.WorkSpec((this.owner as UUID).toString(), workerClass.name)
        tags.add(workerClass.name)
        (this.state as androidx.work.impl.model.WorkSpec).d = OverwritingInputMerger::class.java.name
    }

    /**
     * Kind 3 stores the Room open-helper arguments as given.
     */
    constructor(context: Context, name: String?, callback: RoomOpenHelper, enabled: Boolean) {
        this.kind = 3
        this.owner = context
        this.state = name
        this.holder = callback
        this.closed = enabled
    }

    /**
     * Kind 1 holds three parallel arrays of one size: last durations, last on/off state per slot,
     * and per-slot change codes.
     */
    constructor(size: Int) {
        this.kind = 1
        this.owner = LongArray(size)
        this.state = BooleanArray(size)
        this.holder = IntArray(size)
    }

    /**
     * The two-slot array records which of the entry's files getValue has handed out; an index of 2
     * or more throws ArrayIndexOutOfBoundsException.
     */
    constructor(cache: DiskLruCache, entry: DiskLruCache.Entry) {
        this.kind = 0
        this.holder = cache
        this.owner = entry
        this.state = BooleanArray(2)
    }

    constructor(store: coil.disk.DiskLruCache, entry: coil.disk.DiskLruCache.Entry) {
        this.kind = 5
        this.holder = store
        this.owner = entry
        this.state = BooleanArray(2)
    }

    /**
     * State starts null and closed false, so the first isAutoInitEnabled call reads the stored
     * flag.
     */
    constructor(firebaseMessaging: FirebaseMessaging, subscriber: com.google.firebase.events.Subscriber) {
        this.kind = 2
        this.holder = firebaseMessaging
        this.owner = subscriber
    }

    /**
     * When entry.e is true no array is allocated, and getFile then skips marking slot 0.
     */
    constructor(cache: com.bumptech.glide.disklrucache.DiskLruCache, entry: com.bumptech.glide.disklrucache.DiskLruCache.Entry) {
        this.kind = 4
        this.holder = cache
        this.owner = entry
        this.state = if (entry.e) null else BooleanArray(cache.w)
    }

    constructor(cache: com.nostra13.universalimageloader.cache.disc.impl.ext.DiskLruCache, entry: com.nostra13.universalimageloader.cache.disc.impl.ext.DiskLruCache.Entry) {
        this.kind = 6
        this.holder = cache
        this.owner = entry
        this.state = if (entry.c) null else BooleanArray(cache.x)
    }

    /**
     * Kind 4 goes to Glide's cache and every other kind to Universal Image Loader's. Both paths pass false.
     */
    @Throws(IOException::class)
    fun abort() { when (this.kind) { 4 -> com.bumptech.glide.disklrucache.DiskLruCache.a(this.holder as com.bumptech.glide.disklrucache.DiskLruCache, this, false); else -> com.nostra13.universalimageloader.cache.disc.impl.ext.DiskLruCache.a(this.holder as com.nostra13.universalimageloader.cache.disc.impl.ext.DiskLruCache, this, false) } }

    /**
     * Builds a request that shares the current id and spec, then swaps in a new UUID and a deep
     * copy of the spec so later edits go to the next request.
     */
    fun buildWorkRequest(): OneTimeWorkRequest {
        // Only clampBackoffDelay sets closed for this kind, so backoff set together with
        // constraint flag c is rejected before anything is built.
        if (this.closed && (this.state as androidx.work.impl.model.WorkSpec).j.c) throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
        val id = this.owner as UUID
        val spec = this.state as androidx.work.impl.model.WorkSpec
        val tags = this.holder as HashSet<String>
        val request = OneTimeWorkRequest()
        request.a = id
        request.b = spec
        request.c = tags
        val constraints = spec.j
        // Any of these four being set counts as a constraint beyond network and storage, which
        // expedited specs refuse.
        val hasOtherConstraints = constraints.h.a.size > 0 || constraints.d || constraints.b || constraints.c
        val currentSpec = this.state as androidx.work.impl.model.WorkSpec
        if (currentSpec.q) {
            if (hasOtherConstraints) throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            if (currentSpec.g > 0L) throw IllegalArgumentException("Expedited jobs cannot be delayed")
        }
        // The next request gets a new id and its own copy of the spec
        this.owner = UUID.randomUUID()
        val source = this.state as androidx.work.impl.model.WorkSpec
        // The copy first gets default values and then has every field overwritten from the source;
        // e and f are wrapped in new Data objects, so their contents are not shared.
        val copy = androidx.work.impl.model.WorkSpec()
        copy.b = 1
        copy.e = androidx.work.Data.EMPTY
        copy.f = copy.e
        copy.j = androidx.work.Constraints.NONE
        copy.l = 1
        copy.m = 30000L
        copy.p = -1L
        copy.r = 1
        copy.a = source.a
        copy.c = source.c
        copy.b = source.b
        copy.d = source.d
        copy.e = androidx.work.Data(source.e)
        copy.f = androidx.work.Data(source.f)
        copy.g = source.g
        copy.h = source.h
        copy.i = source.i
        val sourceConstraints = source.j
        // h first receives a fresh value and is then overwritten with the source's h, so the copy
        // ends up pointing at the source's h.
        val constraintsCopy = androidx.work.Constraints(0)
        constraintsCopy.a = 1
        constraintsCopy.f = -1L
        constraintsCopy.g = -1L
        constraintsCopy.h = r6.e_2()
        constraintsCopy.b = sourceConstraints.b
        constraintsCopy.c = sourceConstraints.c
        constraintsCopy.a = sourceConstraints.a
        constraintsCopy.d = sourceConstraints.d
        constraintsCopy.e = sourceConstraints.e
        constraintsCopy.h = sourceConstraints.h
        copy.j = constraintsCopy
        copy.k = source.k
        copy.l = source.l
        copy.m = source.m
        copy.n = source.n
        copy.o = source.o
        copy.p = source.p
        copy.q = source.q
        copy.r = source.r
        this.state = copy
        // Without this the copy would keep the old id copied in from source.a, and it would no
        // longer match the UUID now held in owner.
        copy.a = (this.owner as UUID).toString()
        return request
    }
    /**
     * Runs under the cache's lock (cache.x for kind 0, the store itself otherwise). A second call
     * throws, the commit happens only if the entry still points at this editor, and closed is set
     * either way.
     */
    fun complete(success: Boolean) { when (this.kind) { 0 -> { val cache = this.holder as DiskLruCache; synchronized(cache.x) { if (this.closed) throw IllegalStateException("editor is closed"); if ((this.owner as DiskLruCache.Entry).g == this) DiskLruCache.a(cache, this, success); this.closed = true } }; else -> { val store = this.holder as coil.disk.DiskLruCache; synchronized(store) { if (this.closed) throw IllegalStateException("editor is closed"); if ((this.owner as coil.disk.DiskLruCache.Entry).g == this) coil.disk.DiskLruCache.a(store, this, success); this.closed = true } } } }
    /**
     * Marks the slot as written and makes sure its file exists before returning the path. Coil 3
     * uses createFile, while Coil opens and closes a sink only when the file is missing. A closed
     * editor throws.
     */
    fun getValue(index: Int): Path { return when (this.kind) { 0 -> { val cache = this.holder as DiskLruCache; synchronized(cache.x) { if (this.closed) throw IllegalStateException("editor is closed"); (this.state as BooleanArray)[index] = true; val file = (this.owner as DiskLruCache.Entry).d.get(index); cache.fileSystem.createFile(file as Path); file } }; else -> { val store = this.holder as coil.disk.DiskLruCache; synchronized(store) { if (this.closed) throw IllegalStateException("editor is closed"); (this.state as BooleanArray)[index] = true; val file = (this.owner as coil.disk.DiskLruCache.Entry).d.get(index); val fileSystem = store.fileSystem; val castFile = file as Path; if (!fileSystem.exists(castFile)) fileSystem.sink(castFile, false).closeQuietly(); file as Path } } } }
    /**
     * Glide only, with no kind check: it throws IllegalStateException unless the entry's current
     * editor is this one, and it creates the cache directory i before returning file 0.
     */
    fun getFile(): File { return synchronized(this.holder as com.bumptech.glide.disklrucache.DiskLruCache) { val entry = this.owner as com.bumptech.glide.disklrucache.DiskLruCache.Entry; if (entry.f !== this) throw IllegalStateException(); if (!entry.e) (this.state as BooleanArray)[0] = true; val file = entry.d[0]; (this.holder as com.bumptech.glide.disklrucache.DiskLruCache).i.mkdirs(); file } }
    /**
     * Example: durations [5, 0, 3] with prior states [false, false, true] give codes [1, 0, 0] (1
     * = turned on, 2 = turned off, 0 = unchanged) and states [true, false, true]. A clone is
     * returned so callers cannot alter holder, and null comes back when closed is false.
     */
    fun getStateChanges(): IntArray? { synchronized(this) { if (this.closed) { val list = this.owner as LongArray; var position = 0; for (duration in list) { val index = position; position++; val boolean = duration > 0; if (boolean != (this.state as BooleanArray)[index]) (this.holder as IntArray)[index] = if (boolean) 1 else 2 else (this.holder as IntArray)[index] = 0; (this.state as BooleanArray)[index] = boolean }; this.closed = false; return (this.holder as IntArray).clone() } }; return null }

    /**
     * The inner synchronized takes the same reentrant monitor again. The flag is read once; if
     * nothing is stored, the app's data-collection setting decides the result.
     */
    fun isAutoInitEnabled(): Boolean {
        return synchronized(this) {
            synchronized(this) {
                if (!this.closed) {
                    this.state = readAutoInitFlag()
                    if (this.state == null) {
                        // A missing stored flag means no explicit choice exists, so a handler is
                        // registered on the event bus held in owner.
                        val handler = ce.a0_2(3)
                        (this.owner as com.google.firebase.components.EventBus).a(handler)
                    }
                    this.closed = true
                }
            }
            val flag = this.state as Boolean?
            if (flag != null) {
                flag
            } else {
                val app = (this.holder as FirebaseMessaging).a_3
                app.a()
                val dataCollection = app.g.get() as com.google.firebase.internal.DataCollectionConfigStorage
                synchronized(dataCollection) { dataCollection.a }
            }
        }
    }
    /**
     * Preferences win over manifest meta-data. A missing package or a missing key yields null, so
     * the caller falls back to the data-collection setting.
     */
    fun readAutoInitFlag(): Boolean? { val app = (this.holder as FirebaseMessaging).a_3; app.a(); val context = app.a; val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE); if (sharedPreferences.contains("auto_init")) return sharedPreferences.getBoolean("auto_init", false); try { val packageManager = context.packageManager; if (packageManager != null) { val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA); if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_auto_init_enabled")) return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled") } } catch (exc: PackageManager.NameNotFoundException) { }; return null }

    /**
     * Sets closed, which buildWorkRequest checks. The fixed 60 minutes is 3,600,000 ms, which lies
     * inside the 10,000 ms to 18,000,000 ms range, so neither clamp changes it.
     */
    fun clampBackoffDelay() { val timeUnit = TimeUnit.MINUTES; this.closed = true; val request = this.state as androidx.work.impl.model.WorkSpec; request.l = 1; var duration = timeUnit.toMillis(60); val str = androidx.work.impl.model.WorkSpec.TAG; if (duration > 5L * 60 * 60 * 1000) { Logger.get().warning(str, "Backoff delay duration exceeds maximum value"); duration = 5L * 60 * 60 * 1000 }; if (duration < 10000L) { Logger.get().warning(str, "Backoff delay duration less than minimum value"); duration = 10000L }; request.m = duration }
}
