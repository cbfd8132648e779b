/*
 * Drives the signature-cast player on a profile screen: it holds the cast being shown, a Compose
 * UI state and a separate Compose playback state. Playback goes through the shared service from
 * PlayServiceBinder, which may be null. Progress arrives through the ProgressListener callback and
 * status arrives through the service's state flow. setup must run before either source or the
 * event-bus subscription is active, and onCleared undoes them. A cast enters through setCastItem,
 * which calls loadCast; for someone else's cast, loadCast may also start autoplay.
 */
package co.elvovik.view.profile.signaturecast

import android.media.MediaPlayer
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.live.LiveStarter
import co.elvovik.model.UpdateCastEvent
import co.elvovik.player.PlayItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.VoicePlayer
import co.elvovik.settings.SettingsPrefs
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.base.UiState
import event.Event as ConsumableEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import app.events.Event
import app.events.EventBus
import toast.ToastMessage
import uistate.PlaybackState
import uistate.SignatureCastUiState
import app.cast.GetCastDetail

class SignatureCastViewModel(
    private val authManager: AuthManager,
    private val likeCast: GetCastDetail,
    private val savedStateHandle: SavedStateHandle,
    private val spoonSettings: SettingsPrefs,
    private val rxEventBus: EventBus,
    private val disposable: CompositeDisposable,

    ) : BaseViewModel(), VoicePlayer.ProgressListener {

    companion object {
        private const val MUTE = "key_signature_cast_mute"
        private const val EVENT_TYPE_CAST = 7
        private const val CAST_UPDATED = 1
        private const val CAST_DELETED = 2
        private const val PLAY_STATE_PLAYING = "playing"
        private const val PLAY_STATE_PAUSED = "paused"
        private const val PLAY_STATE_STOPPED = "stopped"
    }

    /**
     * Stays Empty until loadCast finds a cast with a non-blank voice URL.
     */
    private val uiState = mutableStateOf<UiState<SignatureCastUiState>>(UiState.Empty)
    /**
     * Set by loadCast on success, replaced by likeCast with the new like flag, and nulled by
     * setCastItem(null).
     */
    private var currentCast: CastItem? = null

    private fun handleCastEvent(event: Event) {
        // Bus events are acted on only on the user's own profile. An event for a different cast
        // id, or one arriving while no cast is shown, is ignored.
        if (isOwnCast() && event.eventType == EVENT_TYPE_CAST) {
            (event.eventObj as? UpdateCastEvent)?.let { castEvent ->
                val toUpdate = castEvent.item.id == currentCast?.id
                when (castEvent.status) {
                    // setCastItem then decides whether anything visible changed before reloading.
                    CAST_UPDATED -> if (toUpdate) setCastItem(castEvent.item)
                    CAST_DELETED -> if (toUpdate) setCastItem(null)
                }
            }
        }
    }

    /**
     * State changes are mapped only when the service's current item is this cast. Otherwise only
     * state 0 resets progress. For example, state 4 for this cast becomes paused, and state 4 for
     * another item is ignored.
     */
    private fun updatePlayState(playState: Int) {
        val service = getService()
        if (service != null && service.isCurrentItem(currentCast?.id)) {
            // 3 is playing, 0 and 5 are stopped, every other state counts as paused
            when (playState) {
                0 -> setPlaybackState(getPlaybackState().copy(progress = 0f, status = PLAY_STATE_STOPPED))
                3 -> setPlaybackState(getPlaybackState().copy(status = PLAY_STATE_PLAYING))
                5 -> setPlaybackState(getPlaybackState().copy(progress = 0f, status = PLAY_STATE_STOPPED))
                else -> setPlaybackState(getPlaybackState().copy(status = PLAY_STATE_PAUSED))
            }
        } else if (playState == 0) {
            setPlaybackState(getPlaybackState().copy(progress = 0f, status = PLAY_STATE_STOPPED))
        }
    }

    /**
     * If the service is null at this point, neither the progress listener nor the flow collection
     * is registered, but the bus subscription still is.
     */
    fun setup() {
        getService()?.let {
            it.addPlayerStateListener(this)

            viewModelScope.launch {
                // Collection runs in viewModelScope, so it ends when the view model is cleared.
                getService()?.playbackStateFlow?.collect { playState -> updatePlayState(playState) }
            }
        }

        rxEventBus.toObservable.subscribe { handleCastEvent(it) }.addTo(disposable)
    }

    fun setMute(mute: Boolean) {
        val state = getUiState()
        // Outside Success nothing happens, not even on the service.
        if (state is UiState.Success) {
            with(state) {
                if (isServicePlaying()) {
                    // The service is muted only while it plays a signature cast, so other audio is
                    // left alone.
                    getService()?.setMuted(mute)
                }

                // For the owner's own cast, neither the UI nor the stored preference changes, so
                // it keeps the unmuted state that loadCast gave it.
                if (!isOwnCast()) {
                    setUiState(UiState.Success(model.copy(mute = mute)))
                    spoonSettings.setBoolean(MUTE, mute)
                }
            }
        }
    }

    override fun onProgress(mp: MediaPlayer, voiceUrl: String, current: Int, duration: Int) {
        // The "!= false" check also updates when the service is null; it skips only when the
        // service is playing a different item. For example, current 12000 and duration 30000
        // become progress 12000f and duration 30000f.
        if (getService()?.isCurrentItem(currentCast?.id) != false) {
            setPlaybackState(
                getPlaybackState().copy(
                    progress = current.toFloat(),
                    duration = duration.toFloat()
                )
            )
        }
    }

    fun setCastItem(castItem: CastItem?) {
        val current = currentCast

        // A null cast clears the view; a first cast always loads; an equal cast reloads only when
        // a displayed field differs; any other cast reloads.
        when {
            castItem == null -> {
                loadCast(null)
                currentCast = null
            }
            current == null -> {
                loadCast(castItem)
            }
            current == castItem -> {
                if (isCastChanged(current, castItem)) {
                    loadCast(castItem)
                }
            }
            else -> {
                loadCast(castItem)
            }
        }
    }

    /**
     * Only these five display fields count; a change in like state or voice URL alone does not
     * trigger a reload.
     */
    private fun isCastChanged(currCast: CastItem, newCast: CastItem): Boolean {
        return currCast.imageUrl != newCast.imageUrl ||
            currCast.tags != newCast.tags ||
            currCast.title != newCast.title ||
            currCast.description != newCast.description ||
            currCast.category != newCast.category
    }

    fun stopPlayback() {
        if (isServicePlaying()) {
            getService()?.stopPlayback()
        }
    }

    /**
     * clear disposes the event-bus subscription added in setup.
     */
    override fun onCleared() {
        super.onCleared()

        getService()?.removePlayerStateListener(this)
        disposable.clear()
    }

    fun likeCast(signatureCastUiState: SignatureCastUiState) {
        // Without a current cast there is nothing to fetch, so nothing is launched.
        val cast = currentCast ?: return
        viewModelScope.launch {
            val result = likeCast.getCastDetail(cast.id)
            when (result) {
                is ResultWrapper.Success -> {
                    // The like flag comes from the fetched detail, and the UI state is rebuilt
                    // from the state the caller passed in.
                    val isLike = result.value.isLike
                    currentCast = cast.copy(isLike = isLike)
                    setUiState(UiState.Success(signatureCastUiState.copy(like = isLike)))
                }
                is ResultWrapper.Failure -> {
                    Log.e(
                        "[SPOON_PROFILE]",
                        "[SignatureCastViewModel][likeCast] ${result.code}, ${result.message}",
                        result.throwable
                    )
                }
                else -> Unit
            }
        }
    }

    fun onCastClicked() {
        currentCast?.let { cast ->
            when {
                isOwnCast() -> {
                    _navigatePage.value = ConsumableEvent(UiEvent.ResetEvent)
                }
                LiveStarter.isAlreadyInLive() -> {
                    showToast(ToastMessage.ResourceMessage(R.string.profile_contents_play_block_on_air))
                }
                else -> {
                    _navigatePage.value = ConsumableEvent(UiEvent.CastDetail(cast))
                }
            }
        }
    }

    fun onCloseClicked() {
        _navigatePage.value = ConsumableEvent(UiEvent.ResetEvent)
    }

    /**
     * Treats the given status as the current one and toggles it: playing pauses, paused resumes at
     * the stored progress, and stopped starts from 0. Any other status does nothing. The live
     * check comes first, so the toast appears even when no cast or service exists.
     */
    fun applyPlaybackState(state: PlaybackState, isAdultUser: Boolean, isAutoPlay: Boolean = false) {
        if (LiveStarter.isAlreadyInLive()) {
            showToast(ToastMessage.ResourceMessage(R.string.profile_contents_play_block_on_air))
            return
        }

        val cast = currentCast ?: return
        val service = getService() ?: return
        when (state.status) {
            PLAY_STATE_PLAYING -> service.pausePlayback()
            PLAY_STATE_PAUSED -> playCast(cast, getPlaybackState().progress.toInt(), isAdultUser)
            PLAY_STATE_STOPPED -> {
                service.resetRepeat()
                service.playVoiceReply(cast)
                // From stopped, the mute argument is true only when both isAdultUser and
                // isAutoPlay are true, so a manual start with the default isAutoPlay passes false.
                playCast(cast, 0, isAdultUser && isAutoPlay)
            }
        }
    }

    private fun loadCast(castItem: CastItem?) {
        // This stops any signature playback before the new cast replaces it.
        stopPlayback()

        val voiceUrl = castItem?.voiceUrl
        // A blank voice URL shows Empty without changing currentCast; setCastItem clears it only
        // in the null case.
        if (castItem == null || voiceUrl.isNullOrBlank()) {
            setUiState(UiState.Empty)
            stopPlayback()
        } else {
            currentCast = castItem
            // The stored mute preference defaults to true when it has never been saved.
            val mute = spoonSettings.getBoolean2(MUTE, true)
            setUiState(
                UiState.Success(
                    SignatureCastUiState(
                        contents = castItem.title,
                        thumbnailUrl = castItem.imageUrl ?: "",
                        // the owner's own cast is never shown muted
                        mute = if (isOwnCast()) false else mute,
                        like = castItem.isLike
                    )
                )
            )
            // Playback state is reset to this cast's duration, with everything else at its
            // defaults.
            setPlaybackState(PlaybackState(duration = castItem.duration.toFloat()))
            if (!isOwnCast()) {
                // If the service is actively playing something that is not a signature cast,
                // autoplay is skipped so that playback is not interrupted.
                if (getService()?.isPlayingActive() == true && !isServicePlaying()) {
                    return
                }
                applyPlaybackState(PlaybackState(), mute, true)
            }
        }
    }

    private fun getService() = PlayServiceBinder.getService()

    fun getUiState() = uiState.value

    private fun setUiState(state: UiState<SignatureCastUiState>) {
        uiState.value = state
    }

    fun getPlaybackState() = _playbackState.value

    private fun setPlaybackState(state: PlaybackState) {
        _playbackState.value = state
    }

    /**
     * Compares the "user" Author in the saved state with the logged-in user's id.
     */
    private fun isOwnCast() = savedStateHandle.get<Author>("user")?.id == authManager.getUserId()

    private fun isServicePlaying(): Boolean {
        // This is false when there is no service or when the current item is not a cast flagged as
        // a signature cast.
        return (getService()?.playItem as? PlayItem.CastPlayItem)?.isSignature ?: false
    }

    private fun playCast(castItem: CastItem, progress: Int, isAdultUser: Boolean) {
        getService()?.startPlayback(
            PlayItem.CastPlayItem(castItem, null, progress, isSignature = true),
            null
        )
        setMute(isAdultUser)
    }

    private val _playbackState = mutableStateOf(PlaybackState())
}
