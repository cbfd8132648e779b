package co.elvovik.player

/**
 * A live stream player that SpoonPlayService drives and AudioFocusController tells about focus
 * changes.
 * @see SpoonMediaPlayer
 */
interface AudioFocusable : AudioFocusCallback {

    /**
     * Plays playUrl. onPrepared gets the url and a state code: 0 loading, 1 prepared, 3 buffering,
     * 4 ready.
     */
    fun play(service: SpoonPlayService, playUrl: String, onPrepared: (String, Int) -> Unit)

    fun stop()

    fun hasPlayer(): Boolean

    fun isReady(): Boolean

    fun isPlayingUrl(mediaUrl: String): Boolean

    fun isAdPlaying(): Boolean
}
