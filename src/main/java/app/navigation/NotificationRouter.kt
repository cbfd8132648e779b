/*
 * Routes an activity's launch intent after a push notification or a play request. handlePushIntent
 * first looks for a PushNotification under "push_msg". Only when there is none does it fall
 * through to dispatchPlayType, which reads "play_type" and hands the intent to the cast or live
 * helper. Each extra is removed once it is read, so handling the same intent again does nothing.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.push.PushNotification
import app.util.SupportUtils
import app.util.createIntent
import co.elvovik.cast.CastLauncher
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveStarter
import co.elvovik.player.PlayType
import co.elvovik.settings.alarm.AlarmSettingsActivity

class NotificationRouter {
    companion object {
        fun handlePushIntent(activity: FragmentActivity) {
            if (SupportUtils.helpers.isActivityFinishing(activity)) return
            val intent = activity.intent ?: return
            // The safe cast gives null both for a missing extra and for any other Parcelable, and
            // null sends control to the play-type path.
            val pushMessage = intent.getParcelableExtra<Parcelable>("push_msg") as? PushNotification
            intent.removeExtra("push_msg")
            if (pushMessage != null) {
                if (pushMessage is PushNotification.MarketingRenewal) {
                    activity.startActivity(createIntent(activity, AlarmSettingsActivity::class.java))
                } else {
                    pushMessage.open(activity)
                }
            } else {
                dispatchPlayType(activity, intent)
            }
        }

        private fun dispatchPlayType(activity: Activity, intent: Intent) {
            // A missing extra defaults to NONE, which returns with the intent untouched. A value
            // other than NONE, CAST or LIVE is removed but opens nothing.
            val type = intent.getSerializableExtra("play_type") ?: PlayType.NONE
            if (type == PlayType.NONE) return
            intent.removeExtra("play_type")
            if (type == PlayType.CAST) playCastItem(activity, intent)
            else if (type == PlayType.LIVE) playLiveItem(activity, intent)
        }

        private fun playCastItem(activity: Activity, intent: Intent) {
            val cast = intent.getParcelableExtra<CastItem>("play_cast_item") ?: return
            // Only the copy is tagged with "notification_cast" as its event location; the
            // parcelled extra keeps its own value.
            val item = cast.copy(eventLocation = "notification_cast")
            // With no list type the item opens on its own; otherwise it opens within that list
            // type.
            val castListType = intent.getSerializableExtra("play_cast") as CastListType?
            if (castListType == null) CastLauncher.openCastSingle(activity, item, true)
            else CastLauncher.openCastActivity(activity, item, castListType)
        }

        private fun playLiveItem(activity: Activity, intent: Intent) {
            val live = intent.getParcelableExtra<LiveItem>("play_live_item") ?: return
            LiveStarter.subscribeToLive(activity, live)
        }
    }
}
