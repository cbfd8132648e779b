/*
 * Turns one live-data donation into a message record that flags whether it carries audio.
 */
package app.donation

import co.elvovik.domain.models.Author
import co.elvovik.live.model.LiveData

data class DonationMessage(
    val author: Author?,
    val type: Int,
    val message: String,
    val ttsUrl: String?
) {
    companion object {
        fun from(data: LiveData) = DonationMessage(
            data.author,
            if (data.donationAudioUrl.isNotBlank()) 2 else 1,
            data.donationMessage,
            data.donationAudioUrl
        )
    }
}
