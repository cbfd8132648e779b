/*
 * Holds the two storage sections for the signed-in user's screen. likedPage, a
 * StorageSection.Mine, holds the user's own storages. ownPage, a StorageSection.Liked, holds liked
 * storages by other authors plus a paging cursor. loadStorage fills both sections, loadLikedMore
 * appends pages to ownPage using the cursor, and updateStorage patches either section after a
 * change. Every path first reassigns the private vars and then calls setItems with a new
 * two-element list, always Mine then Liked, so the Compose state sees a new value.
 */
package co.elvovik.ui.cast.storage

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import account.manager.AuthManager
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiEvent
import com.lorsatro.sdk.common.logging.Log
import event.Event
import kotlinx.coroutines.launch
import cast.storage.StorageSection
import app.domain.cast.GetCastStorageUseCase

class MyCastStorageViewModel(
    private val getCastStorage: GetCastStorageUseCase,
    private val authManager: AuthManager
) : BaseViewModel() {

    private var likedPage = StorageSection.Mine(storages = emptyList())

    private var ownPage = StorageSection.Liked(storages = emptyList())

    /**
     * Starts with two empty sections, so the UI shows both sections before any load.
     */
    private val _items = mutableStateOf<List<StorageSection>>(listOf(likedPage, ownPage))
    val items: List<StorageSection>
        get() = _items.value

    private fun setItems(list: List<StorageSection>) {
        _items.value = list
    }

    fun loadStorage() {
        viewModelScope.launch {
            val userId = authManager.getUserId()
            // The two requests run one after the other in the same coroutine. A failure in either
            // one silently gives an empty list.
            val own = when (val result = getCastStorage.getUserStorages(userId)) {
                is ResultWrapper.Success -> result.value
                is ResultWrapper.Failure -> emptyList()
            }
            // The liked result is a pair of the list and the next-page cursor. A failure gives a
            // null cursor, which makes loadLikedMore return at once.
            val liked = when(val result = getCastStorage.getLikedStorages()) {
                is ResultWrapper.Success -> result.value
                is ResultWrapper.Failure -> emptyList<CastStorage>() to null
            }
            val (list, nextPage) = liked
            likedPage = likedPage.copy(
                storages = own
            )
            // Liked section leaves out the user's own storages
            ownPage = ownPage.copy(
                storages = list.filter { it.author.id != authManager.getUserId() },
                nextPage = nextPage
            )
            setItems(listOf(likedPage, ownPage))
        }
    }

    fun loadLikedMore() {
        val nextPage = ownPage.nextPage
        // A null or blank cursor means there are no more pages, so the method logs and returns
        // without launching a request.
        if (nextPage.isNullOrBlank()) {
            Log.e("[SPOON_CAST_STORAGE]", "MyCastStorageViewModel [loadLikedMore] Error occurred - NextPage is null or blank")
            return
        }
        viewModelScope.launch {
            when (val result = getCastStorage.getMoreStorages(nextPage)) {
                is ResultWrapper.Success -> {
                    // The new cursor replaces the old one. For example, 20 held items plus a page
                    // of 10 that has 3 by the current user gives 27.
                    val (list, new) = result.value
                    ownPage = ownPage.copy(
                        storages = ownPage.storages.toMutableList().apply {
                            addAll(list.filter { it.author.id != authManager.getUserId() })
                        },
                        nextPage = new
                    )
                    setItems(listOf(likedPage, ownPage))
                }
                is ResultWrapper.Failure  -> {
                    Log.e("[SPOON_CAST_STORAGE]", "MyCastStorageViewModel [loadLikedMore] Error occurred : ${result.code}, ${result.message}")
                }
            }
        }
    }

    fun navigatePage(page: UiEvent) {
        _navigatePage.value = Event(page)
    }

    fun updateStorage(storage: CastStorage) {
        // Another author's storage is only ever removed, and only when it is no longer liked. If
        // it is still liked, nothing changes. The user's own storage is swapped in by id.
        if (storage.author.id != authManager.getUserId()) {
            // A storage of another user that is no longer liked leaves the liked section
            ownPage.storages.firstOrNull { it.id == storage.id }?.let {
                if (!storage.isLike) {
                    ownPage = ownPage.copy(
                        storages = ownPage.storages - it
                    )
                    setItems(listOf(likedPage, ownPage))
                }
            }
        } else {
            // If no id matches, the section gets a list with the same contents, and setItems still
            // runs.
            val storages = likedPage.storages.map {
                if (it.id == storage.id)
                    storage
                else
                    it
            }
            likedPage = likedPage.copy(
                storages = storages
            )
            setItems(listOf(likedPage, ownPage))
        }
    }

    companion object
}
