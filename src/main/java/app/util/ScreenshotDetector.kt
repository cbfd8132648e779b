package app.util

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.s_2
import io.reactivex.subjects.b_2
import io.reactivex.w_2
import rx.RxSchedulers
import java.util.concurrent.TimeUnit

class ScreenshotDetector(
    private val contentResolver: ContentResolver,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val onDetected: () -> Unit
) {
    private val uriSubject = b_2.create<Uri>()
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            uri?.let { uriSubject.onNext(it) }
        }
    }

    fun start() {
        subscribeUris()
        contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                observer
        )
    }

    fun stop() {
        disposable.d()
        contentResolver.unregisterContentObserver(observer)
    }

    private fun subscribeUris() {
        uriSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .S(::queryForUri)
                .Q(rxSchedulers.io())
                .F(rxSchedulers.ui())
                .subscribe(
                        { s: String ->
                            notifyDetected(s)
                        },
                        { it: Throwable ->
                            logError(it)
                        }
                )
                .addTo(disposable)
    }

    private fun queryForUri(uri: Uri): w_2<String> {
        return queryScreenshot(uri)
    }

    private fun queryScreenshot(uri: Uri): s_2<String> {
        return try {
            val cursor = contentResolver.query(uri, DISPLAY_NAME_PROJECTION, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME))
                cursor.close()
                if (isScreenshotName(displayName)) {
                    s_2.just(displayName)
                } else {
                    s_2.error(Throwable("Has no ScreenShot"))
                }
            } else {
                s_2.error(Throwable("Has no ScreenShot"))
            }
        } catch (e: Exception) {
            "[ScreenShotDetector] [getScreenShot] Exception occurred : ${e.message}".d()
            s_2.error(Throwable(e.message))
        }
    }

    private fun isScreenshotName(displayName: String): Boolean {
        return displayName.contains("ScreenShot", true)
    }

    private fun notifyDetected(s: String) {
        onDetected()
    }

    private fun logError(it: Throwable) {
        "[ScreenShotDetector] [setUriStream] Error Occurred : ${it.message}".d()
    }

    companion object {
        private val DISPLAY_NAME_PROJECTION = arrayOf(
                MediaStore.Images.ImageColumns.DISPLAY_NAME)
    }
}
