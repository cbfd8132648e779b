/*
 * Declares the operations a caller needs for opening the main and settings screens, saving a user,
 * and logging logins and named events with parameters.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.models.UserItem

interface Navigator {
    fun openMain(activity: Activity)
    fun saveUser(user: UserItem)
    fun logLogin(loginType: LoginType, user: UserItem)
    fun trackEvent(eventName: String, params: Map<String, Any?>)
    fun openSettings(context: Context)
}
