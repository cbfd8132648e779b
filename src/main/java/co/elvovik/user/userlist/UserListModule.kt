/*
 * Provides the constructor's view and binds UserListPresenter as the presenter; both provider
 * methods are internal, with JvmName fixing their JVM method names.
 */
package co.elvovik.user.userlist

import dagger.Module
import dagger.Provides

/**************
 * DI
 **************/
@Module
class UserListModule(val view: UserListContract.View) {

    @Provides
    @JvmName("provideView\$spooncast_prodRelease")
    internal fun provideView() = view

    @Provides
    @JvmName("providePresenter\$spooncast_prodRelease")
    internal fun providePresenter(presenter: UserListPresenter): UserListContract.Presenter = presenter
}
