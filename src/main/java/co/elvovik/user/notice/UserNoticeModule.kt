/*
 * Supplies the notice screen's view and presenter, typed by the UserNoticeContract.
 */
package co.elvovik.user.notice

/**
 * UserNoticeActivity - UserNoticeModule
 */

class UserNoticeModule(val view: UserNoticeContract.View) {

    fun provideUserNoticeActivity(): UserNoticeContract.View {
        return view
    }

    /**
     * Returns the given presenter unchanged, exposed only as the contract type.
     */
    fun provideUserNoticePresenter(presenter: UserNoticePresenter): UserNoticeContract.Presenter {
        return presenter
    }
}
