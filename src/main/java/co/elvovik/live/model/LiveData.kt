package co.elvovik.live.model

import co.elvovik.core.model.common.ServerStatus
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.ShortUserProfile
import mm.c_2

data class LiveData(
    @c_2("author") var author: Author,
    @c_2("message") var message: String? = null,
    @c_2("live") val live: LiveItem? = null,
    @c_2("sticker") var stickerId: String? = null,
    @c_2("amount") val amount: Int = 0,
    @c_2("item_template_id") val itemTemplateId: Int? = -1,
    @c_2("sticker_type") var stickerType: Int = -1,
    @c_2("donation_msg") val donationMessage: String = "",
    @c_2("donation_audio") val donationAudioUrl: String = "",
    val combo: Int = -1,
    var user: Author? = null
) {
    /**
     * A supplied user always replaces author, so author reflects the sender.
     */
    init {
        user?.let { author = it }
    }
    /**
     * Spoons per item times combo count, e.g. amount 10 with combo 3 gives 30.
     */
    val totalSpoonAmount: Int
        get() = amount * combo

    /**
     * A single send has combo 1 or less; only repeats count as a combo.
     */
    val isCombo: Boolean
        get() = combo > 1
    @c_2("admin_data")
    var serviceBlock: ServerStatus? = null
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
