/*
 * Wraps one notification record and derives its display values, passing most of the work to a
 * resolved NotificationType. The explicit notifications field wins; otherwise the type string is
 * looked up. The message getters first copy the sender into data.user when that is empty, so the
 * type sees a user. Status changes only through setRead.
 */
package co.elvovik.model

import android.content.Context
import androidx.fragment.app.FragmentActivity
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.settings.NotificationType
import com.google.gson.annotations.SerializedName
import app.util.formatTimeAgo
import app.util.parseIsoDateTimeMillis

data class NotificationItem(
    @SerializedName("_id")
    val id: String? = null,
    var status: Int = ReadStatus.NOT_READ,
    val data: NotiData? = null,
    val type: String? = null,
    val created: String? = null,
    @SerializedName("from_user")
    val fromUser: ShortUserProfile? = null,
    val notifications: NotificationType? = null
) {
    /**
     * Recomputed on each access. When neither field yields a type, it is null, and the getters
     * below then return null.
     */
    val notification: NotificationType?
        get() = notifications ?: NotificationType.findByType(type)

    val passTime: String
        get() {
            return formatTimeAgo(created.parseIsoDateTimeMillis())
        }

    val profileImageUrl: String?
        get() {
            val url = this.fromUser?.profileUrl
            // Prefers the sender's own picture. A null or empty URL falls back to the type's image
            // for data.
            return if (url.isNullOrEmpty()) {
                notification?.getUserProfileImage(data)
            } else url
        }

    val userName: String?
        get() = notification?.getUserName(data)

    fun getMessage(context: Context): String? {
        val nickName = this.fromUser?.nickname
        // The sender is copied only if it has a nickname and data has no user yet. This changes
        // the shared data, so later calls see it too.
        if (!nickName.isNullOrEmpty() && data != null) {
            if (data.user == null) {
                data.user = this.fromUser
            }
        }
        return notification?.getMessage(context, data)
    }

    fun getSubMessage(context: Context): String? {
        val nickName = this.fromUser?.nickname
        if (!nickName.isNullOrEmpty() && data != null) {
            if (data.user == null) {
                data.user = this.fromUser
            }
        }
        return notification?.getSubMessage(context, data)
    }

    val isMessage: Boolean
        get() = if (data?.fanComment != null) {
            true
        } else when (notification) {
            NotificationType.NOTI_34,
            NotificationType.NOTI_35,
            NotificationType.NOTI_36,
            NotificationType.NOTI_37,
            NotificationType.NOTI_39 -> true

            else -> false
        }

    fun moveSpoon(activity: FragmentActivity?) {
        if (activity != null && data != null) {
            notification?.moveSpoon(activity, data)
        }
    }

    fun setRead() {
        this.status = ReadStatus.READ
    }
}
