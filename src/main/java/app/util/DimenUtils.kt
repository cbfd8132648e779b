package app.util

import android.graphics.drawable.Drawable
import co.elvovik.R
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

/**
 * Sizes in pixels for the screen's density, and size-bound image requests.
 */
object DimenUtils {

    fun dpToPx(dp: Int): Int = dp.dpToPx()

    fun dpToPx(dp: Float): Int = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, android.content.res.Resources.getSystem().displayMetrics).toInt()

    /** A round profile image of [sizePx] pixels; the caller starts it with into(view). */
    fun loadProfile(glide: RequestManager, url: String?, sizePx: Int): RequestBuilder<Drawable> =
        glide.load(url).apply(
            RequestOptions()
                .override(sizePx)
                .circleCrop()
                .placeholder(R.drawable.ic_img_profile_empty_large)
        )

    fun loadImage(glide: RequestManager, url: String?, sizePx: Int): RequestBuilder<Drawable> =
        loadProfile(glide, url, sizePx)
}
