/*
 * Hands out the view passed to its constructor and binds RegisterSchedulePresenter, built by
 * Dagger, as the contract's presenter.
 */
package co.elvovik.user.schedule.register

import dagger.Module
import dagger.Provides

/**************
 * DI
 **************/
@Module
class RegisterScheduleModule(val view: RegisterScheduleContract.View) {

    @Provides
    fun provideView() = view

    @Provides
    fun providePresenter(presenter: RegisterSchedulePresenter): RegisterScheduleContract.Presenter = presenter
}
