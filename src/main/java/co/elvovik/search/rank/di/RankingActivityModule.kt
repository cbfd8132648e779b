/*
 * Assembles RankingPresenter by hand. It uses one FollowUsecase built over the auth manager and
 * the profile and user repositories, plus a rank repository on Dispatchers.IO and the default Rx
 * schedulers. Every repository shares SpoonApplication.configLazy, and each call to
 * providePresenter creates new repository instances.
 */
package co.elvovik.search.rank.di

import account.manager.FollowUsecase
import app.repository.ProfileRepositoryImpl
import app.repository.RankRepositoryImpl
import app.repository.UserRepository
import co.elvovik.SpoonApplication
import co.elvovik.search.rank.presenter.RankingPresenter
import co.elvovik.search.rank.presenter.RankingView
import co.elvovik.settings.SettingsPrefs
import kotlinx.coroutines.Dispatchers
import rx.RxSchedulers

/**
 * The top ranking screen's presenter, built from the application's own singletons (the app's
 * components do not list this screen).
 */
class RankingActivityModule(private val view: RankingView) {
    fun providePresenter(): RankingPresenter {
        val config = SpoonApplication.configLazy
        val followUsecase = FollowUsecase(
            SpoonApplication.authManager,
            ProfileRepositoryImpl(config, SettingsPrefs.getInstance()),
            UserRepository(config, Dispatchers.IO)
        )
        // RankRepositoryImpl goes where the presenter's constructor asks for a RankApi, so that
        // class has to fit that type.
        return RankingPresenter(
            view,
            RankRepositoryImpl(config, Dispatchers.IO),
            followUsecase,
            SpoonApplication.authManager,
            RxSchedulers.DEFAULT
        )
    }
}
