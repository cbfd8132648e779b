package app.present

import java.util.Collections

/**
 * The ids of the sticker Lottie animations playing on the live screen, so one animation is not
 * started again while it still plays.
 */
class PlayingLottieSet {
    private val playing = Collections.synchronizedSet(mutableSetOf<String>())

    fun canPlay(id: String): Boolean = !playing.contains(id)

    fun add(id: String) {
        playing.add(id)
    }

    fun remove(id: String) {
        playing.remove(id)
    }
}
