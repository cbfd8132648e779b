/*
 * Routes batches of LiveItemField records to separate LiveData streams by their effect string, and
 * exposes each stream read-only over its private MutableLiveData. Callers pass lists to
 * applyQuickMessages, applyEffects or applyEffectList. An effect string with no branch in the
 * receiving method is silently dropped. buildEffectList later reads back the latest highlighting
 * and profile badge values.
 */
package app.chat.effect

import account.manager.AuthManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ServerConfig2
import co.elvovik.SpoonApplication
import co.elvovik.core.model.live.LiveItemField
import co.elvovik.login.ActionType
import launcher.DefaultScopedLauncher
import launcher.ScopedLauncher

class ChatEffectViewModel : ViewModel(), ScopedLauncher by DefaultScopedLauncher() {
    private val apiLazy = lazy<ServerConfig2> { SpoonApplication.repository }

    /**
     * Resolved on the first read of repository, which happens only in applyEffectList's
     * ADD_QUICK_MESSAGE branch when userIds is non-null.
     */
    private val repositoryLazy = lazy { SpoonApplication.authManager }

    private val repository: AuthManager
        get() = repositoryLazy.value

    private val _fixedManager = MutableLiveData<LiveItemField>()
    val fixedManager: LiveData<LiveItemField>
        get() = _fixedManager
    private val _wallpaperChange = MutableLiveData<LiveItemField>()
    val wallpaperChange: LiveData<LiveItemField>
        get() = _wallpaperChange
    private val _highlighting = MutableLiveData<LiveItemField>()
    val highlighting: LiveData<LiveItemField>
        get() = _highlighting

    private val _count = MutableLiveData<Int>()
    val count: LiveData<Int>
        get() = _count
    private val _number = MutableLiveData<Int>()
    val number: LiveData<Int>
        get() = _number
    private val _timestamp = MutableLiveData<Long>()
    val timestamp: LiveData<Long>
        get() = _timestamp
    private val _code = MutableLiveData<ActionType>()
    val code: LiveData<ActionType>
        get() = _code
    private val _quickMessage = MutableLiveData<LiveItemField>()
    val quickMessage: LiveData<LiveItemField>
        get() = _quickMessage
    private val _flag = MutableLiveData<Boolean>()
    val flag: LiveData<Boolean>
        get() = _flag
    private val _profileBadge = MutableLiveData<LiveItemField>()
    val profileBadge: LiveData<LiveItemField>
        get() = _profileBadge

    // The DJ screen's figures of its running live: spoons received, listeners, the spoon item
    // field, and the number of call slots.
    private val _currentSpoon = MutableLiveData<Int>()
    val currentSpoon: LiveData<Int>
        get() = _currentSpoon
    private val _listenerCount = MutableLiveData<Int>()
    val listenerCount: LiveData<Int>
        get() = _listenerCount
    private val _spoonItemField = MutableLiveData<LiveItemField>()
    val spoonItemField: LiveData<LiveItemField>
        get() = _spoonItemField
    /**
     * Starts at 0 and changes only through updateSlotSize.
     */
    var slotSize = 0
        private set

    fun updateSlotSize(size: Int) {
        slotSize = size
    }

    /**
     * Adds the current highlighting value, then the profile badge value, skipping any that is
     * null; with only a badge set, the list holds one item. A value sent by postValue shows in
     * .value only after the main thread runs the posted task, so a call made right after posting
     * may miss it.
     */
    fun buildEffectList(): ChatEffectList {
        return ChatEffectList().apply {
            highlighting.value?.apply {
                effectList.add(this)
            }
            profileBadge.value?.apply {
                effectList.add(this)
            }
        }
    }

    data class ChatEffectList(val effectList: ArrayList<LiveItemField> = arrayListOf()) {
    }

    /**
     * postValue works from any thread; if several posts arrive before the main thread handles
     * them, observers see only the last one.
     */
    fun setCode(code: ActionType) {
        _code.postValue(code)
    }

    fun setFlag(boolean: Boolean) {
        _flag.postValue(boolean)
    }

    /**
     * Uses setValue, so this and setTimestamp must run on the main thread, unlike the posting
     * setters.
     */
    fun setCount(count: Int) {
        _count.value = count
    }

    fun setTimestamp(ts: Long) {
        _timestamp.value = ts
    }

    private fun postProfileBadge(item: LiveItemField) {
        _profileBadge.postValue(item)
    }

    private fun postQuickMessage(item: LiveItemField) {
        _quickMessage.postValue(item)
    }

    private fun postWallpaperChange(item: LiveItemField) {
        _wallpaperChange.postValue(item)
    }

    private fun postHighlighting(item: LiveItemField) {
        _highlighting.postValue(item)
    }

    private fun postFixedManager(item: LiveItemField) {
        _fixedManager.postValue(item)
    }

    /**
     * Posts each ADD_QUICK_MESSAGE item in turn, so with two in one list, observers may see only
     * the second.
     */
    fun applyQuickMessages(item: List<LiveItemField>) {
        item.forEach {
            when (it.effect) {
                "ADD_QUICK_MESSAGE" -> {
                    postQuickMessage(it)
                }
            }
        }
    }

    /**
     * Only ADD_FIXED_MANAGER and INCREASE_NUMBER_OF_WALLPAPER_CHANGE are handled; every other
     * effect is ignored.
     */
    fun applyEffects(item: List<LiveItemField>) {
        item.forEach {
            when (it.effect) {
                "ADD_FIXED_MANAGER" -> {
                    postFixedManager(it)
                }
                "INCREASE_NUMBER_OF_WALLPAPER_CHANGE" -> {
                    postWallpaperChange(it)
                }
            }
        }
    }

    /**
     * A quick message is posted only if userIds contains the current user's id: with userIds [3,
     * 7], user 7 gets it and user 5 does not, and null userIds drops it. Highlighting and profile
     * badge items skip this check.
     */
    fun applyEffectList(userIds: List<Int>?, item: List<LiveItemField>) {
        item.forEach {
            when (it.effect) {
                "ADD_QUICK_MESSAGE" -> {
                    userIds?.apply {
                        if (this.contains(repository.userId)) {
                            postQuickMessage(it)
                        }
                    }
                }
                "CHAT_HIGHLIGHTING" -> {
                    postHighlighting(it)
                }
                "SUBSCRIPTION_PROFILE_BADGE" -> {
                    postProfileBadge(it)
                }
            }
        }
    }

}
