package audio

import android.content.Context
import android.media.AudioManager
import co.elvovik.SpoonApplication

/** The device audio session that recording screens leave behind. */
object AudioSession {
    /** Puts the audio mode back to normal once a recording screen is done. */
    fun release() {
        val audioManager = SpoonApplication.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_NORMAL
    }
}
