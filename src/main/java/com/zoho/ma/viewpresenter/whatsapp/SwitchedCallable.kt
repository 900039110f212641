/*
 * Runs one of several unrelated zero-argument actions picked by kind, and casts payload to
 * whatever type that branch needs, so a payload of the wrong type fails with ClassCastException at
 * that cast. Most short branches hand the cast payload to a helper and return its result. The long
 * branches build classpath roots from a resource loader, decode an SVG at a computed size, size a
 * memory cache from the device's memory class, and decode a bitmap with sampling, scaling and EXIF
 * orientation. Each call stands alone, and the instance holds no state beyond kind and payload.
 */
package com.zoho.ma.viewpresenter.whatsapp

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.widget.TextView
import com.drararex.core.data.DataSet
import com.drararex.core.jsonparser.helper.ChartUtils
import com.zoho.ma.components.WhatsappHeaderView
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignListFragment
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappReportSummaryFragment
import java.io.File
import java.net.URI
import java.util.Collections
import coil3.Extras
import coil3.asImage
import coil3.getExtra
import coil3.request.allowRgb565
import coil3.request.bitmapConfig
import coil3.request.colorSpace
import coil3.request.maxBitmapSize
import coil3.request.premultipliedAlpha
import coil3.svg.css
import kotlin.math.roundToInt
import okio.Path.Companion.toOkioPath
import okio.buffer

