/*
 * Defines the actions the activity forwards to its presenter, which also receives recorder
 * callbacks; initialize must come first.
 */
package co.elvovik.profile.voice

import android.content.Context
import co.elvovik.domain.models.UserItem
import recording.RecordingListener

interface VoiceProfilePresenter : RecordingListener {
    fun initialize(user: UserItem, voiceTitle: String, voiceUrl: String, view: Context)

    fun toggleRecording()

    fun onBackRequested()

    fun startRecording()

    fun submitProfile()

    fun discardRecording()

    fun updateTitle(title: String)

    fun saveRecording(voiceTitle: String)
}
