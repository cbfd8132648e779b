/*
 * Dagger module for notice editing that supplies the view given at construction and binds
 * UserNoticeEditViewPresenter to the presenter contract.
 */
package co.elvovik.user.di

import co.elvovik.user.presenter.UserNoticeEditContract
import co.elvovik.user.presenter.UserNoticeEditViewPresenter
import dagger.Module
import dagger.Provides

@Module
internal class UserNoticeEditModule(val view: UserNoticeEditContract.View) {

    /**
     * JvmName fixes the JVM-level name of this method apart from its Kotlin name.
     */
    @Provides
    @JvmName("provideNoticeEditView\$spooncast_prodRelease")
    internal fun provideNoticeEditView(): UserNoticeEditContract.View = view

    @Provides
    @JvmName("provideNoticeEditPresenter\$spooncast_prodRelease")
    internal fun provideNoticeEditPresenter(presenter: UserNoticeEditViewPresenter): UserNoticeEditContract.Presenter = presenter
}
