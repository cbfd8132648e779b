/*
 * Gson model of the data block inside a live event. It holds the sender, a chat message or
 * sticker, the present amount and combo, the live room, and extra admin and listener info.
 */
package co.elvovik.live.model

import co.elvovik.core.model.common.ServerStatus
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.ShortUserProfile
import com.google.gson.annotations.SerializedName

data class LiveData(
    @SerializedName("author") var author: Author,
    @SerializedName("message") var message: String? = null,
    @SerializedName("live") val live: LiveItem? = null,
    @SerializedName("sticker") var stickerId: String? = null,
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("item_template_id") val itemTemplateId: Int? = -1,
    @SerializedName("sticker_type") var stickerType: Int = -1,
    @SerializedName("donation_msg") val donationMessage: String = "",
    @SerializedName("donation_audio") val donationAudioUrl: String = "",
    val combo: Int = -1,
    var user: Author? = null
) {
    /**
     * When the constructor gets a user, that user replaces author, so author matches user whenever
     * both are passed.
     */
    init {
        user?.let { author = it }
    }
    val totalSpoonAmount: Int
        get() = amount * combo

    /**
     * A single send has a combo of 1 or less; a value of two or more counts as a combo.
     */
    val isCombo: Boolean
        get() = combo > 1
    @SerializedName("admin_data")
    var serviceBlock: ServerStatus? = null
    /**
     * Only Gson reflection fills this; LiveEventData exposes it as liveCallRequestUsers.
     */
    var listeners: List<ShortUserProfile>? = null
        private set

    companion object {
        @JvmStatic
        fun getAlreadyMessage(author: Author, message: String): LiveData =
            LiveData(author, message).apply {
                user?.let { this.author = it }
            }
    }
}
