/*
 * Wraps Glide requests for ImageViews and bitmap callbacks in static helpers on the companion
 * object. Most public loaders first check the view and url. They then build RequestOptions (decode
 * format, size override, crop, circle or blur transform, placeholder) and pass them to loadPlain,
 * which cross-fades and reports success or failure to an optional onResult, or to loadWithThumb.
 * Urls that contain the scalable key are first requested as a variant with a scale tag inserted
 * before the extension. When that request fails with a FileNotFoundException root cause, a second
 * request loads the unscaled url. Bitmap loaders deliver results through BitmapCallback or a
 * lambda, resizing through BitmapScaler where needsResize reports true.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition as ResourceTransition
import jp.wasabeef.glide.transformations.BlurTransformation
import co.elvovik.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import java.io.FileNotFoundException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.Target as ImageTarget
import com.bumptech.glide.request.target.CustomTarget as SizedTarget
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as DrawableTransitions
import app.util.BitmapUtils.Companion as BitmapScaler

/**
 * Holds no state of its own; every helper lives in the companion and builds fresh RequestOptions
 * on each call.
 */
class ImageLoader {

    /**
     * onBitmap receives null when a thumbnail load fails for any reason other than a missing scaled file.
     */
    interface BitmapCallback {
        fun onBitmap(bitmap: Bitmap?)
    }

    companion object DEFAULT {

        /**
         * override with a single value asks Glide for a square size by size decode, so a size of
         * 96 requests 96x96.
         */
        private fun withSize(options: RequestOptions, size: Int): RequestOptions =
            options.override(size)

        /**
         * Used by the center-crop loaders, which keep the alpha channel.
         */
        private fun argbOptions(): RequestOptions =
            RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)

        /**
         * Used by the circle loaders and loadUri; RGB_565 halves memory per pixel but carries no
         * alpha channel.
         */
        private fun rgb565Options(): RequestOptions =
            RequestOptions().format(DecodeFormat.PREFER_RGB_565)

        // Inserts the scale tag in front of the file extension.
        private fun appendScaleSuffix(url: String?, scale: String): String {
            if (url == null) return ""
            // For "img/photo.jpg" with "-M", index is the last dot, front is "img/photo" and ext
            // is ".jpg", giving "img/photo-M.jpg". A null url yields "" and a url with no dot
            // comes back unchanged.
            val index = url.lastIndexOf(".")
            if (index == -1) return url
            val ext = url.substring(index, url.length)
            val front = url.substring(0, index)
            return "$front$scale$ext"
        }

        // Only urls containing this key are loaded in a scaled variant.
        private fun isScalableUrl(url: String): Boolean =
            url.contains("spoon")

        /**
         * Retry path for loadThumbnail once the scaled variant is missing. It loads the given url
         * through scheduleAction(50L) with CircleCrop only, with no centerCrop and no size, into a
         * CustomTarget built with no size, so Glide decodes at original size. A bitmap for which
         * needsResize reports true is passed to resize with 1280 before it reaches the callback.
         */
        private fun loadEmptyThumb(glide: RequestManager, url: String, callback: BitmapCallback) {
            scheduleAction(50L) {
                glide.asBitmap().load(url)
                    .apply(RequestOptions().transform(CircleCrop()))
                    .into(object : SizedTarget<Bitmap>() {
                        override fun onLoadCleared(resolvedDrawable: Drawable?) {
                        }

                        override fun onResourceReady(resource: Bitmap, glideAnimation: ResourceTransition<in Bitmap>?) {
                            val scaler = BitmapScaler
                            val dimension = 1280
                            var bitmap = resource
                            if (scaler.needsResize(resource.width, resource.height)) {
                                bitmap = scaler.resize(resource, dimension, false)
                            }
                            callback.onBitmap(bitmap)
                        }
                    })
            }
        }

        /**
         * ARGB_8888 with centerCrop through loadPlain without onResult; a null view or empty url
         * leaves the view untouched.
         */
        fun loadCenterCrop(glide: RequestManager?, view: ImageView?, url: String?) {
            if (view == null || url.isNullOrEmpty()) return
            val options = argbOptions().centerCrop()
            loadPlain(glide, view, url, options, null)
        }

