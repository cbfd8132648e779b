/*
 * Maps each notification level to the server's integer push level and to the settings title that
 * describes it.
 */
package app.push

import co.elvovik.R

enum class NotificationLevel(val pushLevel: Int, val titleResId: Int) {
    ALL(20, R.string.settings_notification_status_all),
    LIVE(10, R.string.settings_notification_status_live),
    GUEST(11, R.string.settings_notification_status_guest),
    POST_REGISTRATION(15, R.string.post_registration),
    NONE(0, R.string.settings_notification_status_none);

    companion object {
        /**
         * Finds the title by the integer level. An unknown value such as 12 falls back to the ALL
         * title, the same one that 20 gives.
         */
        fun findTitleResId(pushLevel: Int): Int {
            return values().firstOrNull {
                it.pushLevel == pushLevel
            }?.titleResId ?: ALL.titleResId
        }
    }
}
