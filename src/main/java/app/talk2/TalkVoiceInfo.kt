package app.talk2

import co.elvovik.model.VoiceReplyItem
import java.util.ArrayList

data class TalkVoiceInfo(
  val voiceItems: MutableList<VoiceReplyItem> = ArrayList(),
  var nextPage: String? = null
) {
  // True when there is no further page to load.
  fun hasNextPage(): Boolean {
    // A blank nextPage counts the same as null here.
    return nextPage.isNullOrBlank()
  }
}
