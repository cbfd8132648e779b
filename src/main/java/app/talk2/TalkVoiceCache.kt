/*
 * Caches voice replies and their next-page cursor per integer key in one process-wide map.
 */
package app.talk2

import co.elvovik.model.VoiceReplyItem
import java.util.HashMap

@Suppress("MemberVisibilityCanBePrivate")
object TalkVoiceCache {
  private val cache = HashMap<Int, TalkVoiceInfo>()

  @JvmStatic
  fun getVoices(key: Int): TalkVoiceInfo? {
    return cache[key]
  }

  @JvmStatic
  fun putVoices(key: Int , items: MutableList<VoiceReplyItem>, cursor: String?, nextPage: String?) {
    if (cache.containsKey(key)) {
      cache[key]?.let {
        // An empty or null cursor marks a first page, which replaces the entry; otherwise the page
        // is appended and the cursor advanced.
        if (cursor.isNullOrEmpty()) {
          cache[key] = TalkVoiceInfo(items, nextPage)
        } else {
          it.nextPage = nextPage
          it.voiceItems.addAll(items)
        }
      }
    } else {
      cache[key] = TalkVoiceInfo(items, nextPage)
    }
  }

  @JvmStatic
  fun clearAll() {
    cache.clear()
  }
}
