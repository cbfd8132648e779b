/*
 * Dagger component that injects UserNoticeEditActivity using bindings from UserNoticeEditModule.
 */
package co.elvovik.user.di

import co.elvovik.user.UserNoticeEditActivity
import dagger.Component

@Component(modules = arrayOf(UserNoticeEditModule::class))
interface UserNoticeEditComponent {
    fun inject(activity: UserNoticeEditActivity)
}
