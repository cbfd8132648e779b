/*
 * Turns URLs into file names and downloads an image through Glide into a new PNG file in the app
 * cache directory, handed back as an RxJava Single. The Glide request starts only when the Single
 * is subscribed. One of the target callbacks then ends it with either the file or an error.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Single
import java.io.File
import java.util.Random

/**
 * Keeps the text after the last slash, so "a/b/c.png" gives "c.png". Text with no slash is
 * returned whole because lastIndexOf gives -1, and null gives an empty string.
 */
fun String?.fileNameFromUrl(): String {
    return when {
        this != null -> substring(lastIndexOf("/") + 1)
        else -> ""
    }
}

fun List<String>?.fileNamesFromUrl(): List<String> {
    return this?.map {
        it.fileNameFromUrl()
    } ?: emptyList()
}

fun downloadAsFile(context: Context, url: String, enableCache: Boolean): Single<File> {
    return Single.create<File> { emitter ->
        Glide.with(context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(
                if(enableCache) DiskCacheStrategy.DATA else DiskCacheStrategy.RESOURCE
            )
            .into(object : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                override fun onLoadCleared(resource: Drawable?) {
                    emitter.onError(Throwable("On Load Cleared"))
                }

                // Int.MIN_VALUE is Glide's original-size marker, so the bitmap arrives unscaled
                // and is written as lossless PNG under a random numeric name in cacheDir.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    File(context.cacheDir.path, (Random().nextLong()).toString()).let { file ->
                        file.createNewFile()
                        file.outputStream().use { resource.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        emitter.onSuccess(file)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    emitter.onError(Throwable("Can't Download Bitmap"))
                }
            })
    }
}
