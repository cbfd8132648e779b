package effect

import co.elvovik.SpoonApplication
import com.airbnb.lottie.LottieCompositionFactory

/**
 * The effect animations of a live (stickers, items, url and asset lotties) are played through
 * Lottie, which keeps every composition it loaded; leaving the live screen drops them.
 */
object LiveEffectPlayer {
    fun release() {
        LottieCompositionFactory.clearCache(SpoonApplication.appContext)
    }
}
