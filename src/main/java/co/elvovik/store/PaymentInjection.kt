package co.elvovik.store

import app.api.ServerConfig2
import app.di.ComponentInjector
import app.events.EventBus
import co.elvovik.SpoonApplication
import io.reactivex.disposables.CompositeDisposable
import rx.RxSchedulers

/*
 * Members injection of the web payment and membership screens, which the app's components do not
 * list: their members come from the application's own singletons.
 */

fun ComponentInjector.inject(activity: PaymentWebActivity) {
    activity.rxEventBus = EventBus
    activity.spoonServerRepo = ServerConfig2.DEFAULT
    activity.rxSchedulers = RxSchedulers.DEFAULT
    activity.authManager = SpoonApplication.authManager
    activity.sLogTracker = SpoonApplication.logManager
    activity.disposable = CompositeDisposable()
}

fun ComponentInjector.inject(activity: SpoonPlusActivity) {
    activity.spoonServerRepo = ServerConfig2.DEFAULT
}
