package app.live.subscribe

import androidx.fragment.app.FragmentActivity
import app.chat.effect.ChatEffectViewModel
import co.elvovik.adapter.LiveMoreMenuOption
import co.elvovik.adapter.VoiceEffect
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.model.LiveEventData
import co.elvovik.model.LiveChatMessage
import co.elvovik.user.TrackLocation

/**
 * Room, playback and dialog contract layered on the chat base view.
 */
interface LivePlayView : LivePlayBaseView {
    fun isVisible(): Boolean
    fun getRoomTitle(): String
    fun setTitle(title: String)
    fun isLiveOwner(): Boolean
    /**
     * Callers sending plain text can omit effect and index, which default to null and -1.
     */
    fun sendMessage(message: String, effect: ChatEffectViewModel.ChatEffectList? = null, index: Int = -1)
    fun getViewerCount(): Int
    fun getUserCount(): Int
    fun getSpeakerCount(): Int
    fun setSpeakerCount(count: Int)
    fun getSlotCount(): Int
    fun setSlotCount(count: Int)
    fun setMaxUsers(count: Int)

    /**
     * The callback receives visibility and title together in one call.
     */
    fun observeState(action: (isVisible: Boolean, title: String) -> Unit)

    fun isMuted(): Boolean
    fun isSpeaking(): Boolean
    fun setVoiceEffect(effect: VoiceEffect, previous: VoiceEffect? = null)
    /**
     * The flag is nullable and defaults to null, so it can be called with no argument.
     */
    fun setQuickMessageVisible(isShowQuickMessage: Boolean? = null)
    fun getQuickMessages(): List<LiveMoreMenuOption?>
    fun getQuickMessageItems(isInit: Boolean): List<VoiceEffect?>
    fun isRecording(): Boolean
    fun setProgress(value: Int)

    fun trackAndOpen(url: String, location: TrackLocation?)

    /**
     * Every factory here returns a nullable message, so callers must check the result before
     * adding it to chat.
     */
    fun createEventMessage(index: Int, event: LiveEventData?): LiveChatMessage?
    fun createGreetingMessage(greeting: String, event: LiveEventData?, live: LiveItem?): LiveChatMessage?
    fun createChatMessage(message: String?): LiveChatMessage?
    fun createTextMessage(message: String?): LiveChatMessage?
    fun createTypedMessage(event: LiveEventData?, type: Int): LiveChatMessage?

    fun startLive()
    fun showLiveEnd(from: LiveItem?)
    fun updateLive(live: LiveItem?)
    fun getCurrentLive(): LiveItem?

    fun refresh()

    fun showNotice(title: String)
    fun showError(message: String)
    fun showAuthorProfile(author: Author?)

    fun showGiftDialog(message: ChatEffectViewModel?)
    fun showKeyboard()
    fun showMessage(message: String)
    fun showLiveInfo(live: LiveItem?)
    fun showDialog(friendList: FragmentActivity?, liveItem: LiveItem?)
    fun setLoading(loading: Boolean)
    fun showMailBox(mailBox: MailBox?)
    fun hideKeyboard()
    fun showToastText(text: String)
    fun addPopup(message: ChatEffectViewModel?)

    fun getSubTitle(): String?
}
