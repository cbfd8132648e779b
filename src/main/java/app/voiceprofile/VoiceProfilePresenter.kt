/*
 * Drives a voice profile card's playback. bind picks EMPTY or NORMAL, and onPlayClick cycles
 * NORMAL, PLAYING and PAUSED through the shared play service. Every change goes through setState
 * so the view stays in step. All Rx work sits in one CompositeDisposable.
 */
package app.voiceprofile

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.util.Log
import app.error.mapping.toLogMessage
import app.feed2.likeIconRes
import app.media.MediaLengthRetriever
import rx.DefaultRxSchedulers
import rx.RxSchedulers
import co.elvovik.R
import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.live.LiveStarter
import co.elvovik.player.PlayItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class VoiceProfilePresenter(
        private val view: VoiceProfileView2,
        private val rxSchedulers: RxSchedulers = DefaultRxSchedulers(),
        private val disposable: CompositeDisposable = CompositeDisposable(),
        private val metaDataRetrieverUsecase: MediaLengthRetriever = MediaLengthRetriever()
) : VoiceProfileController {

    /**
     * Set by bind; its URL gates clicks and decides which service playback unsubscribe stops.
     */
    private var voiceProfile: RespVoiceProfile? = null
    /**
     * Stays 0 until loadMediaLength succeeds; startPlayback hands it to the view.
     */
    private var maxProgress = 0
    private var state: PlayState = PlayState.EMPTY

    /**
     * Only a PAUSED or PLAYING card is stopped; timers and service are dropped before NORMAL
     * resets progress.
     */
    override fun stopPlayback() {
        when (state) {
            PlayState.PAUSED, PlayState.PLAYING -> {
                unsubscribe()
                setState(PlayState.NORMAL)
            }
            else -> {}
        }
    }

    override fun updatePlayTime(start: Int, end: Int) {
        // Clearing first drops ticks from an earlier call, and also any pending length fetch.
        disposable.clear()
        // Ticks every 200 ms, the first at once: start 0 and end 1000 give count 5 and six ticks,
        // while a span under 200 ms gives one tick.
        val count = (end - start) / INTERVAL
        Observable.intervalRange(0, count + 1, 0, INTERVAL, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.onPlayTick() },
                        { e -> Log.e("[CADENCE_PROFILE]", "[cadence][VoiceProfilePresenter] updatePlayTime - failed: ${e.toLogMessage()}", e) })
                .addTo(disposable)
    }

    override fun onPlayClick() {
        // A running live broadcast blocks playback with a toast before the URL or state is
        // checked.
        if (LiveStarter.isAlreadyInLive()) {
            view.showToast(R.string.profile_contents_play_block_on_air); return
        }
        val url = voiceProfile?.url
        if (url.isNullOrBlank()) { return }
        // PAUSED resumes through a play item, NORMAL starts from zero, PLAYING pauses, and EMPTY
        // ignores the click.
        when (state) {
            PlayState.PAUSED  -> startLoadingPlayback(url)
            PlayState.NORMAL  -> startPlayback(url)
            PlayState.PLAYING -> pausePlayback()
            else -> {}
        }
    }

    override val isPlaying: Boolean get() = state == PlayState.PLAYING

    override fun isPlayable(): Boolean {
        val url = voiceProfile?.url
        return !url.isNullOrBlank() && state != PlayState.PLAYING
    }

    /**
     * Unlike unsubscribe, this leaves the play service running.
     */
    override fun release() = disposable.clear()

    override fun bind(voiceProfile: RespVoiceProfile?) {
        // Assigned before setState so the NORMAL like-count refresh reads this profile.
        this.voiceProfile = voiceProfile
        val url = voiceProfile?.url
        if (voiceProfile == null || url.isNullOrBlank()) {
            setState(PlayState.EMPTY)
            view.showIntroMessage(R.string.voice_profile_intro)
            return
        }
        setState(PlayState.NORMAL)
        view.setTitle(voiceProfile.title)
        view.setLikeCount(voiceProfile.likeIconRes(), voiceProfile.likeCount)
        loadMediaLength(url)
    }

    override fun unsubscribe() {
        val url = voiceProfile?.url
        // Releases the service only when it reports this profile's URL as playing; a missing
        // service counts as not playing.
        if (getPlayService()?.isVoiceUrlPlaying(url) == true) getPlayService()?.releaseService()
        disposable.clear()
    }

    private fun getPlayService(): SpoonPlayService? = PlayServiceBinder.getService()

    /**
     * NORMAL resets progress, shows the button and refreshes likes (count 0 without a profile);
     * EMPTY hides the button; other states only reach view.setState.
     */
    private fun setState(newState: PlayState) {
        state = newState; view.setState(state)
        when (state) {
            PlayState.NORMAL -> { view.resetProgress(); view.setPlayButtonVisible(true); view.setLikeCount(voiceProfile.likeIconRes(), voiceProfile?.likeCount ?: 0) }
            PlayState.EMPTY  -> view.setPlayButtonVisible(false)
            else -> {}
        }
    }

    /**
     * The state becomes PAUSED and the view shows paused even when no service is bound.
     */
    private fun pausePlayback() = with(getPlayService()) { setState(PlayState.PAUSED); this?.pausePlayback(); view.showPaused() }

    private fun startPlayback(url: String) {
        setState(PlayState.PLAYING)
        // Starts at 0 ms; the callback returns the card to NORMAL whatever its arguments.
        getPlayService()?.playVoiceFrom(url, 0L) { _, _, _, _ -> setState(PlayState.NORMAL) }
        view.setProgress(maxProgress)
        AnalyticsManager.trackEvent("voice_profile_click", null, AnalyticsProvider.AMPLITUDE)
    }

    // Resumes playback of a paused voice profile.
    private fun startLoadingPlayback(url: String) { setState(PlayState.PLAYING); view.showLoading(); val item = PlayItem.VoiceProfilePlayItem(url); getPlayService()?.startPlayback(item) { _, _ -> } }

    /**
     * The fetch runs on io and delivers on main; a failure is only logged, leaving maxProgress
     * unchanged.
     */
    private fun loadMediaLength(url: String) {
        metaDataRetrieverUsecase.fetchLength(url).observeOn(rxSchedulers.main()).subscribeOn(rxSchedulers.io())
                .subscribe({ maxProgress = it; view.setMaxProgressBar(it) },
                        { e -> Log.e("[CADENCE_PROFILE]", "[cadence][VoiceProfilePresenter] updateAudioLength - getMediaLength failed: ${e.toLogMessage()}", e) })
                .addTo(disposable)
    }

    companion object {
        private const val INTERVAL  = 200L
    }
}
