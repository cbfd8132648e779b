/*
 * Wires AddCastActivity's dependencies by hand. providePresenter passes the activity as the
 * CastView plus a factory lambda. AddCastPresenter is therefore built only when CastPresenterImpl
 * invokes that lambda with its own view adapter, and it receives a fresh VoiceRecorder and upload
 * repository each time.
 */
package co.elvovik.cast.di

import app.di.AppModule
import app.repository.UploadRepositoryImpl
import app.util.AppLogTracker
import co.elvovik.SpoonApplication
import co.elvovik.cast.AddCastActivity
import co.elvovik.cast.addedit.AddCastPresenter
import co.elvovik.cast.contract.CastPresenter
import co.elvovik.cast.contract.CastPresenterImpl
import co.elvovik.cast.model.VoiceRecorder

/**
 * Supplies AddCastActivity's tracker and presenter, from the same app-wide providers that the
 * Hilt component hands to AddCastFragment.
 */
class AddCastModule(private val activity: AddCastActivity) {
    /**
     * One AppModule per module instance, shared by both provide methods.
     */
    private val appModule = AppModule()

    fun provideLogTracker(): AppLogTracker = appModule.provideLocalUser()

    fun providePresenter(): CastPresenter = CastPresenterImpl(activity) { view ->
        AddCastPresenter(
            view, appModule.provideTimeProvider(), VoiceRecorder(), appModule.provideSessionManager(),
            SpoonApplication.configLazy, appModule.provideS3Uploader(),
            UploadRepositoryImpl(SpoonApplication.configLazy), appModule.provideContentResolver(activity),
            appModule.provideCrashReporter(), appModule.provideDisposables()
        )
    }
}
