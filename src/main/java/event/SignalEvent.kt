package event

/**
 * An event that carries nothing: it only tells its observer, once, that something happened.
 */
class SignalEvent : Event<Unit>(Unit) {
    companion object {
        fun create(): SignalEvent = SignalEvent()
    }
}

fun signalEvent(): SignalEvent = SignalEvent()
