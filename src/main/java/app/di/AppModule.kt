/*
 * Supplies shared app services to other code, and each provider takes no argument except
 * provideContentResolver, which needs a Context. Most providers return a Kotlin object, a field on
 * SpoonApplication or TestLabHolder, or a getInstance() result, so repeated calls reach the same
 * state. The rest call a constructor each time. No provider reads another provider's result, so
 * they can be called in any order.
 */
package app.di

import android.content.ContentResolver
import android.content.Context
import app.events.cu.LiveCallEventBus
import app.livehome.event.LiveHomeEventBus
import app.local.CountryManager
import app.navigation.ScreenNavigator
import app.talkhome.event.TalkHomeEventBus
import app.util.AppLogTracker
import account.manager.AbTestManager
import account.manager.AuthManager
import account.manager.ServerUrls
import account.manager.ServerUrls as UrlManager
import co.elvovik.SpoonApplication
import co.elvovik.analytics.deeplink.DeepLinkRouter
import co.elvovik.chat.ChatManager
import co.elvovik.live.service.LivePlayerController
import co.elvovik.live.service.LivePlayerControllerImpl
import co.elvovik.server.S3Uploader
import co.elvovik.server.SpoonServerService
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.StoreManager
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import rx.DefaultRxSchedulers
import rx.RxSchedulers
import app.cast.bus.CastBus

/**
 * Some providers return shared objects or getInstance() singletons. Others construct a new object
 * on every call: DefaultRxSchedulers, CompositeDisposable, S3Uploader and LivePlayerControllerImpl.
 */
class AppModule {

    fun provideSessionManager(): AuthManager = SpoonApplication.authManager

    /**
     * UrlManager is only an import alias for ServerUrls, so this and provideServerUrls return the
     * very same object.
     */
    fun provideLogger(): UrlManager = UrlManager

    fun provideErrorFilter(): LiveHomeEventBus = LiveHomeEventBus

    fun provideHttpClient(): ScreenNavigator = ScreenNavigator()

    /**
     * Dispatchers.IO is one process-wide coroutine dispatcher, so every caller shares its thread
     * pool.
     */
    fun provideSchedulers(): CoroutineDispatcher = Dispatchers.IO

    fun provideDeeplinkTracker(): DeepLinkRouter = DeepLinkRouter

    /**
     * The name is fully qualified because app.events.EventBus and ui.base.EventBus share a simple
     * name, and this object is not the one provideUiEventBus returns.
     */
    fun provideTimeProvider(): app.events.EventBus = app.events.EventBus

    fun provideStoreRepository(): StoreManager = StoreManager

    /**
     * Unlike the object-typed providers around it, this calls LiveCallEventBus() again on every
     * call.
     */
    fun provideDataMapper(): LiveCallEventBus = LiveCallEventBus()

    fun provideFeatureFlags(): CastBus = CastBus

    fun provideCrashReporter(): RxSchedulers = DefaultRxSchedulers()

    fun provideAppConfig(): CountryManager = CountryManager.instance

    fun provideContentResolver(application: Context): ContentResolver = application.contentResolver

    fun provideDisposables(): CompositeDisposable = CompositeDisposable()

    fun provideS3Uploader(): S3Uploader = S3Uploader()

    fun provideLocalUser(): AppLogTracker = SpoonApplication.logManager

    fun provideSettings(): AppSettings = AppSettings.getInstance()

    fun provideServerService(): SpoonServerService = SpoonServerService.getInstance()

    /**
     * The first call builds the AbTestManager inside TestLabHolder's lazy block, and every later
     * call gets that same manager.
     */
    fun provideRepository(): AbTestManager = TestLabHolder.repository

    fun provideLiveService(): LivePlayerController = LivePlayerControllerImpl()

    /**
     * Like LiveHomeEventBus and LiveCallEventBus, TalkHomeEventBus is one shared object.
     */
    fun provideLocaleProvider(): TalkHomeEventBus = TalkHomeEventBus

    fun provideChatManager(): ChatManager = SpoonApplication.chatManager

    fun provideSettingsStore(): SettingsPrefs = SettingsPrefs.getInstance()

    fun provideServerUrls(): ServerUrls = ServerUrls

    fun provideUiEventBus(): ui.base.EventBus = ui.base.EventBus
}
