/*
 * Watches the external images collection and calls onDetected when a changed image's display name
 * contains "screenshot" in any letter case. Change notifications flow from a main-looper
 * ContentObserver into a subject, are debounced, looked up through the content resolver, and
 * delivered on the ui scheduler. start subscribes and registers the observer, and stop clears the
 * subscription and unregisters it. Calling start twice without stop subscribes twice.
 */
package app.util

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.SingleSource
import rx.RxSchedulers
import java.util.concurrent.TimeUnit

private fun String.d() = android.util.Log.d("ScreenShotDetector", this)

class ScreenshotDetector(
    private val contentResolver: ContentResolver,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val onDetected: () -> Unit
) {
    private val uriSubject = PublishSubject.create<Uri>()
    // Null URIs are dropped; each other change is pushed into uriSubject for the pipeline set up
    // in subscribeUris.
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
        // clear disposes everything in the CompositeDisposable passed in, including anything else
        // added to it, but leaves it usable for a later start.
        disposable.clear()
        contentResolver.unregisterContentObserver(observer)
    }

    private fun subscribeUris() {
        uriSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .switchMap { uri ->
                    Single.wrap(queryForUri(uri))
                            .toObservable()
                            .onErrorResumeNext(Observable.empty<String>())
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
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

    private fun queryForUri(uri: Uri): SingleSource<String> {
        return queryScreenshot(uri)
    }

    private fun queryScreenshot(uri: Uri): Single<String> {
        return try {
            val cursor = contentResolver.query(uri, DISPLAY_NAME_PROJECTION, null, null, null)
            if (cursor != null) {
                val displayName = cursor.use {
                    // On an empty cursor moveToFirst returns false and getString throws; the catch
                    // below turns that into an error Single.
                    it.moveToFirst()
                    it.getString(it.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME))
                }
                if (isScreenshotName(displayName)) {
                    Single.just(displayName)
                } else {
                    Single.error(Throwable("Has no ScreenShot"))
                }
            } else {
                Single.error(Throwable("Has no ScreenShot"))
            }
        } catch (e: Exception) {
            "[ScreenShotDetector] [getScreenShot] Exception occurred : ${e.message}".d()
            Single.error(Throwable(e.message))
        }
    }

    private fun isScreenshotName(displayName: String): Boolean {
        // For example, Screenshot_1.png matches while IMG_1.jpg does not.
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
