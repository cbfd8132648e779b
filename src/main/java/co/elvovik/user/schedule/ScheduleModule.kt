/*
 * Supplies the view given to its constructor and binds SchedulePresenter as the contract's
 * presenter for ScheduleComponent.
 */
package co.elvovik.user.schedule

import dagger.Module
import dagger.Provides

/**************
 * DI
 **************/
@Module
class ScheduleModule(val view: ScheduleContract.View) {

    @Provides
    fun provideView() = view

    @Provides
    fun providePresenter(presenter: SchedulePresenter): ScheduleContract.Presenter = presenter
}
