/*
 * Dagger module that supplies the SNS edit view given at construction and binds SnsEditPresenter
 * as the presenter contract.
 */
package co.elvovik.user.di

import co.elvovik.user.sns.SnsEditContract
import co.elvovik.user.sns.SnsEditPresenter
import dagger.Module
import dagger.Provides

/**
 * @brief 스푼 SNS 연동 Dagger Module
 */
@Module
class SnsEditModule(val view: SnsEditContract.View) {

    @Provides
    fun provideSnsEditView(): SnsEditContract.View = view

    @Provides
    fun provideSnsEditPresenter(presenter: SnsEditPresenter): SnsEditContract.Presenter = presenter
}
