package co.elvovik.player

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * 캐스트, 토크 음성 댓글, 음성 프로필 재생기 (MediaPlayer)
 * 한 번에 하나의 음성 주소만 재생하며, SpoonPlayService 가 소유한다.
 * @see SpoonPlayService
 */
class VoicePlayer : AudioFocusCallback {

    /**
     * Told when a voice ends. isComplete is true for a completed voice, position is its length in
     * milliseconds.
     */
    interface PlayerListener {
        fun onPlayerState(mp: MediaPlayer, voiceUrl: String, isComplete: Boolean, position: Int)
    }

    /**
     * Told about every PROGRESS_INTERVAL ms while a voice plays: position, then length, both in
     * milliseconds.
     */
    interface ProgressListener {
        fun onProgress(mp: MediaPlayer, voiceUrl: String, current: Int, duration: Int)
    }

    companion object {
        private const val PROGRESS_INTERVAL = 200L
    }

    private val handler = Handler(Looper.getMainLooper())

    private var player: MediaPlayer? = null

    /**
     * The url handed to the player last; null after release.
     */
    var url: String? = null
        private set

    /**
     * True once the player has prepared url, until the next play of another url or release.
     */
    var isPrepared = false
        private set

    /**
     * Set when focus loss paused the voice, so that regaining focus resumes it.
     */
    private var pausedByFocus = false

    /**
     * Last state given to setMuted for the current player, kept across focus changes; a new
     * player starts unmuted.
     */
    private var muted = false

    private val playerListeners = LinkedHashSet<PlayerListener>()
    private val progressListeners = LinkedHashSet<ProgressListener>()

    /**
     * Runs after the listeners when a voice completes.
     */
    var onComplete: ((MediaPlayer, String) -> Unit)? = null

    /**
     * Runs when the player starts, pauses or fails: 3 playing, 4 paused, 5 stopped by an error.
     */
    var onStateChanged: ((Int) -> Unit)? = null

    private val progressTask = object : Runnable {
        override fun run() {
            val mp = player ?: return
            val current = url ?: return
            if (isPrepared && mp.isPlaying) {
                val position = mp.currentPosition
                val duration = mp.duration
                UrlCache.putProgress(current, duration, position)
                progressListeners.toList().forEach { it.onProgress(mp, current, position, duration) }
                handler.postDelayed(this, PROGRESS_INTERVAL)
            }
        }
    }

    fun addPlayerListener(listener: PlayerListener) {
        playerListeners.add(listener)
    }

    fun removePlayerListener(listener: PlayerListener) {
        playerListeners.remove(listener)
    }

    fun addProgressListener(listener: ProgressListener) {
        progressListeners.add(listener)
    }

    fun removeProgressListener(listener: ProgressListener) {
        progressListeners.remove(listener)
    }

    /**
     * Plays voiceUrl from startMillis. The same prepared url only seeks and starts again; another url
     * is loaded first. onPrepared gets 1 when loading starts and 0 once the voice is prepared.
     */
    fun play(voiceUrl: String, startMillis: Int, onPrepared: ((String, Int) -> Unit)?) {
        pausedByFocus = false
        val mp = player
        if (mp != null && isPrepared && voiceUrl == url) {
            mp.seekTo(startMillis.coerceAtLeast(0))
            start()
            return
        }

        release()
        url = voiceUrl
        onPrepared?.invoke(voiceUrl, 1)
        val created = MediaPlayer()
        player = created
        created.apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            setOnPreparedListener {
                // A release or another url while preparing leaves this player behind.
                if (player !== it) return@setOnPreparedListener
                isPrepared = true
                onPrepared?.invoke(voiceUrl, 0)
                if (startMillis > 0) it.seekTo(startMillis)
                this@VoicePlayer.start()
            }
            setOnCompletionListener { completed ->
                if (player !== completed) return@setOnCompletionListener
                handler.removeCallbacks(progressTask)
                val duration = completed.duration
                UrlCache.putProgress(voiceUrl, duration, 0)
                playerListeners.toList().forEach { it.onPlayerState(completed, voiceUrl, true, duration) }
                onComplete?.invoke(completed, voiceUrl)
            }
            setOnErrorListener { failed, what, extra ->
                Log.e("[SPOON_PLAYER]", "[VoicePlayer] play - failed: $what, $extra ($voiceUrl)")
                if (player === failed) {
                    this@VoicePlayer.release()
                    onStateChanged?.invoke(5)
                }
                true
            }
            try {
                setDataSource(voiceUrl)
                prepareAsync()
            } catch (e: Exception) {
                Log.e("[SPOON_PLAYER]", "[VoicePlayer] play - failed: ${e.message} ($voiceUrl)", e)
                this@VoicePlayer.release()
                onStateChanged?.invoke(5)
            }
        }
    }

    private fun start() {
        val mp = player ?: return
        mp.start()
        onStateChanged?.invoke(3)
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    /**
     * Resumes a prepared, paused voice. Returns false when there is nothing to resume.
     */
    fun resume(): Boolean {
        val mp = player ?: return false
        if (!isPrepared) return false
        if (!mp.isPlaying) start()
        return true
    }

    fun pause() {
        val mp = player ?: return
        handler.removeCallbacks(progressTask)
        if (isPrepared && mp.isPlaying) {
            mp.pause()
            url?.let { UrlCache.putProgress(it, mp.duration, mp.currentPosition) }
            onStateChanged?.invoke(4)
        }
    }

    fun seekTo(millis: Int) {
        val mp = player ?: return
        if (isPrepared) {
            mp.seekTo(millis.coerceIn(0, mp.duration.coerceAtLeast(0)))
            url?.let { UrlCache.putProgress(it, mp.duration, millis) }
        }
    }

    fun isPlaying(): Boolean = isPrepared && player?.isPlaying == true

    fun isPlaying(voiceUrl: String?): Boolean = voiceUrl != null && voiceUrl == url && isPlaying()

    /**
     * 0 while nothing is prepared.
     */
    fun getCurrentPosition(): Int = if (isPrepared) player?.currentPosition ?: 0 else 0

    fun getDuration(): Int = if (isPrepared) player?.duration ?: 0 else 0

    fun setMuted(muted: Boolean) {
        this.muted = muted
        val volume = if (muted) 0f else 1f
        player?.setVolume(volume, volume)
    }

    fun release() {
        handler.removeCallbacks(progressTask)
        player?.let {
            try {
                it.reset()
            } catch (e: IllegalStateException) {
                Log.e("[SPOON_PLAYER]", "[VoicePlayer] release - ${e.message}")
            }
            it.release()
        }
        player = null
        isPrepared = false
        pausedByFocus = false
        muted = false
        url = null
    }

    override fun onFocusGained() {
        val volume = if (muted) 0f else 1f
        player?.setVolume(volume, volume)
        if (pausedByFocus) {
            pausedByFocus = false
            resume()
        }
    }

    override fun onFocusLost() {
        if (isPlaying()) pause()
    }

    override fun setDucked(isDucking: Boolean) {
        if (isDucking) {
            if (!muted) player?.setVolume(0.2f, 0.2f)
        } else if (isPlaying()) {
            // A transient loss pauses until the focus comes back.
            pause()
            pausedByFocus = true
        }
    }
}
