/*
 * Loads the chat-banned users of one live, pages more of them by cursor, and keeps rows in step
 * with ban and manager changes arriving on two event buses. subscribe fetches the first page and
 * stores the cursor that refresh uses for later pages. Both share isLoading, so only one fetch
 * runs at a time. Ban, unban and profile actions are emitted on the call event bus rather than
 * applied here, and loadBannedUsers listens for the events that come back. The view always
 * receives a copy of the shared chatBannedUsers list, and every subscription joins the one
 * CompositeDisposable.
 */
package app.chatban

import android.util.Log
import app.error.mapping.msg
import app.events.Event
import app.events.EventBus
import app.events.cu.LiveCallEventBus
import rx.RxSchedulers
import co.elvovik.domain.models.ListChatBanInfo
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.view.bottomsheet.chatban.model.ChatBannedUser
import co.elvovik.user.TrackLocation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import live.chatban.ChatBanUserMapper

class ChatBanPresenter2(
    private val view: ChatBanView,
    private val live: LiveItem?,
    private val chatBannedUsers: MutableList<ChatBannedUser>,
    private val rxEventBus: EventBus,
    private val cuEventBus: LiveCallEventBus,
    private val getListenersWithChatBanInfo: ChatBanUserMapper,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : ChatBanPresenter {

    private var isLoading = false
    /**
     * Empty until the first page succeeds. refresh does nothing while it is blank, so later pages
     * can only follow a successful subscribe.
     */
    private var cursor = ""

    override fun subscribe() {
        // A missing live or author becomes -1, which the guards below treat as nothing to load.
        val liveId = live?.id ?: -1
        val djId = live?.author?.id ?: -1
        val managerIds = live?.managerIds ?: emptyList()
        val chatBanMap = live?.chatBanMap ?: emptyMap()

        if (isLoading) return
        if (liveId == -1) return
        if (djId == -1) return
        isLoading = true
        view.showProgressBar()
        // Clearing before the request means a failed first load leaves the list empty, matching
        // the empty message that the error branch shows.
        chatBannedUsers.clear()
        getListenersWithChatBanInfo.fetchLiveChatBanUsers(liveId, djId, managerIds, chatBanMap)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                {
                    // it.first holds this page's users and it.second holds the cursor for the next
                    // page.
                    cursor = it.second
                    isLoading = false
                    view.showProgressBar(false)
                    chatBannedUsers.addAll(it.first)
                    view.showBannedUsers(chatBannedUsers.toList())
                    view.setEmptyMessageVisible(chatBannedUsers.isEmpty())
                },
                {
                    Log.e("[SPOON_LIVE]", "[spoon] getChatBanUsers - failed: [liveId: $liveId, djId: $djId] ${it.msg}", it)
                    isLoading = false
                    view.showProgressBar(false)
                    view.setEmptyMessageVisible(true)
                }
            ).addTo(disposable)
    }

    override fun unsubscribe() {
        // A disposed CompositeDisposable disposes anything added to it later, so subscriptions
        // made after this call end at once.
        disposable.dispose()
    }

    override fun loadBannedUsers() {
        rxEventBus.toObservable.subscribe(
            { onRxEvent(it) },
            { onRxEventError(it) }
        ).addTo(disposable)

        cuEventBus.subscribeEvents { (type, obj) ->
            if (type == 16) {
                // Type 16 events are cast to ChatBannedUser, so any other object sent under that
                // type would throw here.
                updateBanState(obj as ChatBannedUser)
            }
        }.addTo(disposable)
    }

    override fun refresh() {
        val djId = live?.author?.id ?: -1
        val managerIds = live?.managerIds ?: emptyList()
        val chatBanMap = live?.chatBanMap ?: emptyMap()

        if (isLoading) return
        if (djId == -1) return
        if (cursor.isBlank()) return
        isLoading = true
        getListenersWithChatBanInfo.fetchNextChatBanUsers(cursor, djId, managerIds, chatBanMap)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                {
                    cursor = it.second
                    isLoading = false
                    chatBannedUsers.addAll(it.first)
                    view.showBannedUsers(chatBannedUsers.toList())
                },
                {
                    Log.e("[SPOON_LIVE]", "[spoon] getChatBanUsersMore - failed: [djId: $djId] ${it.msg}", it)
                    isLoading = false
                }
            ).addTo(disposable)
    }

    override fun onClickProfile(userId: Int) {
        cuEventBus.emit(13, userId.toString() to TrackLocation.LIVE_CHAT_BLOCKED_LIST)
        view.dismiss()
    }

    override fun onClickBan(chatBannedUser: ChatBannedUser) {
        "[spoon] onClickBan - ${chatBannedUser.nickname}: ${chatBannedUser.isBanned}"
        if (chatBannedUser.isBanned) {
            cuEventBus.emit(15, chatBannedUser)
        } else {
            view.showBanDialog(chatBannedUser)
        }
    }

    override fun unbanUser(chatBannedUser: ChatBannedUser) {
        cuEventBus.emit(14, chatBannedUser)
    }

    private fun updateBanState(bannedUser: ChatBannedUser) {
        "[spoon] onBanStateChanged - ${bannedUser.id}: ${bannedUser.bannedCount}, ${bannedUser.isBanned}"
        // The live's chatBanMap is updated even when the user is not listed, so a later fetch
        // passes the new count and state to the mapper.
        live?.chatBanMap?.put(bannedUser.id, ListChatBanInfo(bannedUser.bannedCount, bannedUser.isBanned))
        val index = chatBannedUsers.indexOfFirst { it.id == bannedUser.id }
        // The user may not be in the (possibly reloading) list
        if (index == -1) return
        val user = chatBannedUsers[index]
        // The row is replaced by a new object that keeps the listed user's details and takes only
        // bannedCount and isBanned from the event.
        chatBannedUsers[index] = ChatBannedUser(
            user.id,
            user.nickname,
            user.profile,
            user.isSubscriptionUser,
            user.isManager,
            bannedUser.bannedCount,
            bannedUser.isBanned,
            user.isBanable
        )

        view.showBannedUsers(chatBannedUsers.toList())
    }

    private fun onRxEvent(event: Event) {
        when (event.eventType) {
            23 -> {
                val newLive = event.eventObj as LiveItem
                val newManagerIds = newLive.managerIds
                live?.managerIds = newManagerIds
                // Rows are rebuilt with the manager flag recomputed from the new ids. With no
                // live, the contains check yields null, so every user becomes a non-manager.
                val updated = chatBannedUsers.map { user ->
                    ChatBannedUser.withManager(user, live?.managerIds?.contains(user.id) == true)
                }
                chatBannedUsers.clear()
                chatBannedUsers.addAll(updated)
                view.showBannedUsers(chatBannedUsers.toList())
            }
            else -> Unit
        }
    }

    private fun onRxEventError(it: Throwable) {
        Log.e("[SPOON_LIVE]", "[spoon] subscribe - failed: ${it.msg}", it)
    }
}
