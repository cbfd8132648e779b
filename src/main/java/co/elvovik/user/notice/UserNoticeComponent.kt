/*
 * Declares an injection entry point that fills in a UserNoticeActivity's dependencies.
 */
package co.elvovik.user.notice

/**
 * UserNoticeActivity - UserNoticeComponent
 */

interface UserNoticeComponent {

    fun inject(userNoticeActivity: UserNoticeActivity)
}
