/*
 * Runs one of 29 fixed actions, chosen by caseIndex and applied to data, whenever this
 * zero-argument function is invoked. Each branch casts data to the type its action needs, so the
 * index and the object must be paired when the instance is built, or the cast throws
 * ClassCastException. Any index outside 0 to 28 falls to the last branch, which treats data as a
 * byte array. Nothing is cached between calls, so every invoke runs its action again. Some
 * branches return a value; others return Unit.
 */
package app.text

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.savedStateHandlesVM
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJobImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import io.ktor.client.engine.HttpClientEngineBase
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.node.LayoutNode
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import fj.t_2
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.platform.AndroidTextToolbar
import coil.decode.ExifInterfaceInputStream
import androidx.compose.foundation.text.LegacyTextFieldState
import java.io.File
import java.util.HashSet
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.close
import coil.util.toPx
import androidx.compose.foundation.gestures.Orientation
import kotlin.math.roundToInt
import okio.buffer

/**
 * caseIndex and data are fixed at construction, and Lambda(0) declares arity zero to match
 * Function0.
 */
class DispatchLambda(val caseIndex: Int, val data: Any?) : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        // Reads sizeState on every call, so the result follows the size's current value rather
        // than a value captured earlier.
        0 -> (data as androidx.compose.ui.text.platform.style.ShaderBrushSpan).let { src ->
            val rawId = (src.sizeState.value as androidx.compose.ui.geometry.Size).a
            // a packed pair of NaN floats marks an unspecified size
            val prevPos = if (rawId == 9205357640488583168L || androidx.compose.ui.geometry.Size.e(rawId)) null else src.factory.b(rawId)
            prevPos
        }

        1 -> (data as ViewModelStoreOwner).let {
            it.savedStateHandlesVM
        }

        // Builds a fresh statement on each invoke; nothing here reuses an earlier one.
        2 -> (data as androidx.room.SharedSQLiteStatement).createNewStatement()

        3 -> (data as HttpClientEngineBase).let { config ->
            SupervisorJobImpl(null).plus(g7.i(CoroutineExceptionHandler.Key, 1)).plus(config.i).plus(CoroutineName("ktor-okhttp-context"))
        }

        4 -> (data as androidx.compose.runtime.saveable.SaveableHolder<Any?>).let { blocker ->
            val supervisor = blocker.i
            // blocker.t must be set before this runs; when it is null, the call fails with
            // IllegalArgumentException and supervisor.b is never reached.
            val request = blocker.t ?: throw IllegalArgumentException("Value should be initialized")
            supervisor.b(blocker, request)
        }

        5 -> {
            val node = (data as SubcomposeLayoutState).a()
            val considerImePadding = node.i
            val shouldBeConsumed = (considerImePadding.q() as androidx.compose.runtime.collection.MutableVector.MutableVectorList<*>).i.p
            // The marking pass runs only when node.D differs from the flag just read; when they
            // match, the branch returns Unit and requests nothing.
            if (node.D != shouldBeConsumed) {
                val keyToIndexMap = node.v
                val indexToKeyMap = keyToIndexMap.c
                val set = keyToIndexMap.a
                // Each group word covers eight slots, and the table's last word is not a group,
                // hence size minus 2; a table shorter than two words skips the scan entirely.
                val lastGroup = set.size - 2
                if (lastGroup >= 0) {
                    var count = 0
                    while (true) {
                        var blockIndex = set[count]
                        // skip groups whose slots are all empty or deleted
                        if ((blockIndex.inv() shl 7) and blockIndex and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // Full groups have 8 slots, and the last group is scanned as 7. With
                            // lastGroup 3 and count 1, count minus lastGroup is -2, inv() gives 1,
                            // and ushr 31 gives 0, so slotCount is 8. With count 3 the difference
                            // is 0, inv() gives -1, and ushr 31 gives 1, so slotCount is 7.
                            val slotCount = 8 - ((count - lastGroup).inv() ushr 31)
                            var index = 0
                            while (index < slotCount) {
                                // Only slots whose low control byte is below 128 are visited; the
                                // shift on the next lines moves the following slot's byte into
                                // place.
                                if (blockIndex and 0xff.toLong() < 128L) {
                                    // A slot's array index is group times 8 plus the slot; group
                                    // 2, slot 3 reads entry 19.
                                    val element = indexToKeyMap[(count shl 3) + index]
                                    val modifierWithIndex = element as androidx.compose.ui.layout.LayoutNodeSubcompositionsState.NodeState
                                    modifierWithIndex.d = true
                                }
                                blockIndex = blockIndex shr 8
                                index++
                            }
                            // A group shorter than 8 can only be the last one, so the scan ends
                            // there.
                            if (slotCount != 8) break
                        }
                        if (count == lastGroup) break
                        count++
                    }
                }
                // A remeasure is requested only when s() is false, after every node state has been
                // flagged.
                if (!considerImePadding.s()) {
                    considerImePadding.requestRemeasure()
                }
            }
            Unit
        }

        6 -> (data as io.ktor.http.content.OutgoingContent).e()
        7 -> (data as SnapshotStateObserver).let { manager ->
            do {
                // The c flag, set under the lock, makes a nested call skip the pass. The finally
                // resets it even if a callback throws, and the outer loop repeats while
                // manager.drainChanges() returns true.
                synchronized(manager.g) {
                    if (!manager.c) {
                        manager.c = true
                        try {
                            // Only the first p entries of the vector are live, so the loop stops
                            // at entryCount rather than at the array length.
                            val ongoingEvent = manager.f
                            val entries = ongoingEvent.i
                            val entryCount = ongoingEvent.p
                            var index = 0
                            while (index < entryCount) {
                                (entries[index] as SnapshotStateObserver.ObservedScopeMap).let { holder ->
                                    val keyToIndexMap = holder.g
                                    val callback = holder.a
                                    val indexToKeyMap = keyToIndexMap.b
                                    val set = keyToIndexMap.a
                                    val lastGroup = set.size - 2
                                    if (lastGroup >= 0) {
                                        var count = 0
                                        while (true) {
                                            var blockIndex = set[count]
                                            // skip groups whose slots are all empty or deleted
                                            if ((blockIndex.inv() shl 7) and blockIndex and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                                val slotCount = 8 - ((count - lastGroup).inv() ushr 31)
                                                var slot = 0
                                                while (slot < slotCount) {
                                                    if (blockIndex and 0xff.toLong() < 128L) {
                                                        // The callback receives each key of this map once
                                                        // per pass, in slot order.
                                                        callback.invoke(indexToKeyMap[(count shl 3) + slot])
                                                    }
                                                    blockIndex = blockIndex shr 8
                                                    slot++
                                                }
                                                if (slotCount != 8) break
                                            }
                                            if (count == lastGroup) break
                                            count++
                                        }
                                    }
                                    // b() runs after the whole map has been passed to the
                                    // callback, and before the next entry is processed.
                                    keyToIndexMap.b()
                                }
                                index++
                            }
                        } finally {
                            manager.c = false
                        }
                    }
                }
            } while (manager.drainChanges())
            Unit
        }

        8 -> (data as androidx.compose.ui.modifier.ModifierLocalManager).let { holder ->
            val groupedHolder = holder.c
            val groupHolder = holder.b
            val slotWriterHolder = holder.e
            // f is cleared before any work, so a request that sets it during this pass is not
            // lost.
            holder.f = false
            // The set holds each coordinator once, so updateModifierLocalConsumer runs once per coordinator even when
            // several entries resolve to it.
            val set = HashSet<androidx.compose.ui.node.BackwardsCompatNode>()
            val groupedNodeHolder = holder.d
            val currentNodes = groupedNodeHolder.i
            val nodeCount = groupedNodeHolder.p
            var index = 0
            // Node entries and slotWriterHolder entries are parallel lists: the ModifierLocal at
            // index i belongs to the node at index i, so both must be appended together and in the
            // same order.
            while (index < nodeCount) {
                (currentNodes[index] as LayoutNode).let {
                    val f = it.nodes.head as androidx.compose.ui.Modifier.Node
                    // Detached nodes are skipped, but their entries are still dropped by the h()
                    // calls below.
                    if (f.isAttached) holder.invalidateConsumersOfNodeForKey(f, (slotWriterHolder.i[index] as androidx.compose.ui.modifier.ModifierLocal<*>), set)
                }
                index++
            }
            // Both parallel lists are reset together once consumed, which keeps their indices
            // aligned for the next batch.
            groupedNodeHolder.h()
            slotWriterHolder.h()
            val nodeCoordinateHolderList = groupHolder.i
            val coordinatorCount = groupHolder.p
            index = 0
            // Same pairing for coordinators: groupHolder index i matches the ModifierLocal at
            // groupedHolder index i.
            while (index < coordinatorCount) {
                (nodeCoordinateHolderList[index] as androidx.compose.ui.node.BackwardsCompatNode).let {
                    if (it.isAttached) holder.invalidateConsumersOfNodeForKey(it, (groupedHolder.i[index] as androidx.compose.ui.modifier.ModifierLocal<*>), set)
                }
                index++
            }
            groupHolder.h()
            groupedHolder.h()
            var coordinator: androidx.compose.ui.node.BackwardsCompatNode
            set.iterator().also {
                // Consumers are updated only after both lists have been walked, so each collected
                // coordinator updates once, even if several keys pointed to it.
                while (it.hasNext()) {
                    coordinator = it.next()
                    coordinator.updateModifierLocalConsumer()
                }
            }
            Unit
        }

        9 -> (data as LayoutNode).let {
            // The lookahead delegate may be null, so only the measure-pass delegate is flagged
            // unconditionally.
            it.layoutDelegate.measurePassDelegate.childDelegatesDirty = true
            val f = it.layoutDelegate.lookaheadPassDelegate
            if (f != null) f.childDelegatesDirty = true
            Unit
        }

        10 -> (data as FrameworkSQLiteOpenHelper).let { parameters ->
            val callback = parameters.p
            val context = parameters.i
            val dbName = parameters.m
            // A database file is placed under noBackupFilesDir only when a name exists and t is
            // set; otherwise the name, which may be null, is passed as given.
            val yieldByPage = if (dbName != null && parameters.t) {
                val file = File(context.noBackupFilesDir, dbName)
                val path = file.absolutePath
                val sqLiteOpenHelperFactory = b7.f_2(8)
                FrameworkSQLiteOpenHelper.OpenHelper(context, path, sqLiteOpenHelperFactory, callback)
            } else {
                val sqLiteOpenHelperFactory = b7.f_2(8)
                FrameworkSQLiteOpenHelper.OpenHelper(context, dbName, sqLiteOpenHelperFactory, callback)
            }
            // Write-ahead logging is applied to the helper after construction, taken from v.
            yieldByPage.setWriteAheadLoggingEnabled(parameters.v)
            yieldByPage
        }

        11 -> (data as t_2).c
        12 -> data as androidx.compose.ui.geometry.Rect
        13 -> (data as AndroidPlatformTextInputSession).let { ctaParameters ->
            kotlinx.coroutines.cancel(ctaParameters.p, null)
            Unit
        }

        14 -> (data as AndroidTextToolbar).let { source ->
            source.b = null
            Unit
        }

        15 -> (data as kotlin.jvm.internal.Ref.ObjectRef<*>).let { lambda ->
            (lambda.element as kotlin.jvm.functions.Function0<*>).invoke()
            Unit
        }

        16 -> (data as org.koin.core.parameter.ParametersHolder).let {
            "| >> parameters $it "
        }

        17 -> (data as androidx.compose.foundation.selection.ToggleableNode).let {
            val z = it.value
            // Sends the negation of the current value, so true becomes false and false becomes
            // true; value itself is not written here.
            it.onValueChange.invoke(!z)
            Unit
        }

        18 -> (data as androidx.compose.ui.window.PopupLayout).let {
            val layoutResult = it.parentLayoutCoordinates
            val textOrNull = if (layoutResult != null && layoutResult.k()) layoutResult else null
            // True only when parent coordinates exist, k() returns true for them, and the content
            // size is known.
            textOrNull != null && it.popupContentSize != null
        }

        19 -> (data as coil.decode.BitmapFactoryDecoder).let {
            // The first decode only fills out bounds and MIME type; reading through peek() leaves
            // the buffered source unread for the real decode later.
            val options = BitmapFactory.Options()
            val state = it.b
            val source = it.a
            val catchingSource = coil.decode.BitmapFactoryDecoder.ExceptionCatchingSource(source.source(), 0)
            val bufferedSource = catchingSource.buffer()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(cm.i(bufferedSource.peek(), 1), null, options)
            // ExceptionCatchingSource records read failures in m instead of throwing them, so m is
            // checked after each read and rethrown here.
            val exception = catchingSource.m as Exception?
            if (exception != null) throw exception
            options.inJustDecodeBounds = false
            val fileMimeType = options.outMimeType
            // EXIF is read only for MIME types listed in ExifUtils.a; other types get no rotation
            // and no flip.
            val orientation = if (fileMimeType != null && fileMimeType in coil.decode.ExifUtils.a) {
                val exif = androidx.exifinterface.media.ExifInterface(ExifInterfaceInputStream(cm.i(bufferedSource.peek(), 1), 0))
                val exifOrientation = exif.c()
                // Standard EXIF orientation codes are mapped: 2, 4, 5 and 7 are mirrored, and the
                // rotations are 3 and 4 for 180, 5 and 8 for 270, 6 and 7 for 90. For example, 7
                // gives 90 degrees and flipped.
                val flipped = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5
                val degrees = when (exif.c()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                coil.decode.ExifData(degrees, flipped)
            } else {
                coil.decode.ExifData.NONE
            }
            val rotation = orientation.b
            val isFlipped = orientation.a
            val exception1 = catchingSource.m as Exception?
            if (exception1 != null) throw exception1
            options.inMutable = false
            val colorSpace = state.c
            val context = state.a
            val size = state.d
            if (colorSpace != null) options.inPreferredColorSpace = colorSpace
            options.inPremultiplied = state.h
            var config = state.b
            // A flip or rotation is later drawn through a Canvas, so a missing or HARDWARE config
            // is swapped for ARGB_8888.
            if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) config = Bitmap.Config.ARGB_8888
            // When g is set, a JPEG bound for ARGB_8888 is decoded as RGB_565 instead.
            if (state.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") config = Bitmap.Config.RGB_565
            // A source reported as RGBA_F16 keeps that config unless HARDWARE was requested.
            options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
            val metadata = source.a()
            // A resource at original size is scaled by density alone: from the resource's density
            // to the screen's.
            if (metadata is coil.decode.ResourceMetadata && size == coil.size.Size.ORIGINAL) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.e
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val bitmapWidth = options.outWidth
                if (bitmapWidth > 0) {
                    val bitmapHeight = options.outHeight
                    if (bitmapHeight > 0) {
                        // For 90 or 270 degrees, width and height are swapped so that sizes are
                        // compared in the orientation that is finally displayed.
                        val bitmapWidth2 = if (rotation == 90 || rotation == 270) bitmapHeight else bitmapWidth
                        val bitmapHeight2 = if (rotation != 90 && rotation != 270) bitmapHeight else bitmapWidth
                        val precision = state.e
                        val isOriginal = size == coil.size.Size.ORIGINAL
                        val sizeWidth = if (isOriginal) bitmapWidth2 else size.a.toPx(precision)
                        val sizeHeight = if (isOriginal) bitmapHeight2 else size.b.toPx(precision)
                        // The sample size is a power of two. For a 4000x3000 source and a
                        // 1000x1000 target, the ratios are 4 and 3, which highestOneBit turns into
                        // 4 and 2.
                        val decodeIn = Integer.highestOneBit(bitmapWidth2 / sizeWidth)
                        val decodeOut = Integer.highestOneBit(bitmapHeight2 / sizeHeight)
                        // Branch 0 takes the smaller factor (2) and branch 1 takes the larger (4);
                        // in the example, branch 0 yields a 2000x1500 sample.
                        val isHardUpscale = when (o0.e_2.c(precision)) {
                            0 -> minOf(decodeIn, decodeOut)
                            1 -> maxOf(decodeIn, decodeOut)
                            else -> throw kotlin.NoWhenBranchMatchedException()
                        }
                        // When the target is larger than the source, the factor is 0, so it is
                        // clamped to 1 and nothing is subsampled.
                        val sampleSize = if (isHardUpscale < 1) 1 else isHardUpscale
                        options.inSampleSize = sampleSize
                        val sampleInSize = bitmapWidth2.toDouble() / sampleSize.toDouble()
                        val sampleOutSize = bitmapHeight2.toDouble() / sampleSize.toDouble()
                        val sizeRatio = sizeWidth.toDouble() / sampleInSize
                        val ratioF = sizeHeight.toDouble() / sampleOutSize
                        // Continuing the example with sample 2: the ratios are 1000/2000 = 0.5 and
                        // 1000/1500 ≈ 0.667. Branch 0 takes 0.667 and branch 1 takes 0.5.
                        var decodeRatio = when (o0.e_2.c(precision)) {
                            0 -> Math.max(sizeRatio, ratioF)
                            1 -> Math.min(sizeRatio, ratioF)
                            else -> throw kotlin.NoWhenBranchMatchedException()
                        }
                        // With f set, the ratio is capped at 1.0, so the decode never scales up.
                        if (state.f && decodeRatio > 1.0) decodeRatio = 1.0
                        val isScaled = decodeRatio == 1.0
                        options.inScaled = !isScaled
                        if (!isScaled) {
                            if (decodeRatio > 1.0) {
                                // BitmapFactory scales by inTargetDensity divided by inDensity,
                                // and pinning one side to Int.MAX_VALUE keeps the ratio as precise
                                // as an int pair allows.
                                options.inDensity = (Int.MAX_VALUE / decodeRatio).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * decodeRatio).roundToInt()
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // use() closes the buffered source after the full decode, whether it succeeds or
            // throws.
            var bitmap = bufferedSource.use { stream ->
                BitmapFactory.decodeStream(cm.i(stream, 1), null, options)
            }
            val exception2 = catchingSource.m as Exception?
            if (exception2 != null) throw exception2
            // A null result means BitmapFactory could not decode the data, and it is turned into
            // an exception.
            if (bitmap == null) throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            // The decoded bitmap is tagged with the display density, so drawing does not rescale
            // it again.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotation > 0) {
                // The flip and rotation are both about the bitmap's centre; the flip is applied
                // first.
                val drawPosition = Matrix()
                val displacementX = bitmap.width / 2.0f
                val displacementY = bitmap.height / 2.0f
                if (isFlipped) drawPosition.postScale(-1.0f, 1.0f, displacementX, displacementY)
                if (rotation > 0) drawPosition.postRotate(rotation.toFloat(), displacementX, displacementY)
                val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                drawPosition.mapRect(bounds)
                // Rotating about the centre can push the content off-canvas. For example, a 100x50
                // bitmap turned 90 degrees maps to left 25, top -25, so the translation moves it
                // back to the origin inside a 50x100 target.
                if (bounds.left != 0.0f || bounds.top != 0.0f) drawPosition.postTranslate(-bounds.left, -bounds.top)
                val bmp2 = if (rotation == 90 || rotation == 270) {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(bmp2).drawBitmap(bitmap, drawPosition, coil.decode.ExifUtils.b)
                // The source bitmap is recycled once it has been drawn into the new one, so it
                // must not be used after this line.
                bitmap.recycle()
                bitmap = bmp2
            }
            val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
            // The result is marked as sampled or scaled whenever either inSampleSize or inScaled
            // reduced or changed the pixels.
            coil.decode.DecodeResult(bitmapDrawable, options.inSampleSize > 1 || options.inScaled)
        }

        // Resolves a SharedPreferences instance for this qualifier through the object returned by
        // sk.a_2.s(), with no parameters.
        20 -> (data as org.koin.core.qualifier.StringQualifier).let { parameters ->
            sk.a_2.s().a.b.a(parameters, SharedPreferences::class, null)
        }

        21 -> data as androidx.compose.ui.text.AnnotatedString
        22 -> (data as ContextMenuState).let {
            it.close()
            Unit
        }

        23 -> (data as LegacyTextFieldState).d()
        24 -> (data as Orientation).let {
            androidx.compose.foundation.text.TextFieldScrollerPosition(it, 0.0f)
        }

        25 -> (data as androidx.compose.ui.unit.IntRect).let {
            val value = it.c()
            androidx.compose.ui.unit.IntOffset(value)
        }

        26 -> (data as androidx.constraintlayout.compose.Measurer).let {
            // e must be set before this runs; otherwise it fails with the same exception an unset
            // lateinit property would raise.
            val d = it.e ?: throw UninitializedPropertyAccessException("lateinit property density has not been initialized")
            val j3VInterface = androidx.constraintlayout.compose.State(d)
            j3VInterface
        }

        27 -> (data as androidx.credentials.CredentialManagerCallback<Any?, Any?>).let {
            // Reports clear-credential as unsupported through the callback's c, instead of
            // throwing.
            it.c(androidx.credentials.exceptions.ClearCredentialUnsupportedException("androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION", "Your device doesn't support credential manager"))
            Unit
        }

        28 -> (data as androidx.credentials.CredentialManagerCallback<Any?, Any?>).let {
            // Same as the previous branch, but for a get-credential request.
            it.c(androidx.credentials.exceptions.GetCredentialUnsupportedException("androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", "Your device doesn't support credential manager" as CharSequence))
            Unit
        }

        else -> (data as kotlin.ByteArray).let {
            // Reached for any caseIndex outside 0 to 28; data must then be a ByteArray, which is
            // written through n8.a_2.R and read back via e().
            val imageBytesWriteStream = xj.c_2()
            try {
                n8.a_2.R(imageBytesWriteStream, it)
                val bytes = imageBytesWriteStream.e()
                bytes
            } catch (e: Throwable) {
                // On failure the stream is closed before the original error is rethrown.
                imageBytesWriteStream.close()
                throw e
            }
        }
    }
}
