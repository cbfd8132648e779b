/*
 * Holds the state for the user discovery screen and loads it through Rx chains. Each chain
 * subscribes on the io scheduler, observes on the main thread and is added to one
 * CompositeDisposable. loadChosenTastes fetches the default taste selection and immediately chains
 * into loadUsersByTastes. That call replaces the cached user list and stores a paging cursor,
 * which loadMoreUsers then uses to append pages. Follow and unfollow responses patch a single
 * user's followStatus in the cache and re-emit a copy of the list. performAction routes clicks:
 * when logged out, it hands them back to the screen through actions.
 */
package co.elvovik.discovery.user

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.base.EventBus
import ui.base.SpoonEventData
import co.elvovik.R
import co.elvovik.core.model.taste.Taste
import co.elvovik.core.model.taste.TasteData
import co.elvovik.core.model.user.DiscoveryUser
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.login.ActionType
import co.elvovik.user.TrackLocation
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus as RxEventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.local.CountryManager
import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.TasteRepository
import rx.RxSchedulers
import app.userlist.sponsor.SearchUserUseCase

class UserDiscoveryViewModel(
    private val tasteUsecase: TasteRepository,
    private val followUsecase: FollowUsecase,
    private val getUsersByCategories: SearchUserUseCase,
    private val authManager: AuthManager,
    private val local: CountryManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val spoonBus: EventBus,
    private val rxEventBus: RxEventBus
) : ViewModel() {

    companion object

    private val loadingLiveData = MutableLiveData<Boolean>()
    private val chosenTasteLiveData = MutableLiveData<Taste>()
    private val messageLiveData = MutableLiveData<Pair<Int, String>>()
    private val usersLiveData = MutableLiveData<List<DiscoveryUser>>()
    private val actionLiveData = MutableLiveData<Triple<Int, String?, ActionType?>>()
    private val emptyStateLiveData = MutableLiveData<Boolean>()
    private val formattedMessageLiveData = MutableLiveData<Pair<Int, String?>>()
    private val profileUserIdLiveData = MutableLiveData<Int>()

    val formattedMessage: LiveData<Pair<Int, String?>>
        get() = formattedMessageLiveData

    val profileUserId: LiveData<Int>
        get() = profileUserIdLiveData

    val chosenTaste: LiveData<Taste>
        get() = chosenTasteLiveData

    val message: LiveData<Pair<Int, String>>
        get() = messageLiveData

    val users: LiveData<List<DiscoveryUser>>
        get() = usersLiveData

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val actions: LiveData<Triple<Int, String?, ActionType?>>
        get() = actionLiveData

    val emptyState: LiveData<Boolean>
        get() = emptyStateLiveData

    /**
     * This is the backing cache for users. Each emission is a toList() copy, so observers never
     * see later in-place changes.
     */
    private val userList = mutableListOf<DiscoveryUser>()
    /**
     * Holds the next-page cursor, and a blank cursor from the server is stored as null. While it
     * is null, loadMoreUsers requests nothing.
     */
    private var cursor: String? = null

    fun loadChosenTastes(lang: String) {
        tasteUsecase.fetchDefaultSelection(lang, local.country)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(
                { (tasteList, defaultSelectResult) ->
                    chosenTasteLiveData.setValue(Taste(tasteDatas = tasteList))
                    // The gender filter comes from the default-selection result, not from the
                    // caller.
                    loadUsersByTastes(
                        tasteList,
                        defaultSelectResult.genderInValue
                    )
                },
                { throwable ->
                    emptyStateLiveData.setValue(true)
                    messageLiveData.setValue(R.string.result_failed_with_reason to throwable.code().toString())
                    Log.e("[SPOON_DISCOVERY]", "[UserDiscoveryViewModel] [loadTastesBeforeUsers] Error occurred : ${throwable.toLogMessage()}", throwable)
                }
            )
            .addTo(disposable)
    }

    fun loadUsersByTastes(userTastes: List<TasteData>, gender: Int) {
        // For example, tastes with codes 3 and 7 give "3,7", and an empty list gives an empty
        // string.
        val selectedTaste = userTastes.joinToString(",") { taste -> taste.code.toString() }

        getUsersByCategories
            .getUsersByCategory(selectedTaste, gender)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .doOnSubscribe { loadingLiveData.setValue(true) }
            .doFinally { loadingLiveData.setValue(false) }
            .subscribe(
                { (userList, cursor) ->
                    this.cursor = if (cursor.isNullOrBlank()) null else cursor
                    // An empty first page only raises emptyState, and userList keeps whatever it
                    // held before. A non-empty page replaces the list rather than appending to it.
                    if (userList.isEmpty()) {
                        emptyStateLiveData.setValue(true)
                    } else {
                        this.userList.clear()
                        this.userList.addAll(userList)
                        usersLiveData.setValue(this.userList.toList())
                    }
                },
                { throwable ->
                    emptyStateLiveData.setValue(true)
                    messageLiveData.setValue(R.string.result_failed_with_reason to throwable.code().toString())
                    Log.e("[SPOON_DISCOVERY]", "[UserDiscoveryViewModel] [loadUsers] Error occurred : ${throwable.toLogMessage()}", throwable)
                }
            )
            .addTo(disposable)
    }

    fun loadMoreUsers() {
        cursor?.let {
            getUsersByCategories
                .getUsersMore(it)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe { loadingLiveData.setValue(true) }
                .doFinally { loadingLiveData.setValue(false) }
                .subscribe(
                    { (userList, cursor) ->
                        this.cursor = if (cursor.isNullOrBlank()) null else cursor
                        // Pages are appended in arrival order. On failure, a message is posted and
                        // the list and cursor stay unchanged.
                        this.userList.addAll(userList)
                        usersLiveData.setValue(this.userList.toList())
                    },
                    { throwable ->
                        messageLiveData.setValue(R.string.result_failed_with_reason to throwable.code().toString())
                        Log.e("[SPOON_DISCOVERY]", "[UserDiscoveryViewModel] [loadUsersMore] Error occurred : ${throwable.toLogMessage()}", throwable)
                    }
                )
                .addTo(disposable)
        }
    }

    fun unFollow(userId: Int) {
        followUsecase
            .unFollow(userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .doOnSubscribe { loadingLiveData.setValue(true) }
            .doFinally { loadingLiveData.setValue(false) }
            .subscribe(
                { response ->
                    val index = userList.indexOfFirst { it.id == response.id }
                    // The response is matched by id. If that user is no longer cached, the result
                    // is dropped without an update.
                    if (index == -1) return@subscribe
                    val item = userList[index]
                    // Only followStatus is taken from the response, and copy keeps the other
                    // fields. The new list instance lets the adapter's diff rebind just that row.
                    userList[index] = item.copy(followStatus = response.followStatus)
                    usersLiveData.setValue(userList.toList())
                },
                { throwable ->
                    messageLiveData.setValue(R.string.result_failed_with_reason to throwable.code().toString())
                    Log.e("[SPOON_DISCOVERY]", "[UserDiscoveryViewModel] [unFollow] Error occurred : ${throwable.toLogMessage()}", throwable)
                }
            )
            .addTo(disposable)
    }

    override fun onCleared() {
        // Two bus events are posted before local state is released.
        rxEventBus.post(Event(35, 8))
        spoonBus.post(SpoonEventData(1))
        userList.clear()
        // clear() disposes every pending request, so no callback can set LiveData after the
        // ViewModel is cleared.
        disposable.clear()
        super.onCleared()
    }

    /**
     * Action codes are 0 for follow, 1 for unfollow and 2 for profile. Any other code maps to a
     * null ActionType when logged out and does nothing when logged in.
     */
    fun performAction(actionType: Int, userId: Int = -1, nickname: String? = null) {
        // A logged-out user causes no request; the target and the action are posted to actions
        // instead. For example, performAction(1, 42, "a") posts (42, "a", UNFOLLOW).
        if (!authManager.isLoggedIn()) {
            val action = when (actionType) {
                0 -> ActionType.FOLLOW
                1 -> ActionType.UNFOLLOW
                2 -> ActionType.USER_PROFILE
                else -> null
            }
            actionLiveData.setValue(Triple(userId, nickname, action))
            return
        }

        // This check only runs for logged-in users. The default -1 means no user was given, and it
        // produces a failure message carrying "-1".
        if (userId == -1) {
            messageLiveData.setValue(R.string.result_failed_with_reason to userId.toString())
            return
        }

        when (actionType) {
            0 -> follow(userId)
            // No unfollow request is sent here. The id and nickname go to formattedMessage, and
            // the request only happens when unFollow is called.
            1 -> formattedMessageLiveData.setValue(userId to nickname)
            2 -> profileUserIdLiveData.setValue(userId)
        }
    }

    private fun follow(userId: Int) {
        followUsecase
            .follow(userId, TrackLocation.USER_DISCOVERY)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .doOnSubscribe { loadingLiveData.setValue(true) }
            .doFinally { loadingLiveData.setValue(false) }
            .subscribe(
                { response: ShortUserProfile ->
                    val index = userList.indexOfFirst { it.id == response.id }
                    if (index == -1) return@subscribe
                    val item = userList[index]
                    userList[index] = item.copy(followStatus = response.followStatus)
                    usersLiveData.setValue(userList.toList())
                    // The nickname is read from the updated item, and null becomes an empty
                    // string.
                    messageLiveData.setValue(R.string.result_follow to (userList[index].nickName ?: ""))
                },
                { throwable ->
                    messageLiveData.setValue(R.string.result_failed_with_reason to throwable.code().toString())
                    Log.e("[SPOON_DISCOVERY]", "[UserDiscoveryViewModel] [follow] Error occurred : ${throwable.toLogMessage()}", throwable)
                }
            )
            .addTo(disposable)
    }
}