        fun loadWithColor(glide: RequestManager?, view: ImageView?, url: String?, color: Int) {
            if (view == null || url.isNullOrEmpty()) return

            val options = argbOptions().centerCrop()
                .placeholder(ColorDrawable(color))
            // A scalable url is loaded as is, not as a scaled variant, and without cross-fade or
            // listener; other urls get the cross-fade from loadPlain.
            if (isScalableUrl(url)) {
                glide?.load(url)?.apply(options)?.into(view)
            } else {
                loadPlain(glide, view, url, options, null)
            }
        }

        /**
         * The target asks Glide for at most 1280x1280, and the result is then checked again with
         * needsResize. action is invoked only from onResourceReady, so a failed load calls
         * nothing.
         */
        fun loadBitmap(glide: RequestManager?, uri: Uri?, action: (Bitmap?) -> Unit) {
            if (glide == null || uri == null) return

            glide.asBitmap().load(uri).into(object : SizedTarget<Bitmap>(1280, 1280) {
                override fun onLoadCleared(errorDrawable: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, glideAnimation: ResourceTransition<in Bitmap>?) {
                    val scaler = BitmapScaler
                    val dimension = 1280
                    var bitmap = resource
                    if (scaler.needsResize(resource.width, resource.height)) {
                        bitmap = scaler.resize(resource, dimension, false)
                    }
                    action.invoke(bitmap)
                }
            })
        }

