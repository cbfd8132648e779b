/*
 * Dagger module for fan selection that supplies the view passed at construction and binds
 * FanSelectPresenter to the presenter contract.
 */
package co.elvovik.user.fanselect

import dagger.Module
import dagger.Provides

/**
 * @file FanSelectModule
 * @desc 팬선택 Dagger Module
 */
@Module
class FanSelectModule(val view: FanSelectContract.View) {
	@Provides
    fun provideFanSelectActivity(): FanSelectContract.View = view

    @Provides
    fun provideFanSelectPresenter(presenter: FanSelectPresenter): FanSelectContract.Presenter = presenter
}
