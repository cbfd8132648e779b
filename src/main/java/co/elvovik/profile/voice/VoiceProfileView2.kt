/*
 * Lists the screen operations the presenter calls: button states, elapsed time, dialogs, toasts,
 * progress and closing.
 */
package co.elvovik.profile.voice

interface VoiceProfileView2 {
    fun setVoiceTitle(title: String)

    fun updateElapsedTime(elapsed: Long, kind: Int)

    fun showElapsedTime(text: String)

    fun showIdleState()

    fun setClearButtonVisible(visible: Boolean)

    fun requestRecordPermission()

    fun showRecordingState()

    fun confirmCancel()

    fun showStoppedState()

    fun enableDoneButton(enabled: Boolean = true)

    /**
     * Forwards to enableDoneButton, so implementers override only that one.
     */
    fun setDoneButtonEnabled(enabled: Boolean = true) = enableDoneButton(enabled)

    fun finishWithResult()

    fun showProgressBar(visible: Boolean = true)

    fun showToast(message: Int)

    fun showMinimumTimeToast(milliseconds: Long)

    fun dismissDialog()

    fun showPlayingState()

    fun confirmFinishRecording()
}
