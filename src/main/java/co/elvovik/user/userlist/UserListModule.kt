package co.elvovik.user.userlist

import dagger.Module
import dagger.Provides

/**************
 * DI
 **************/
@Module
class UserListModule(val view: UserListContract.View) {

    /**
     * Makes the view passed in at construction available for injection.
     */
    @Provides
    internal fun provideView() = view

    @Provides
    internal fun providePresenter(presenter: UserListPresenter): UserListContract.Presenter = presenter
}
