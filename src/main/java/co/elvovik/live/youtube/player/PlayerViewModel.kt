package co.elvovik.live.youtube.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.events.EventBus

import co.elvovik.core.model.youtube.YoutubePlayerState

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/**
 * ViewModel for orchestrating the YouTube player logic and state.
 *
 * @param rxEventBus Event bus passed to the handler controller.
 */
open class PlayerViewModel(private val rxEventBus: EventBus) : ViewModel() {
    /**
     * setupController must run before addListener, dispatchAction or handleState, or the lateinit
     * access throws.
     */
    lateinit var controller: BasePlayerListener
        private set

    @Suppress("VariableNaming")
    private val _playerVisible = MutableLiveData(false)
    val playerVisible: LiveData<Boolean> get() = _playerVisible

    @Suppress("VariableNaming")
    private val _playerReady = MutableLiveData(false)
    val playerReady: LiveData<Boolean> get() = _playerReady

    @Suppress("VariableNaming")
    private val _muted = MutableLiveData(false)
    val muted: LiveData<Boolean> get() = _muted

    @Suppress("VariableNaming")
    private val _progressTime = MutableLiveData("" to "")
    val progressTime: LiveData<Pair<String, String>> get() = _progressTime

    @Suppress("VariableNaming")
    private val _videoState = MutableLiveData("")
    val videoState: LiveData<String> get() = _videoState
    /**
     * Holds only the latest "on" state received before ready; any earlier one is overwritten.
     */
    private var pendingState: YoutubePlayerState? = null

    /**
     * Configures the controller implementation.
     *
     * @param useHandler Whether to use the handler controller.
     * @param tolerance Tolerance values passed to the handler controller.
     */
    fun setupController(
        useHandler: Boolean,
        tolerance: Pair<Int, Int>?,
    ) {
        // Each call replaces the controller but passes the same LiveData, so observers keep their
        // values across controllers.
        controller =
            if (useHandler) {
                YoutubePlayerHandler(
                    isPlayerVisible = _playerVisible,
                    isPlayerReady = _playerReady,
                    isMute = _muted,
                    progressTime = _progressTime,
                    videoState = _videoState,
                    rxEventBus = rxEventBus,
                    trackEventData = tolerance,
                )
            } else {
                PlayerController(
                    isPlayerVisible = _playerVisible,
                    isPlayerReady = _playerReady,
                    isMute = _muted,
                    progressTime = _progressTime,
                    videoState = _videoState,
                )
            }
    }

    /**
     * Attaches an external listener to the YouTube player.
     *
     * @param listener Listener to register.
     */
    fun addListener(listener: YouTubePlayerListener) {
        controller.addListener(listener)
    }

    /**
     * Applies a queued player state after initialization completes.
     *
     * @param isCreator Whether the local user is the creator.
     */
    fun flushPendingState(isCreator: Boolean) {
        // A creator's queued state stays queued and is never applied here.
        if (isCreator) return
        pendingState?.let {
            // Call after playerReady is true; otherwise handleState queues the state again and the
            // next line clears it.
            handleState(it, isCreator = false)
            pendingState = null
        }
    }

    /**
     * Dispatches a control action to the player when ready.
     *
     * @param type Action type string.
     * @param value Optional value payload.
     */
    fun dispatchAction(
        type: String,
        value: Any?,
    ) {
        // Actions before the player is ready are dropped, not queued.
        if (_playerReady.value == false) return
        controller.handleAction(type, value)
    }

    /**
     * Applies or queues a player state update depending on readiness.
     *
     * @param state Player state payload.
     * @param isCreator Whether the local user is the creator.
     */
    fun handleState(
        state: YoutubePlayerState,
        isCreator: Boolean,
    ) {
        // The cast requires setupController to have run with useHandler false.
        if (_playerReady.value == true) {
            (controller as PlayerController).applyPlayerState(state, isCreator)
        } else if (state.control == "on") {
            // While not ready, only "on" states are kept; all other controls are dropped.
            pendingState = state
        }
    }

    companion object
}
