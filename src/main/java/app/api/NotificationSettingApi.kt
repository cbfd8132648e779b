/*
 * Turns one notification type, given as an Int, on or off, and completes with no result.
 */
package app.api

import io.reactivex.Completable

interface NotificationSettingApi {
    fun setNotificationEnabled(type: Int, enable: Boolean): Completable
}
