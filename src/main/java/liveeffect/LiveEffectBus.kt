package liveeffect

/**
 * Hands the effects posted for the live screen to the one listener that the screen sets; a new
 * listener replaces the old one.
 */
object LiveEffectBus {

    @Volatile
    private var listener: ((Any) -> Unit)? = null

    fun setListener(listener: (Any) -> Unit) {
        this.listener = listener
    }

    fun post(effect: Any) {
        listener?.invoke(effect)
    }
}