class SwitchedCallable(val kind: Int, val payload: Any?) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Kinds 0 to 3 hand the cast payload to a static helper and return whatever that helper
     * returns.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> WhatsappContentHelper.adjustFooterMargins(payload as TextView)
        1 -> WhatsappHeaderPageClient.resizeImageWebView(payload as WhatsappHeaderView)
        2 -> WhatsappCampaignListFragment.onInternetAvailable(payload as WhatsappCampaignListFragment)
        3 -> WhatsappReportSummaryFragment.resolveUserLocale(payload as WhatsappReportSummaryFragment)
        4 -> {
            // Both lists below are built from this loader's p and t fields and then joined, with
            // directory roots first and jar roots after them.
            val loader = payload as okio.internal.ResourceFileSystem
            val classLoader = loader.p
            val tag = loader.t

            // Classpath directories.
            val nonJar = run {
                // Only URLs with the file protocol turn into entries here; a URL on any other
                // protocol gives no element.
                val urls = classLoader.getResources("")
                val out = ArrayList<kotlin.Pair<*, *>>()
                for (url in Collections.list(urls)) {
                    val resource: kotlin.Pair<*, *>? = if (url.protocol == "file") {
                        // Going through toURI lets escaped characters in the URL, such as %20,
                        // decode into a real file path.
                        val dir = File(url.toURI()).toOkioPath()
                        kotlin.Pair(tag, dir)
                    } else null
                    if (resource != null) out.add(resource)
                }
                out
            }

            // Classpath jars, found through their manifests.
            val jar = run {
                // Each jar on the classpath exposes a manifest, so this finds one URL per such
                // jar; a directory that holds a manifest gives a file: URL and is dropped by the
                // jar:file: check below.
                val urls = classLoader.getResources("META-INF/MANIFEST.MF")
                val out = ArrayList<kotlin.Pair<*, *>>()
                for (url in Collections.list(urls)) {
                    val resource: kotlin.Pair<*, *>? = run {
                        val path = url.toString()
                        if (!path.startsWith("jar:file:", false)) null else {
                            // A URL with no ! does not point inside an archive, so it gives no
                            // element.
                            val bangIndex = path.lastIndexOf("!")
                            if (bangIndex == -1) null else {
                                // For jar:file:/libs/a.jar!/META-INF/MANIFEST.MF, substring(4,
                                // bangIndex) removes the jar: prefix and leaves file:/libs/a.jar,
                                // which is opened as a zip.
                                val jarFileUrl = URI.create(path.substring(4, bangIndex))
                                val displayName = okio.internal.openZip(File(jarFileUrl).toOkioPath(), tag, dm.f_2(0))
                                kotlin.Pair(displayName, okio.internal.ResourceFileSystem.v)
                            }
                        }
                    }
                    if (resource != null) out.add(resource)
                }
                out
            }

            // The result is one List of Pairs, and it is empty when neither lookup finds anything.
            nonJar + jar
        }
        5 -> (payload as coil3.RealImageLoader).a.e.value as coil3.memory.MemoryCache
        6 -> ChartUtils.dataSetToJson(payload as DataSet)
        7 -> {
            val request = payload as coil3.svg.SvgDecoder
            with(request) {
                // Parse the SVG document.
                val source = a.source()
                // use closes the source whether parsing returns or throws, so every later step
                // works only on the parsed document.
                val svg: coil3.svg.internal.AndroidSvg = source.use { c.a(it) }
                val document = svg.m as com.caverock.androidsvg.SVG
                // A document with no root element can't be sized or drawn, so decoding stops here
                // with IllegalArgumentException.
                val root = document.m as com.caverock.androidsvg.SVG.Svg?
                    ?: throw IllegalArgumentException("SVG document is empty")
                // rootBounds stays null when the root has no view box, and that null passes
                // through aspectRatio into both the size choice and the view-box fallback below.
                val rootBounds = root.o?.let { RectF(it.b, it.c, it.c(), it.d()) }

                // Determine the SVG view box.
                val aspectRatio = rootBounds?.let { m8.d_2(it.left, it.top, it.right, it.bottom) }

                // Determine the size of the output bitmap.
                var srcWidth: Float
                var srcHeight: Float
                // The view box is used only when e is true and a box exists; otherwise the
                // document's own width and height are read, and the checks below allow those to be
                // zero or negative.
                if (e && aspectRatio != null) {
                    // Use the view box.
                    srcWidth = aspectRatio.c - aspectRatio.a
                    srcHeight = aspectRatio.d - aspectRatio.b
                } else {
                    // Use the SVG document's width/height.
                    srcWidth = document.v().d
                    srcHeight = document.v().e
                }
                // The multiplier is applied only when b.b equals Size.c, and only to positive
                // sides, so a missing size stays non-positive and falls back to 512 below.
                if (b.b == coil3.size.Size.c) {
                    // Scale the source size by the multiplier for this context.
                    val multiplier = (d.invoke(b.a) as Number).toFloat()
                    if (srcWidth > 0) srcWidth *= multiplier
                    if (srcHeight > 0) srcHeight *= multiplier
                }
                // A non-positive source side becomes 512 pixels, so a document with no size still
                // gets a bitmap; for example, width 0 and height 40 give 512 x 40 before
                // computeDstSize.
                val dstWidth = if (srcWidth > 0) srcWidth.roundToInt() else 512
                val dstHeight = if (srcHeight > 0) srcHeight.roundToInt() else 512
                val dstSize = coil3.decode.DecodeUtils.computeDstSize(dstWidth, dstHeight, b.b, b.c, b.getExtra(Extras.Key.maxBitmapSize) as coil3.size.Size)
                // computeDstSize packs the width into the high 32 bits and the height into the low 32 bits.
                var outWidth = (dstSize shr 32).toInt()
                var outHeight = (dstSize and 0xffffffffL).toInt()

                // Calculate the size of the bounds and the bitmap.
                if (srcWidth > 0 && srcHeight > 0) {
                    // For a 100 x 50 source and a 300 x 300 output, the scales are 3 and 6;
                    // ordinal 0 takes 6 and gives 600 x 300, and ordinal 1 takes 3 and gives 300 x
                    // 150.
                    val widthScale = outWidth / srcWidth
                    val heightScale = outHeight / srcHeight
                    val scale = when (b.c.ordinal) {
                        0 -> maxOf(widthScale, heightScale)
                        1 -> minOf(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // Calculate the width/height of the bitmap based on the scale.
                    outWidth = (scale * srcWidth).toInt()
                    outHeight = (scale * srcHeight).toInt()

                    // Set the view box if it is not explicitly set.
                    if (aspectRatio == null) {
                        // The unscaled source size becomes the box, which gives the renderer a
                        // user-space area to stretch over the 100% width and height set below.
                        root.o = com.caverock.androidsvg.SVG.Box(0f, 0f, srcWidth - 0f, srcHeight - 0f)
                    }
                }

                // Always fill the output bitmap.
                root.r = com.caverock.androidsvg.SVGParser.parseLength("100%")
                root.s = com.caverock.androidsvg.SVGParser.parseLength("100%")

                // Apply the custom CSS, if any.
                val css = b.getExtra(Extras.Key.css) as String?
                if (css != null) {
                    // Custom CSS replaces svg.p with new render options that carry the parsed
                    // rules; with no CSS, whatever svg.p already held, null included, is used as
                    // it is.
                    val style = com.caverock.androidsvg.RenderOptions(8)
                    style.m = com.caverock.androidsvg.CSSParser(2).parseRuleset(com.caverock.androidsvg.CSSParser.CSSTextScanner(css).also { it.skipWhitespace() })
                    svg.p = style
                }
                val rendered = svg.p as com.caverock.androidsvg.RenderOptions?

                // Render the SVG.
                val output: coil3.Image = coil3.svg.SvgImage(document, rendered, outWidth, outHeight).let { painter ->
                    if (!f) {
                        // When f is false, the SvgImage itself is returned at the computed size;
                        // otherwise it is drawn once into a new ARGB_8888 bitmap, and that bitmap
                        // is returned.
                        painter
                    } else {
                        val bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
                        painter.c(Canvas(bitmap))
                        coil3.BitmapImage(bitmap)
                    }
                }
                // f becomes the second DecodeResult value, so that value is true exactly when a
                // bitmap was rasterized here.
                coil3.decode.DecodeResult(output, f)
            }
        }
        8 -> k6.c_2(1, payload as ua.a_2)
        // Builds a read-only map holding only the one pair in payload.
        9 -> kotlin.collections.mapOf(payload as kotlin.Pair<*, *>)
        10 -> {
            val context = (payload as coil3.ImageLoader.Builder).a as Context
            // Use a smaller share of memory on low-RAM devices.
            var percent = 0.2
            try {
                // Any failure here, a null service included, keeps the 20% default.
                if (context.getSystemService(ActivityManager::class.java)!!.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
            }
            require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }

            // The same weak cache instance goes to both the strong cache and the outer cache, so
            // the two share it.
            val config = coil3.memory.RealWeakMemoryCache(0)
            // 256 is the memory class used when the ActivityManager lookup below fails.
            var memoryClass = 256
            try {
                val manager = context.getSystemService(ActivityManager::class.java)!!
                // 0x100000 is the large heap application flag.
                memoryClass = if (context.applicationInfo.flags and 0x100000 != 0) {
                    manager.largeMemoryClass
                } else {
                    manager.memoryClass
                }
            } catch (e: Exception) {
            }
            // memoryClass is in megabytes, so it is turned into bytes before the share is taken;
            // with the 256 fallback and 20%, 0.2 * 268435456 truncates to 53687091 bytes.
            val maxSize = (percent * (memoryClass * 1048576L)).toLong()
            coil3.memory.RealMemoryCache(
                coil3.memory.RealStrongMemoryCache(maxSize, config),
                config,
            )
        }
        // Returns the payload unchanged.
        11 -> payload
        else -> {
            // Any kind not listed above, negative ones included, decodes with BitmapFactory in two
            // passes: a bounds-only pass that picks sampling and scaling, then the full decode.
            val request = payload as coil3.decode.BitmapFactoryDecoder
            with(request) {
                val options = BitmapFactory.Options()
                val context = b.a
                val source = (d as coil3.decode.ImageSource).source()
                // After each pass over the stream, any Exception held in exceptionSource.m is
                // thrown, so decoding does not carry on past a failed read.
                val exceptionSource = coil3.decode.BitmapFactoryDecoder.ExceptionCatchingSource(source, 1)
                val imageSource = exceptionSource.buffer()

                // Decode the image bounds.
                options.inJustDecodeBounds = true
                // peek reads ahead without consuming the buffer, so the same bytes stay available
                // for the EXIF read and the final decode.
                BitmapFactory.decodeStream(imageSource.peek().inputStream(), null, options)
                (exceptionSource.m as Exception?)?.let { throw it }
                options.inJustDecodeBounds = false

                // Only these formats are checked for an EXIF orientation.
                val mimeType = options.outMimeType
                val exifData = when {
                    mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                        mimeType == "image/heic" || mimeType == "image/heif") -> {
                        // Read the orientation information from EXIF.
                        val exif = androidx.exifinterface.media.ExifInterface(coil3.decode.ExifInterfaceInputStream(imageSource.peek().inputStream(), 1))
                        val exifOrientation = exif.c()
                        // Each flipped orientation is handled as a horizontal flip plus a
                        // rotation: FLIP_HORIZONTAL is the flip alone, FLIP_VERTICAL adds 180,
                        // TRANSVERSE adds 90 and TRANSPOSE adds 270.
                        val isFlipped = exifOrientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL ||
                            exifOrientation == ExifInterface.ORIENTATION_TRANSVERSE ||
                            exifOrientation == ExifInterface.ORIENTATION_FLIP_VERTICAL ||
                            exifOrientation == ExifInterface.ORIENTATION_TRANSPOSE
                        val rotationDegrees = when (exif.c()) {
                            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
                            ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_270 -> 270
                            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSVERSE -> 90
                            else -> 0
                        }
                        coil3.decode.ExifData(rotationDegrees, isFlipped)
                    }
                    else -> {
                        coil3.decode.ExifData.c
                    }
                }
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a
                (exceptionSource.m as Exception?)?.let { throw it }

                val isValid = options.outWidth > 0 && options.outHeight > 0
                if (isValid) {
                    // Decode the image using inSampleSize and inScaled.
                    val srcWidth = if (rotationDegrees == 90 || rotationDegrees == 270) options.outHeight else {
                        options.outWidth
                    }
                    val srcHeight = if (rotationDegrees == 90 || rotationDegrees == 270) options.outWidth else {
                        options.outHeight
                    }

                    // Calculate the max width and height.
                    val dstSize = coil3.decode.DecodeUtils.computeDstSize(srcWidth, srcHeight, b.b, b.c, b.getExtra(Extras.Key.maxBitmapSize) as coil3.size.Size)
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()

                    // Calculate the scaling factor based on the sample size.
                    val widthFactor = java.lang.Integer.highestOneBit(srcWidth / dstWidth)
                    val heightFactor = java.lang.Integer.highestOneBit(srcHeight / dstHeight)
                    val factor = when (b.c.ordinal) {
                        0 -> minOf(widthFactor, heightFactor)
                        1 -> maxOf(widthFactor, heightFactor)
                        else -> throw NoWhenBranchMatchedException()
                    }.coerceAtLeast(1)
                    options.inSampleSize = factor

                    // Calculate the fractional scaling to apply to the bitmap to fit the target size exactly.
                    val sampledWidth = srcWidth / factor.toDouble()
                    val sampledHeight = srcHeight / factor.toDouble()
                    // For a 3000 x 4000 source and a 1000 x 1000 target, ordinal 0 samples by 2 to
                    // 1500 x 2000 and scales by max(0.667, 0.5) = 0.667; ordinal 1 samples by 4 to
                    // 750 x 1000 and gets min(1.333, 1.0) = 1.0, so no scaling.
                    var scalingMultiplier = when (b.c.ordinal) {
                        0 -> maxOf(dstWidth / sampledWidth, dstHeight / sampledHeight)
                        1 -> minOf(dstWidth / sampledWidth, dstHeight / sampledHeight)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With INEXACT precision, the image is never enlarged past its sampled size.
                    if (b.d == coil3.size.Precision.INEXACT && scalingMultiplier > 1.0) {
                        scalingMultiplier = 1.0
                    }

                    // Scale the decoded bitmap if the input size does not match the requested size.
                    options.inScaled = scalingMultiplier != 1.0
                    if (options.inScaled) {
                        if (scalingMultiplier > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity, and holding one
                            // side at Int.MAX_VALUE keeps that ratio precise; a multiplier of 0.5
                            // gives an inTargetDensity of about Int.MAX_VALUE / 2.
                            options.inDensity = (Int.MAX_VALUE / scalingMultiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scalingMultiplier).roundToInt()
                        }
                    }
                } else {
                    // Don't scale the image.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                options.inMutable = false
                val colorSpace = b.getExtra(Extras.Key.colorSpace) as ColorSpace?
                if (colorSpace != null) {
                    options.inPreferredColorSpace = b.getExtra(Extras.Key.colorSpace) as ColorSpace
                }
                options.inPremultiplied = b.getExtra(Extras.Key.premultipliedAlpha) as Boolean
                // A rotated or flipped image is later redrawn through a Canvas into a new bitmap,
                // so in that case a missing or HARDWARE config becomes ARGB_8888; otherwise the
                // requested config is kept.
                val requestedConfig = b.getExtra(Extras.Key.bitmapConfig) as Bitmap.Config?
                var safeConfig = when {
                    (isFlipped || rotationDegrees > 0) &&
                        (requestedConfig == null || requestedConfig == Bitmap.Config.HARDWARE) -> Bitmap.Config.ARGB_8888
                    else -> requestedConfig
                }
                // RGB_565 is used only for JPEG, which has no alpha, and only when the allowRgb565
                // option is true and ARGB_8888 would otherwise be used.
                if (b.getExtra(Extras.Key.allowRgb565) as Boolean && safeConfig == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    safeConfig = Bitmap.Config.RGB_565
                }
                options.inPreferredConfig = when {
                    // Keep RGBA_F16 unless a hardware bitmap is requested.
                    options.outConfig == Bitmap.Config.RGBA_F16 && safeConfig != Bitmap.Config.HARDWARE -> {
                        Bitmap.Config.RGBA_F16
                    }
                    else -> {
                        safeConfig
                    }
                }

                // Decode the bitmap.
                var dst: Bitmap = imageSource.use {
                    // use closes the buffered source after the full decode, and any recorded
                    // exception is thrown before the null-bitmap error, so the underlying cause
                    // takes precedence.
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }.also { (exceptionSource.m as Exception?)?.let { throw it } }
                    ?: error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode " +
                        "the image data read from the image source (e.g. network, disk, or memory) as it's not " +
                        "encoded as a valid image format.")
                // Setting the bitmap's density to the screen's means a BitmapDrawable built with
                // these resources does not rescale it again.
                dst.density = context.resources.displayMetrics.densityDpi

                // Apply a matrix transformation if the bitmap has an exif orientation.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    // The flip and the rotation both pivot on the bitmap's centre, which can move
                    // the result off the origin, and mapRect below measures where it ends up.
                    val px = dst.width / 2f
                    val py = dst.height / 2f

                    // Apply a horizontal flip if needed.
                    if (isFlipped) matrix.postScale(-1f, 1f, px, py)

                    // Apply a rotation if needed.
                    if (rotationDegrees > 0) matrix.postRotate(rotationDegrees.toFloat(), px, py)

                    // Apply the matrix transformation to the bounds of the bitmap.
                    val bounds = RectF(0f, 0f, dst.width.toFloat(), dst.height.toFloat())
                    matrix.mapRect(bounds)
                    // A 400 x 300 bitmap turned 90 degrees about (200, 150) maps to left 50, top
                    // -50, so it is translated by (-50, 50) to fill a 300 x 400 output.
                    if (bounds.left != 0f || bounds.top != 0f) {
                        matrix.postTranslate(-bounds.left, -bounds.top)
                    }

                    // Rotate the matrix into a new bitmap.
                    val rotated = when (rotationDegrees) {
                        // A quarter turn swaps the output's width and height, and a null config
                        // falls back to ARGB_8888.
                        90, 270 -> Bitmap.createBitmap(
                            dst.height,
                            dst.width,
                            dst.config ?: Bitmap.Config.ARGB_8888,
                        )
                        else -> Bitmap.createBitmap(
                            dst.width,
                            dst.height,
                            dst.config ?: Bitmap.Config.ARGB_8888,
                        )
                    }
                    Canvas(rotated)
                        .drawBitmap(dst, matrix, coil3.decode.ExifUtils.a)
                    // The unrotated bitmap is recycled once it has been drawn, since only the
                    // rotated copy is returned.
                    dst.recycle()
                    dst = rotated
                }
                val output: coil3.Image = BitmapDrawable(context.resources, dst).asImage(
                )
                // The second value is true when the bitmap was subsampled or density-scaled, so it
                // differs from the image's stored size.
                coil3.decode.DecodeResult(
                    output,
                    options.inSampleSize > 1 || options.inScaled,
                )
            }
        }
    }
}
