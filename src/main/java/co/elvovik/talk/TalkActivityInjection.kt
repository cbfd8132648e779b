package co.elvovik.talk

import app.di.ComponentInjector
import app.repository.TalkRepository
import app.talk2.TalkTab
import co.elvovik.SpoonApplication
import co.elvovik.model.JsonTalkContainer
import co.elvovik.server.SpoonServerService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import rx.RxSchedulers

/*
 * The talk pager's members, which the app's components do not list: they are fed from the
 * application's own singletons, and the pager's next talks are loaded through TalkRepository.
 */

internal val TalkActivity.applicationComponent: ComponentInjector
    get() = SpoonApplication.applicationComponent

fun ComponentInjector.inject(activity: TalkActivity) {
    activity.server = SpoonServerService.getInstance()
    activity.spoonServerRepo = SpoonApplication.configLazy
    activity.authManager = SpoonApplication.authManager
    activity.rxSchedulers = RxSchedulers.DEFAULT
    activity.disposable = CompositeDisposable()
}

/**
 * Loads the page after [talk]'s stored talks, appends it to the store and hands it on; a request
 * that yields no talks reports false with an empty container. Without a next page nothing is called.
 */
fun SpoonServerService.loadSpoonTalk(talk: TalkTab, onLoad: (Boolean, JsonTalkContainer) -> Unit) {
    val next = talk.nextPage()
    if (next.isNullOrEmpty()) return
    TalkRepository(SpoonApplication.configLazy, Dispatchers.IO).getTalksNext(next)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ (items, cursor) ->
            val container = JsonTalkContainer()
            container.items = items
            container.setNext(cursor)
            if (items.isNotEmpty()) {
                talk.store.items.addAll(items)
                talk.store.setNext(cursor)
            }
            onLoad(items.isNotEmpty(), container)
        }, { onLoad(false, JsonTalkContainer()) })
}
