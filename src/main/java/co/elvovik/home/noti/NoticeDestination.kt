/*
 * Maps a notice's internal link, split on "/", to a navigation destination. The first segment
 * picks the destination type and the second becomes a numeric target id; each destination then
 * implements navigate against a FragmentActivity.
 */
package co.elvovik.home.noti

import androidx.fragment.app.FragmentActivity
import co.elvovik.core.model.notice.NoticeItem
import util.toIntOrDefault

sealed class NoticeDestination {
    companion object Factory {
        fun fromNotice(notice: NoticeItem): NoticeDestination? {
            val urlPaths = notice.internalLink.split("/")
            if (urlPaths.isEmpty()) {
                return null
            }
            val command = urlPaths.getOrNull(0)
            // The second segment is parsed by toIntOrDefault with -1 as the fallback, so "live/42"
            // yields NotiLive(42).
            val targetId = urlPaths.getOrNull(1).toIntOrDefault(-1)
            // The rank destination receives every segment, including the command itself.
            val extras = urlPaths
            return when (command) {
                "admob_reward" -> NotiReload
                "cast" -> NotiCast(targetId)
                "faq" -> NotiHome
                "live" -> NotiLive(targetId)
                "notice" -> NotiInbox
                "rank" -> NotiRank(extras)
                "store" -> NotiSettings
                "talk" -> NotiTalk(targetId)
                "user" -> NotiUser(targetId)
                else -> null
            }
        }
    }

    abstract fun navigate(fragmentManager: FragmentActivity)
}
