package co.elvovik.login

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import app.util.scheduleAction
import io.reactivex.disposables.Disposable

class SplashController {
    private var splashShowing: Boolean = false
    private var timer: Disposable? = null

    fun showSplash(maskView: View?, splash: ImageView, duration: Long, listener: (() -> Unit)?) {
        splashShowing = true
        maskView?.visibility = View.VISIBLE
        splash.visibility = View.VISIBLE
        startAnimation(splash)

        // The flag is cleared before the listener runs, so the listener sees isSplashShowing() as
        // false. A splash shown again replaces the running one, so the listener runs once.
        timer?.dispose()
        timer = scheduleAction(duration) {
            splashShowing = false
            listener?.invoke()
        }
    }

    fun isSplashShowing(): Boolean = splashShowing

    private fun startAnimation(view: ImageView) {
        (view.drawable as? AnimationDrawable)?.let {
            // One-shot stops on the last frame instead of looping.
            it.isOneShot = true
            it.start()
        }
    }
}
