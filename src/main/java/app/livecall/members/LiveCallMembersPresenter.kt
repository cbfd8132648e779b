/*
 * Presenter that keeps four shared member lists (guests, applicants, listeners, invitees) in step
 * with a live call and shows the list for the selected tab. User actions become numbered events
 * emitted on the shared event bus, and load() subscribes to bus events that change the lists.
 * Subscription info is fetched on the io scheduler and delivered on the main scheduler, where each
 * result changes a list and then calls refreshView. Every subscription goes into the shared
 * CompositeDisposable, so unsubscribe() clears all pending work at once.
 */
package app.livecall.members

import android.util.Log
import app.error.mapping.toLogMessage
import app.events.cu.LiveCallEventBus
import app.listeners.domain.ListenerListLoader
import app.userlist.sponsor.SubscriptionUpdater
import co.elvovik.core.model.live.Listener
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.view.livecall.members.data.CUMember
import co.elvovik.settings.AppSettings
import co.elvovik.user.TrackLocation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import rx.RxSchedulers

class LiveCallMembersPresenter(
    private val view: CUMembersView,
    private val liveItem: LiveItem,
    private val guests: MutableList<CUMember>,
    private val applicants: MutableList<CUMember>,
    private val listeners: MutableList<CUMember>,
    private val invitees: MutableList<CUMember>,
    private val cuEventBus: LiveCallEventBus,
    private val updateSubscribeInfo: SubscriptionUpdater,
    private val getListenersWithSubInfo: ListenerListLoader,
    private val commonSettings: AppSettings,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : CUMembersPresenter {

    /**
     * Selected tab: 1 shows applicants, 2 shows listeners, and any other value shows guests;
     * refreshView and shouldShowEmptyHint both read it.
     */
    private var tabPosition: Int = 0
    /**
     * Cursor returned with the last listener page; refresh resets it to empty and appendListeners
     * stores the new one.
     */
    private var nextCursor: String = ""
    /**
     * Keeps refresh to one listener request at a time; both the success and the error callback
     * clear it.
     */
    private var loading = false

    /**
     * Full means 8 or more guests; then accepting and inviting are refused, and appended listeners
     * come in marked as invited.
     */
    private fun isGuestFull(): Boolean {
        return this.guests.size >= GUEST_CAPACITY
    }

    // True when no member in the list has the given id.
    private fun containsMemberId(members: List<CUMember>, listenerId: String): Boolean {
        return members.find { it.id == listenerId } == null
    }

    /**
     * Drops listeners already present as guests or applicants, then builds a type 2 member for
     * each, with mute off and isInvited set when an invitee id, parsed as Int, equals the listener
     * id. Example: listeners 5, 7 and 9, with guest "7" and invitee "9", give members "5" (not
     * invited) and "9" (invited). The cursor passes through unchanged, and the mapping runs on the
     * main scheduler because it reads the shared lists.
     */
    private fun mapListenersToMembers(
        source: Single<Pair<List<Listener>, String>>,
    ): Single<Pair<List<CUMember>, String>> {
        return source.observeOn(rxSchedulers.mainScheduler()).map { (listeners, nextCursor) ->
            val filtered = listeners.filter { containsMemberId(guests, it.id.toString()) && containsMemberId(applicants, it.id.toString()) }
            val members = filtered.map { listener ->
                val invited = invitees.any { it.id.toInt() == listener.id }
                CUMember(
                    id = listener.id.toString(),
                    nickname = listener.nickname.orEmpty(),
                    profile = listener.profileUrl,
                    isManager = listener.isManager,
                    isMute = false,
                    isSubscriber = listener.isSubscriber,
                    isInvited = invited,
                    type = 2,
                )
            }
            members to nextCursor
        }
    }

    /**
     * Returns -1 when the live item has no author; refresh treats -1 as an invalid id.
     */
    private fun getAuthorId(): Int {
        return liveItem.author?.id ?: -1
    }

    override fun unsubscribe() {
        disposable.clear()
    }

    /**
     * The tab is stored and the cached list shown before any fetch starts. A null position shows
     * tab 0 but matches no branch below, so nothing is fetched.
     */
    override fun selectTab(position: Int?) {
        tabPosition = position ?: 0
        refreshView()
        when (position) {
            // Guest and applicant tabs reload subscription info for the list already cached.
            0, 1 -> {
                view.showRefreshButton(isVisible = false)
                view.setEmptyActionVisible(false)
                view.setEmptyMessageColor(co.elvovik.R.color.gray50)
                fetchMembers(tabPosition)
            }
            // The listener tab shows the refresh button and reloads listeners from the first page.
            2 -> {
                view.showRefreshButton()
                view.setEmptyActionVisible(shouldShowEmptyHint())
                if (shouldShowEmptyHint()) view.setEmptyMessageColor(co.elvovik.R.color.gray80) else view.setEmptyMessageColor(co.elvovik.R.color.gray50)
                refresh()
            }
        }
    }

    override fun refresh() {
        // Returns before clearing anything while a load is in flight, so the listener list is
        // never emptied under a running request.
        if (loading) return
        nextCursor = ""
        listeners.clear()
        // Listeners are already cleared here, so an invalid live or author id leaves the listener
        // tab showing its empty state.
        if (liveItem.id == -1 || getAuthorId() == -1) {
            "[spoon] getInviteables - failed: invalid liveId: ${liveItem.id}, djId: ${getAuthorId()}"
            refreshView()
            return
        }
        loading = true
        mapListenersToMembers(getListenersWithSubInfo.getListeners(liveItem.id, getAuthorId(), liveItem.managerIds))
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe(
                { (members, cursor) ->
                    loading = false
                    appendListeners(cursor, members)
                },
                {
                    Log.e(TAG, "[spoon] getInviteables - failed: ${it.toLogMessage()}", it)
                    loading = false
                    refreshView()
                },
            )
            .addTo(disposable)
    }

    /**
     * When full, only a toast is shown and no event goes out. Otherwise event 0 is emitted and the
     * applicant is removed locally at once; the view refreshes only if an entry was actually
     * removed.
     */
    override fun onClickAccept(applicantId: String) {
        if (isGuestFull()) {
            view.showToast(co.elvovik.R.string.call_u_msg_full)
            return
        }
        cuEventBus.emit(0, applicantId)
        if (applicants.removeAll { it.id == applicantId }) {
            refreshView()
        }
    }

    override fun onClickInvite(listener: CUMember, isPending: Boolean) {
        if (isGuestFull()) {
            view.showToast(co.elvovik.R.string.call_u_msg_full)
            return
        }
        if (isPending) {
            view.showToast(co.elvovik.R.string.live_waiting_invitee_resp)
            return
        }
        // The invitee is recorded before the event goes out, so any listener page mapped later is
        // marked invited.
        invitees.add(listener)
        cuEventBus.emit(9, listener)
    }

    override fun onClickProfile(guestId: String) {
        // The guest id is paired with the tracking location, and the view is dismissed right
        // after.
        cuEventBus.emit(13, guestId to TrackLocation.LIVE_LIVECALL_GUEST_LIST)
        view.dismiss()
    }

    override fun load() {
        // Each payload is cast to the type its handler expects, so a payload of another type
        // throws; event types not listed are ignored.
        cuEventBus.subscribeEvents { (type, data) ->
            when (type) {
                1 -> onGuestAccepted(data as CUMember)
                2 -> addApplicant(data as CUMember)
                3 -> removeApplicant(data as String)
                5, 8 -> removeGuest(data as String)
                7 -> updateGuestSubscribed(data as Pair<String, Boolean>)
                10 -> updateListenerInvited(data as String, false)
                12 -> updateListenerInvited(data as String, true)
                17 -> removeInvitee(data as String)
            }
        }
            .addTo(disposable)
    }

    override fun onClickMute(guestId: String) {
        cuEventBus.emit(6, guestId)
    }

    override fun kickGuest(guestId: String) {
        cuEventBus.emit(4, guestId)
    }

    override fun onShare() {
        cuEventBus.emit(11)
    }

    /**
     * The member leaves invitees, applicants and listeners first. It joins guests on success with
     * the updated member, or on failure as received, so it is added in both cases.
     */
    private fun onGuestAccepted(member: CUMember) {
        invitees.removeAll { it.id == member.id }
        applicants.removeAll { it.id == member.id }
        listeners.removeAll { it.id == member.id }
        updateSubscribeInfo.updateMember(member)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe(
                {
                    guests.add(it)
                    refreshView()
                },
                {
                    "[spoon][cu] onAccepted - failed: ${it.toLogMessage()}"
                    guests.add(member)
                    refreshView()
                },
            )
            .addTo(disposable)
    }

    private fun addApplicant(member: CUMember) {
        // An id already present is ignored. On failure the member is added without updated
        // subscription info.
        if (applicants.any { it.id == member.id }) return
        updateSubscribeInfo.updateMember(member)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe(
                {
                    applicants.add(it)
                    refreshView()
                },
                {
                    "[spoon][cu] getApplicantsWithSubInfo - failed: ${it.toLogMessage()}"
                    applicants.add(member)
                    refreshView()
                },
            )
            .addTo(disposable)
    }

    private fun removeApplicant(applicantId: String) {
        // removeAll reports whether anything matched, so the view refreshes only on a real
        // removal.
        if (applicants.removeAll { it.id == applicantId }) refreshView()
    }

    private fun removeGuest(guestId: String) {
        if (guests.removeAll { it.id == guestId }) refreshView()
    }

    /**
     * Refreshes even when neither list held the id.
     */
    private fun removeInvitee(listenerId: String) {
        invitees.removeAll { it.id == listenerId }
        listeners.removeAll { it.id == listenerId }
        refreshView()
    }

    private fun updateGuestSubscribed(data: Pair<String, Boolean>) {
        val (guestId, isSubscribed) = data
        // Unknown guest ids are ignored; a match is replaced by a copy from
        // CUMember.withSubscriber.
        val index = guests.indexOfFirst { it.id == guestId }
        if (index >= 0) {
            guests[index] = CUMember.withSubscriber(guests[index], isSubscribed)
            refreshView()
        }
    }

    /**
     * A reset (false) drops the id from invitees even when that listener is not shown. The toast
     * and the refresh happen only for a listener in the list. Example: event 12 with "5" while
     * listener "5" is shown gives the invite toast and marks it invited.
     */
    private fun updateListenerInvited(listenerId: String, isInvited: Boolean) {
        if (!isInvited) invitees.removeAll { it.id == listenerId }
        val index = listeners.indexOfFirst { it.id == listenerId }
        if (index >= 0) {
            if (isInvited) view.showToast(co.elvovik.R.string.call_u_msg_invite)
            listeners[index] = CUMember.withInvited(listeners[index], isInvited)
            refreshView()
        }
    }

    /**
     * Only tabs 0 and 1 fetch. On success the list's contents are replaced in place, so the same
     * shared list object stays in use; on failure the cached entries stay and the view just
     * refreshes.
     */
    private fun fetchMembers(position: Int) {
        val list = when (position) {
            0 -> guests
            1 -> applicants
            else -> return
        }
        updateSubscribeInfo.updateMembers(list)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe(
                {
                    list.clear()
                    list.addAll(it)
                    refreshView()
                },
                {
                    "[spoon][cu] getMemberWithSubInfo[$position] - failed: ${it.toLogMessage()}"
                    refreshView()
                },
            )
            .addTo(disposable)
    }

    /**
     * Pages are appended, not replaced; refresh clears the list before the first page arrives.
     */
    private fun appendListeners(cursor: String, members: List<CUMember>) {
        nextCursor = cursor
        // While guests are full, every appended listener is marked invited.
        val toAppend = if (isGuestFull()) members.markAllInvited() else members
        listeners.addAll(toAppend)
        refreshView()
    }

    private fun List<CUMember>.markAllInvited(): List<CUMember> {
        return this.map { CUMember.withInvited(it, true) }
    }

    private fun refreshView() {
        val (source, emptyResId) = when (tabPosition) {
            1 -> applicants to co.elvovik.R.string.live_call_empty_people_guide
            2 -> listeners to getEmptyGuideRes()
            else -> guests to co.elvovik.R.string.live_call_empty_join_guide
        }
        // The view gets a copy, so later changes to the presenter's list do not change what the
        // view holds.
        view.showMembers(source.toMutableList())
        // An empty list shows the tab's guide text; the action and the darker gray are used only
        // when shouldShowEmptyHint holds.
        if (source.isEmpty()) {
            view.showEmptyMessage(emptyResId)
            val shouldHint = shouldShowEmptyHint()
            view.setEmptyActionVisible(shouldHint)
            val color = if (shouldHint) co.elvovik.R.color.gray80 else co.elvovik.R.color.gray50
            view.setEmptyMessageColor(color)
        } else {
            view.hideEmptyState()
        }
    }

    private fun shouldShowEmptyHint(): Boolean {
        // True only on the listener tab, with no listeners and a live item of type 0.
        return tabPosition == 2 && listeners.isEmpty() && liveItem.type == 0
    }

    private fun getEmptyGuideRes(): Int {
        val hasGuest = liveItem.type == 0
        // Live type 0 shows the share guide; any other type shows the empty-people guide.
        return if (hasGuest) co.elvovik.R.string.live_share_guide else co.elvovik.R.string.live_empty_people_guide
    }

    companion object {
        private const val TAG = "[SPOON_LIVE_CALL]"
        private const val GUEST_CAPACITY = 8
    }
}
