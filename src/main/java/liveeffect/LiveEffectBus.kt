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

    /**
     * Drops the listener, unless a newer screen has already set its own.
     */
    fun removeListener(listener: (Any) -> Unit) {
        if (this.listener === listener) this.listener = null
    }

    fun post(effect: Any) {
        listener?.invoke(effect)
    }
}
