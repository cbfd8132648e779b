/*
 * Sends a TTS donation sticker for a live using the current chat token. Validation happens before
 * any request: a negative liveId fails with code 33021 and a blank message fails with code 33023.
 * Only then is the sticker sent with a country-based name and the cleaned message.
 */
package live

import app.api.LiveRepository
import app.local.CountryManager
import util.toAuthToken
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.billing.Budget
import co.elvovik.domain.exceptions.SpoonException
import io.reactivex.Single

class StickerDonationSender(
  private val liveRepo: LiveRepository,
  private val chatMgr: ChatManager,
  private val local: CountryManager
) {

  fun sendDonationTts(
    liveId: Int,
    amount: Int,
    message: String,
    isMute: Boolean
  ): Single<Budget> {
    val view = when {
      liveId < 0 -> {
        Single.error(
          SpoonException(
            33021
          )
        )
      }
      message.isBlank() -> {
        Single.error(
          SpoonException(
            33023,
            "Message is blank."
          )
        )
      }
      else -> {
        // The sticker name joins the country's sticker code into a fixed pattern; for example,
        // code "ab" gives "sticker_ab_donationtts". Mute is sent as 1 and unmuted as 2.
        liveRepo.sendSticker(
          chatMgr.liveToken?.toAuthToken().orEmpty(),
          liveId,
          "sticker_" + local.country.codeForSticker + "_donationtts",
          amount,
          sanitizeMessage(message),
          if (isMute) 1 else 2
        )
      }
    }
    return view
  }

  /** 스푼메시지가 넘어올 때 trim, 줄바꿈 제거 */
  private fun sanitizeMessage(inputMessage: String): String {
    // Strips leading and trailing characters up to ' ' and turns each inner newline into a space.
    // For example, "  hi\nthere\n" becomes "hi there".
    return inputMessage
      .trim { it <= ' ' }
      .filter { it.toString().isNotEmpty() }
      .replace("\n", " ")
  }
}
