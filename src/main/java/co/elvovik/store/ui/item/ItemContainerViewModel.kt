/*
 * Keeps a paged list of count-based inventory items, the item the user has picked, and whether the
 * screen is in DJ or listener mode, and sends an item to the live stream. getItemStorageData fills
 * the items LiveData one server page at a time, tracking its place with nextCursor and guarding
 * against overlapping loads with the loading flag. sendItemToMe and sendOther read the live id and
 * target user from the SavedStateHandle and post the encoded chat channel key with the item. They
 * turn known failure codes into string-resource toast events for the UI, then invoke the caller's
 * listener.
 */
package co.elvovik.store.ui.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.elvovik.R
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.http.ReqComboLike
import co.elvovik.core.model.http.ReqUseSelfItem
import co.elvovik.core.model.http.RespInventoryItem
import co.elvovik.domain.exceptions.SpoonException
import kotlinx.coroutines.launch
import event.Event
import app.api.ServerConfig2
import app.util.ToastUtil

class ItemContainerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val spoonServerRepo: ServerConfig2,
    private val chatMgr: ChatManager
) : ViewModel() {

    companion object {
        /**
         * Held in the companion object, so every instance shares one value, and sendItemToMe
         * overwrites it with the item's maxComboCount for airtime items.
         */
        private var defaultQuantity = 4

        fun setDefaultQuantity(i: Int) {
            defaultQuantity = i
        }

        fun getDefaultQuantity(): Int {
            return defaultQuantity
        }
    }

    /**
     * Only changed through setSelectedItem, which stores whatever pair it gets, null included.
     */
    private var selectedItem: Pair<RespInventoryItem, Int>? = null
    private val items = MutableLiveData<List<RespInventoryItem>>()
    val errors: LiveData<SpoonException> = MutableLiveData()
    private val djMode = MutableLiveData(true)
    private val loading = MutableLiveData(false)
    private val toastIdEvent = MutableLiveData<Event<Int>>()
    private val toastFormatEvent = MutableLiveData<Event<Pair<Int, String>>>()
    /**
     * An empty cursor means the next load fetches the first page. After the last page, resp.next
     * is absent, the cursor becomes empty again, and the next call starts over and replaces the
     * list.
     */
    private var nextCursor: String = ""

    init {
        val associate: String = savedStateHandle.get<String>("associate_type").orEmpty()

        // Mode starts as DJ, and only the exact value "LISTENER" switches it off, so a missing or
        // unknown associate type stays in DJ mode.
        if (associate == "DJ") {
            djMode.value = true
        } else if (associate == "LISTENER") {
            djMode.value = false
        }
    }

    fun getItemStorageData() {
        // The flag is set before the coroutine starts and cleared when it ends, so a second call
        // made while a page is loading returns at once instead of requesting the same cursor
        // twice.
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            // Read before the request, so the append-or-replace choice below follows the cursor
            // that was actually sent.
            val isNextPage = nextCursor.isNotBlank()
            val resp = if (isNextPage) {
                spoonServerRepo.getStatus().getInventoryItemsNext(nextCursor)
            } else {
                // only the associate type and the item type are given, the rest keep their defaults
                spoonServerRepo.getStatus().getInventoryItems(
                    savedStateHandle.get<String>("associate_type").orEmpty(),
                    itemType = "COUNT_BASED"
                )
            }

            if (resp.statusCode == 200) {
                "[spoon] getItemStorageData - " + resp.results

                // A following page is appended to the list, while the first page replaces it. An
                // empty or null page keeps the list already shown.
                if (!resp.results.isNullOrEmpty()) {
                    // For example, a first page of 20 items followed by a next page of 10 leaves
                    // 30 items. A fresh first-page load brings the list back to that page's
                    // contents.
                    items.value = if (isNextPage) items.value.orEmpty() + resp.results.orEmpty() else resp.results
                }

                nextCursor = resp.next.orEmpty()
            } else {
                "[spoon] getItemStorageData - failed: " + resp.statusCode
            }
            loading.value = false
        }
    }

    fun getSelectedItem(): Pair<RespInventoryItem, Int>? {
        return this.selectedItem
    }

    fun getItems(): LiveData<List<RespInventoryItem>> {
        return this.items
    }

    fun getToastIdEvents(): LiveData<Event<Int>> {
        return this.toastIdEvent
    }

    fun getToastFormatEvents(): LiveData<Event<Pair<Int, String>>> {
        return this.toastFormatEvent
    }

    protected fun getMutableToastIdEvents(): MutableLiveData<Event<Int>> {
        return this.toastIdEvent
    }

    protected fun getMutableToastFormatEvents(): MutableLiveData<Event<Pair<Int, String>>> {
        return this.toastFormatEvent
    }

    /**
     * The mutable instance is handed out, so callers can write the flag directly; setting it to
     * true blocks further page loads.
     */
    fun getLoading(): MutableLiveData<Boolean> {
        return this.loading
    }

    fun getDjMode(): MutableLiveData<Boolean> {
        return this.djMode
    }

    fun sendItemToMe(item: RespInventoryItem, count: Int, listener: () -> Unit) {
        viewModelScope.launch {
            val media = spoonServerRepo.media
            // The channel key passes through ToastUtil.encodeKey when the chat manager has one,
            // otherwise an empty string is sent.
            val channelKey = chatMgr.getChannelKey()?.run {
                ToastUtil.encodeKey(this)
            } ?: ""

            // A missing "live_id" entry is sent as -1.
            val res = media.useSelfItem(channelKey, savedStateHandle.get("live_id") ?: -1, item.id,
                ReqUseSelfItem(count)
            )
            // Only the "EXTEND_AIRTIME" category has a branch, so for any other category nothing
            // is posted and the listener is not called.
            when (item.itemCategory) {
                "EXTEND_AIRTIME" -> {
                    // This runs before the result is checked, so even a failed use changes the
                    // shared default quantity.
                    setDefaultQuantity(item.maxComboCount)
                    if (!res.isSuccessful) {
                        when (res.code()) {
                            400 -> {
                                // A 400 response shows the airtime limit text, filled in with the
                                // fixed value "2".
                                toastFormatEvent.postValue(Event(
                                    R.string.popup_limit_airtime_item to "2"
                                ))
                            }
                            30016 -> {
                                toastIdEvent.postValue(Event(R.string.live_network_30016))
                            }
                            30018 -> {
                                toastIdEvent.postValue(Event(R.string.live_network_30018))
                            }
                            30019 -> {
                                toastIdEvent.postValue(Event(R.string.live_network_30019))
                            }
                            30013 -> {
                                // Here the combo-limit code is formatted with the item's own
                                // maxComboCount, unlike the plain message sendOther posts for the
                                // same code.
                                toastFormatEvent.postValue(Event(
                                    R.string.store_sticker_combo_limit_guide to item.maxComboCount.toString()
                                ))
                            }
                            30014 -> {
                                toastIdEvent.postValue(Event(R.string.live_network_30014))
                            }
                            30010 -> {
                                toastIdEvent.postValue(Event(R.string.live_network_30010))
                            }
                            else -> {
                                toastIdEvent.postValue(Event(R.string.popup_fail_use_airtime_item))
                            }
                        }
                    }
                    // Called whether the use succeeded or failed, once the response has been
                    // handled.
                    listener()
                }
            }
        }
    }

    fun sendOther(itemId: Int, count: Int, listener: () -> Unit) {
        viewModelScope.launch {
            val media = spoonServerRepo.media
            val channelKey = chatMgr.getChannelKey()?.run {
                ToastUtil.encodeKey(this)
            } ?: ""

            val res = media.sendComboLike(
                channelKey, savedStateHandle.get("live_id") ?: -1, itemId,
                ReqComboLike(
                    combo = count,
                    targetId = savedStateHandle.get("target_user_id") ?: -1
                )
            )
            if (!res.isSuccessful) {

                // Failure codes not listed here post no toast, but the listener below still runs.
                when (res.code()) {
                    30016 -> {
                        toastIdEvent.postValue(Event(R.string.live_network_30016))
                    }
                    30018 -> {
                        toastIdEvent.postValue(Event(R.string.live_network_30018))
                    }
                    30019 -> {
                        toastIdEvent.postValue(Event(R.string.live_network_30019))
                    }
                    30013 -> {
                        toastIdEvent.postValue(Event(R.string.live_network_30013))
                    }
                    30014 -> {
                        toastIdEvent.postValue(Event(R.string.live_network_30014))
                    }
                    30010 -> {
                        toastIdEvent.postValue(Event(R.string.live_network_30010))
                    }
                }
            }
            listener()
        }
    }

    fun setSelectedItem(item: Pair<RespInventoryItem, Int>?) {
        this.selectedItem = item
    }
}
