/*
 * Declares the controls a DJ's live-call screen offers on top of LivePlayView. They cover binding
 * the broadcast service, the mic, freezing, extending time, ending or releasing the live, guest
 * slots, votes, the mailbox, optimize settings and the manager list.
 */
package app.live.subscribe

import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.live.play.vote.VoteCreateRequest
import co.elvovik.live.service.BroadcastService

interface LiveCallControlView : LivePlayView {
    /** Binds the started broadcast service; liveKey is the restart time of a live resumed after a restart. */
    fun setPresenter(service: BroadcastService, liveKey: String?, isRestart: Boolean)

    fun isLiveStarted(): Boolean

    fun getLiveDuration(): Long

    fun isLocked(): Boolean

    fun isMicMuted(): Boolean

    fun toggleMic()

    fun toggleFreeze()

    fun extendTime()

    fun endLive(isForced: Boolean)

    fun releaseLive()

    fun openUserSlot()

    fun createVote(request: VoteCreateRequest)

    fun finishVote(selected: Int, isForced: Boolean)

    fun closeMailbox(mailboxId: Int)

    fun showOptimizeSettings()

    fun applyOptimizeSettings(scale: LiveOptimizeSettings?)

    fun updateManagers(managerIds: List<Int>)

    /**
     * Pairs with addManager and removeManager, which take one user id each, while updateManagers
     * takes the whole id list at once.
     */
    fun isManagerFull(): Boolean

    fun addManager(userId: Int)

    fun removeManager(userId: Int)
}