        /**
         * Scalable urls are requested with the "-M" tag. The decode goes into a size by size
         * target with centerCrop, and a success reaches listener through that target's
         * onResourceReady.
         */
        fun loadThumbnail(glide: RequestManager?, url: String?, size: Int, listener: BitmapCallback) {
            if (glide == null || url.isNullOrEmpty()) return

            var requestBuilder = if (isScalableUrl(url)) {
                glide.asBitmap().load(appendScaleSuffix(url, "-M"))
            } else {
                glide.asBitmap().load(url)
            }
            requestBuilder = requestBuilder
                .apply(RequestOptions().centerCrop())
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any, target: ImageTarget<Bitmap>, isFirstResource: Boolean): Boolean {
                        if (e != null) {
                            val rootCauses = e.rootCauses
                            // Only a missing scaled file is retried, through loadEmptyThumb with the
                            // unscaled url. Every other failure, including a null exception, reports null
                            // to the listener.
                            if (isScalableUrl(url) && rootCauses.isNotEmpty() && rootCauses[0] is FileNotFoundException) {
                                loadEmptyThumb(glide, url, listener)
                            } else {
                                listener.onBitmap(null)
                            }
                        } else {
                            listener.onBitmap(null)
                        }
                        // Returning false lets Glide also pass the failure to the target, whose
                        // onLoadFailed is not overridden, so the listener above is the only one
                        // that reports it.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: ImageTarget<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Returning false lets the request continue to the target below, which
                        // delivers the bitmap.
                        return false
                    }
                })
            requestBuilder.into(object : SizedTarget<Bitmap>(size, size) {
                override fun onLoadCleared(errorDrawable: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, glideAnimation: ResourceTransition<in Bitmap>?) {
                    listener.onBitmap(resource)
                }
            })
        }

        /**
         * getAppDrawable(resId) is passed as the model and blurred with BlurTransformation(25, 15)
         * as the only bitmap transform.
         */
        fun loadBlurredRes(glide: RequestManager?, view: ImageView?, resId: Int) {
            if (view == null) return
            val options = RequestOptions.bitmapTransform(BlurTransformation(25, 15))
            glide?.load(getAppDrawable(resId))?.apply(options)?.into(view)
        }

        fun loadBlurredUrl(glide: RequestManager?, view: ImageView?, url: String?) {
            if (view == null || url.isNullOrEmpty()) return
            val options = RequestOptions.bitmapTransform(BlurTransformation(25, 15))
            // As in loadWithColor, scalable urls are loaded as is without cross-fade, while the
            // rest go through loadPlain.
            if (isScalableUrl(url)) {
                glide?.load(url)?.apply(options)?.into(view)
            } else {
                loadPlain(glide, view, url, options, null)
            }
        }

        fun loadBlurredPlaceholder(glide: RequestManager?, view: ImageView?, url: String?, resId: Int) {
            if (view == null) return
            val options = RequestOptions.bitmapTransform(BlurTransformation(25, 15))
            // Unlike the other loaders, a null or blank url does not return early: it falls back
            // to the resource drawable. A url of only spaces therefore counts as missing here,
            // while isNullOrEmpty elsewhere would load it as a url.
            glide?.load(if (url.isNullOrBlank()) getAppDrawable(resId) else url)?.apply(options)?.into(view)
        }

        fun loadSimple(glide: RequestManager?, view: ImageView?, url: String?) {
            if (view == null || url.isNullOrEmpty()) return
            // No options, transition or listener; Glide uses its defaults for the view.
            glide?.load(url)?.into(view)
        }

        /**
         * Loads url into view; placeholderRes (-1 for none) shows while it loads, when it fails and
         * when url is empty.
         */
        fun load(glide: RequestManager?, view: ImageView?, url: String?, placeholderRes: Int = -1) {
            // -1 is the sentinel for no placeholder, so a null or empty url with -1 leaves the
            // view as it was.
            if (view == null) return
            if (url.isNullOrEmpty()) {
                if (placeholderRes != -1) view.setImageResource(placeholderRes)
                return
            }
            val request = glide?.load(url) ?: return
            // With a real placeholderRes, the same drawable is shown while loading and again as
            // the error image if the request fails.
            if (placeholderRes == -1) request.into(view) else request.placeholder(placeholderRes).error(placeholderRes).into(view)
        }

        fun load(glide: RequestManager?, view: ImageView?, resId: Int) {
            if (view == null) return
            glide?.load(resId)?.into(view)
        }

        /**
         * Thin aliases; loadBackground applies loadCenterCrop's ARGB centerCrop path, and the
         * other two forward to the matching load overload.
         */
        fun loadImageUrl(glide: RequestManager?, view: ImageView?, url: String?, placeholderRes: Int) =
            load(glide, view, url, placeholderRes)

        fun loadImageRes(glide: RequestManager?, view: ImageView?, resId: Int) = load(glide, view, resId)

        fun loadBackground(glide: RequestManager?, view: ImageView?, url: String?) = loadCenterCrop(glide, view, url)

        /**
         * loadCircle with the default profile placeholder.
         */
        fun loadCircleDefault(
            glide: RequestManager,
            targetView: ImageView?,
            imagePath: String?,
            size: Int,
            placeholderRes: Int = R.drawable.ic_img_profile_empty_large
        ) = loadCircle(glide, targetView, imagePath, size, placeholderRes)

        /**
         * Only a cross-fade is added, with no size, crop or placeholder.
         */
        fun loadFadeIn(glide: RequestManager?, view: ImageView?, url: String?) {
            if (view == null || url.isNullOrEmpty()) return
            glide?.load(url)?.transition(DrawableTransitions.withCrossFade())?.into(view)
        }

        fun loadUri(glide: RequestManager, ivImage: ImageView, uri: Uri?, size: Int, placeholderRes: Int = R.drawable.profile_no_img_90) {
            // A null uri shows the placeholder at once without starting a request.
            if (uri == null) {
                ivImage.setImageResource(placeholderRes)
                return
            }
            // Same RGB_565, size and CircleCrop recipe as loadCircle, with the placeholder only
            // for the loading phase; no error drawable is set.
            val glideOptions = withSize(rgb565Options(), size)
                .transform(CircleCrop())
                .placeholder(placeholderRes)

            glide.load(uri)
                .transition(DrawableTransitions.withCrossFade())
                .apply(glideOptions)
                .into(ivImage)
        }

        /**
         * An empty url sets the placeholder, through a safe call on view, and returns without
         * touching onResult. Scalable urls request the tagScale variant first, with the plain url
         * kept as the fallback for loadWithThumb.
         */
        fun loadCircle(glide: RequestManager, view: ImageView?, url: String?, size: Int, placeholderRes: Int = R.drawable.ic_img_profile_empty_large, tagScale: String = "-M", onResult: ((Boolean) -> Unit)? = null) {
            if (url.isNullOrEmpty()) {
                view?.setImageResource(placeholderRes)
                return
            }
            val options = withSize(rgb565Options(), size)
                .fitCenter()
                .transform(CircleCrop())

            if (isScalableUrl(url)) {
                loadWithThumb(glide, view, url, appendScaleSuffix(url, tagScale), options, placeholderRes, onResult)
            } else {
                loadPlain(glide, view, url, options, onResult)
            }
        }

        fun loadCircleAuto(
            glide: RequestManager,
            view: ImageView?,
            url: String?,
            size: Int,
            onResult: ((Boolean) -> Unit)?
        ) {
            // -1 makes the fallback in loadWithThumb load without a placeholder.
            val placeholderRes = -1
            val options = withSize(rgb565Options(), size)
                .fitCenter()
                .transform(CircleCrop())

            // A null url matches no branch and does nothing. An empty string is not scalable, so
            // it goes to loadPlain.
            when {
                url != null && isScalableUrl(url) -> {
                    loadWithThumb(glide, view, url, appendScaleSuffix(url, "-M"), options, placeholderRes, onResult)
                }
                url != null -> {
                    loadPlain(glide, view, url, options, onResult)
                }
            }
        }

        fun loadImage(
            glide: RequestManager?,
            view: ImageView?,
            url: String?,
            size: Int = -1
        ) {
            // Uses the "-L" tag rather than "-M". The default size of -1 skips override, while a
            // size of 300 becomes override(300).
            if (url.isNullOrEmpty()) return
            val placeholderRes = -1
            val options = if (size == -1) RequestOptions() else withSize(RequestOptions(), size)
            when {
                isScalableUrl(url) -> {
                    loadWithThumb(glide, view, url, appendScaleSuffix(url, "-L"), options, placeholderRes, null)
                }
                else -> {
                    loadPlain(glide, view, url, options, null)
                }
            }
        }

        /**
         * Requests thumbUrl first with cross-fade and options; placeholderRes is applied only to
         * the fallback request, not to this one.
         */
        private fun loadWithThumb(
            glide: RequestManager?,
            view: ImageView?,
            url: String?,
            thumbUrl: String?,
            options: RequestOptions,
            placeholderRes: Int,
            onResult: ((Boolean) -> Unit)?
        ) {
            if (view == null) return

            glide?.load(thumbUrl)
                ?.transition(DrawableTransitions.withCrossFade())
                ?.apply(options)
                ?.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>?, isFirstResource: Boolean): Boolean {
                        if (e != null) {
                            val rootCauses = e.rootCauses
                            // Falls back to the unscaled url when the scaled one is missing.
                            if (rootCauses.isNotEmpty() && rootCauses[0] is FileNotFoundException) {
                                // The fallback request has no listener, so its outcome never
                                // reaches onResult.
                                scheduleAction(50L) {
                                    if (placeholderRes == -1) {
                                        glide.load(url)
                                            .apply(options)
                                            .into(view)
                                    } else {
                                        glide.load(url)
                                            .apply(options.placeholder(placeholderRes))
                                            .into(view)
                                    }
                                }
                            }
                        }
                        // Runs for every failure of the first request, including those followed by
                        // a fallback, so onResult(false) does not mean the view stays empty.
                        onResult?.invoke(false)
                        // Returning false leaves Glide's normal failure handling on the view in
                        // place.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: ImageTarget<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        onResult?.invoke(true)
                        return false
                    }
                })
                ?.into(view)
        }

        /**
         * Shared end point for most loaders: cross-fade, a listener that maps success to true and
         * failure to false, then the caller's options. A null view or null glide starts nothing
         * and never calls onResult.
         */
        private fun loadPlain(
            glide: RequestManager?,
            view: ImageView?,
            url: String?,
            options: RequestOptions,
            onResult: ((Boolean) -> Unit)?
        ) {
            if (view == null) return
            glide?.load(url)
                ?.transition(DrawableTransitions.withCrossFade())
                ?.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>?, isFirstResource: Boolean): Boolean {
                        onResult?.invoke(false)
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: ImageTarget<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        onResult?.invoke(true)
                        return false
                    }
                })
                ?.apply(options)
                ?.into(view)
        }
    }
}
