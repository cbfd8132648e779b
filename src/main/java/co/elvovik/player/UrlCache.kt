/*
 * Keeps a process-wide map from URL to PlayInfo holding duration and seek values; putProgress
 * creates the entry on the first report and updates it afterwards.
 */
package co.elvovik.player

import java.util.HashMap

object UrlCache {
    private var urls: Map<String, PlayInfo> = HashMap()

    fun getUrls(): MutableMap<String, PlayInfo> {
        // The field is declared read-only but holds a HashMap, so this cast gives the mutable map
        // that entries are written to.
        return urls as MutableMap<String, PlayInfo>
    }

    private fun addEntry(m: PlayInfo) {
        "ADD STORE : ${m.url}"
        // Entries without a URL are not stored.
        m.url?.let { getUrls().put(it, m) }
    }

    fun getEntry(url: String): PlayInfo? {
        return urls.getOrElse(url) { null }
    }

    fun removeEntry(url: String?) {
        if (!url.isNullOrEmpty()) getUrls().remove(url)
    }

    fun putProgress(url: String?, duration: Int, seek: Int) {
        if (url == null) return
        val m = getEntry(url)

        if (m == null)
            addEntry(PlayInfo(url, duration, seek))
        else {
            m.duration = duration
            m.seek = seek
        }
    }
}
