/*
 * Holds state for a screen listing live broadcasts under a selected event hashtag, loading them
 * with coroutines in viewModelScope. loadLives fetches the first page for a tag, and loadMoreLives
 * appends further pages using the cursor kept from the previous result. Both raise the loading
 * flow around the request and emit the accumulated list on livesFlow. The tag list and title are
 * read from EventHashtagGetter at construction, and the chosen tag is Compose state seeded from
 * saved state.
 */
package co.elvovik.home.live.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.LiveItem
import hashtag.EventHashtagGetter
import hashtag.GetHashtagContentsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData

class LiveMainEventHashtagListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getEventHashtag: EventHashtagGetter,
    private val getHashtagContents: GetHashtagContentsUseCase,
    private val liveBus: LiveHomeEventBus
) : ViewModel() {
    private var nextCursor: String? = null
    private val hashtags: MutableState<List<String>> =
        mutableStateOf(getEventHashtag.getEventHashtags())
    /**
     * Uses the saved "initial_hashtag" argument when present, else the first event hashtag;
     * first() throws if the getter returns an empty list.
     */
    private val selectedTag = mutableStateOf(
        savedStateHandle.get<String>("initial_hashtag")
            ?: getEventHashtag.getEventHashtags().first()
    )

    private val loadingFlow = MutableStateFlow(false)
    private val tagTitle = MutableStateFlow(getEventHashtag.getTitle())

    /**
     * With no replay, items emitted while nothing is collecting are not delivered to later
     * collectors.
     */
    private val livesFlow = MutableSharedFlow<List<LiveItem>>()
    /**
     * Accumulates all loaded pages, and this same list instance is what gets emitted each time.
     */
    private val lives = mutableListOf<LiveItem>()

    fun getHashtags(): List<String> = hashtags.value

    fun observeLives(): SharedFlow<List<LiveItem>> = livesFlow.asSharedFlow()

    fun loadLives(tag: String = getSelectedTag()) {
        setSelectedTag(tag)
        // Cleared before the coroutine starts, so old items are dropped even if the request then
        // fails.
        lives.clear()
        // Removes every '#', so "#music" becomes "music" before the request.
        val urlValue = tag.replace("#", "")
        viewModelScope.launch {
            loadingFlow.emit(true)
            when (
                val result =
                    getHashtagContents.getHashtagContents(
                        urlValue
                    )
            ) {
                is ResultWrapper.Failure -> {
                    lives.clear()
                    // A null cursor makes later loadMoreLives calls return without requesting.
                    nextCursor = null
                    livesFlow.emit(emptyList())
                }

                is ResultWrapper.Success -> {
                    nextCursor = result.value.second
                    // Null entries in the page are dropped before the items are added.
                    lives.addAll(result.value.first.filterNotNull())
                    livesFlow.emit(lives)
                }
            }
            loadingFlow.emit(false)
        }
    }

    fun loadMoreLives() {
        val cursor = nextCursor
        // Stops when no further page exists or after an earlier load failed.
        if (cursor.isNullOrBlank()) return
        viewModelScope.launch {
            loadingFlow.emit(true)
            when (
                val result =
                    getHashtagContents.getHashtagContentsMore(
                        cursor
                    )
            ) {
                is ResultWrapper.Failure -> {
                    // A failure keeps the items already shown but ends paging; loading is cleared
                    // here because the early return skips the final emit.
                    nextCursor = null
                    loadingFlow.emit(false)
                    return@launch
                }

                is ResultWrapper.Success -> {
                    nextCursor = result.value.second
                    lives.addAll(result.value.first.filterNotNull())
                    livesFlow.emit(lives)
                }
            }
            loadingFlow.emit(false)
        }
    }

    fun getSelectedTag(): String = selectedTag.value

    fun observeTagTitle(): StateFlow<String> = tagTitle.asStateFlow()

    fun observeLoading(): StateFlow<Boolean> = loadingFlow.asStateFlow()

    fun setSelectedTag(tag: String) {
        selectedTag.value = tag
    }

    /**
     * Posts the tag on the live home bus under the "update_event_hashtag_chip" event for other
     * subscribers.
     */
    fun sendHashtagChipUpdate(tag: String) {
        liveBus.post(
            LiveHomeEventData(
                "update_event_hashtag_chip",
                tag
            )
        )
    }
}
