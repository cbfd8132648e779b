/*
 * Callbacks through which the presenter pushes state, progress, labels, likes and toasts to the
 * card, passing drawable or string resource ids.
 */
package app.voiceprofile

interface VoiceProfileView2 {
    fun setState(state: PlayState)
    fun showLoading()
    fun setMaxProgressBar(max: Int)
    fun showIntroMessage(resId: Int)
    fun setPlayButtonVisible(visible: Boolean)
    fun setTitle(title: String)
    fun showToast(resId: Int)
    fun setProgress(progress: Int)
    fun resetProgress()
    fun showPaused()
    fun onPlayTick()
    fun setLikeCount(icon: Int, count: Int)
}
