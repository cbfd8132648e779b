/*
 * Requests and abandons audio focus for music playback through the system AudioManager, and passes
 * focus changes on to one registered AudioFocusCallback. On Android O and later it builds one
 * AudioFocusRequest at construction and reuses it both to request and to abandon focus. Older
 * versions pass the controller itself as the listener. focusState records the last known focus as
 * an AudioManager constant, and requestFocus, abandonFocus and incoming changes all set it.
 * Register a callback with setAudioFocusable before changes arrive, because changes that come
 * while none is set are dropped and focusState stays unchanged.
 */
package co.elvovik.player

import android.annotation.TargetApi
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

class AudioFocusController(private val context: Context) : AudioManager.OnAudioFocusChangeListener {

    /**
     * Set only on Android O and later, and read only under the same version check, so older
     * versions never touch it.
     */
    private lateinit var audioFocusRequest: AudioFocusRequest

    private var audioFocusable: AudioFocusCallback? = null

    /**
     * Holds an AudioManager focus constant and starts at 0; requestFocus sets GAIN only when the
     * system grants the request, otherwise NONE.
     */
    var focusState = 0

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildFocusRequest()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun buildFocusRequest() {

        val attributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
            .build()

        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(attributes)
            .setOnAudioFocusChangeListener(this)
            .build()
    }

    fun abandonFocus() {

        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.abandonAudioFocusRequest(audioFocusRequest)
            } else {
                it.abandonAudioFocus(this)
            }

            // With the callback cleared, any focus change delivered after abandoning is ignored
            // until a new callback is set.
            audioFocusable = null
            focusState = AudioManager.AUDIOFOCUS_NONE
        }
    }

    fun requestFocus() {

        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.let {
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.requestAudioFocus(audioFocusRequest)
                } else {
                    it.requestAudioFocus(this@AudioFocusController,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                }

            focusState =
                if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) AudioManager.AUDIOFOCUS_NONE
                else AudioManager.AUDIOFOCUS_GAIN
        }
    }

    fun setAudioFocusable(audioFocusable: AudioFocusCallback) {
        if (this.audioFocusable != null) {
            this.audioFocusable = null
        }
        this.audioFocusable = audioFocusable
    }

    override fun onAudioFocusChange(focusChange: Int) {

        audioFocusable?.let {
            // Any change not handled below resets the state to none
            focusState = when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN              -> {
                    it.onFocusGained()
                    AudioManager.AUDIOFOCUS_GAIN
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT    -> {
                    it.setDucked(false)
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                }
                AudioManager.AUDIOFOCUS_LOSS              -> {
                    it.onFocusLost()
                    AudioManager.AUDIOFOCUS_LOSS
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    it.setDucked(true)
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                }
                else -> 0
            }
        }
    }

    companion object
}
