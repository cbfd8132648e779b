package co.elvovik.search.ranking.view

import app.di.ComponentInjector
import co.elvovik.SpoonApplication
import co.elvovik.search.rank.di.RankingActivityModule

/*
 * Members injection of the top ranking screen, which the app's components do not list.
 */

internal val TopRankingActivity.applicationComponent: ComponentInjector
    get() = SpoonApplication.applicationComponent

fun ComponentInjector.plus(module: RankingActivityModule) = RankingActivityComponent(module)

class RankingActivityComponent(private val module: RankingActivityModule) {
    fun inject(activity: TopRankingActivity) {
        activity.presenter = module.providePresenter()
    }
}
