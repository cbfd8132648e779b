/*
 * Application class that sets up process-wide services and exposes them through its companion.
 * onCreate stores the application context, builds a hand-made component, installs the optional Rx
 * error handler, starts analytics and registers lifecycle callbacks, one of which tracks the
 * latest started activity. The companion holds lazy singletons: the session repository and the log
 * tracker need appContext, the auth manager needs the session, config and log tracker, and the
 * chat manager needs the auth manager. None of them may be read before onCreate has set
 * appContext. WorkManager takes its configuration from the injected worker factory.
 */
package co.elvovik

import account.manager.AuthManager
import account.manager.ServerUrls
import analytics.AnalyticsManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import co.elvovik.cast.CastActivity
import co.elvovik.cast.CastSingleActivity
import co.elvovik.chat.ChatManager
import co.elvovik.chat.livecall.ChatEventBus
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.data.exceptions.DownloadJsonFailedException
import co.elvovik.live.LiveActivity
import co.elvovik.player.SpoonPlayService
import co.elvovik.settings.SettingsPrefs
import co.elvovik.talk.TalkSingleActivity
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.uber.rxdogtag.RxDogTag
import app.api.ServerConfig2 as ServerConfig
import app.repository.ServiceLocator
import app.di.AppComponents
import app.di.AppModule
import app.di.ComponentInjector
import androidx.hilt.work.HiltWorkerFactory
import javax.inject.Inject
import lifecycle.KeepStateLifecycleCallbacks
import kotlinx.coroutines.Dispatchers
import app.repository.AuthRepositoryImpl
import app.api.AccountRepository
import app.api.ServerConfig2
import rx.DefaultRxSchedulers
import app.data.AuthPreferencesSession
import app.data.UserSessionState
import app.util.AnalyticsTracker
import app.util.initKeyStore
import app.util.AppLogTracker as LogManager

class SpoonApplication : BaseApplication(), androidx.work.Configuration.Provider {
    companion object {
        /**
         * config always resolves to the process-wide ServiceLocator.
         */
        private val configHolder = lazy<ServerConfig2> { ServiceLocator }

        private val repositoryLazy = lazy<ServiceLocator> { ServiceLocator }

        /**
         * This reads the AUTH_PREF preferences through appContext, so its first read must come
         * after onCreate. Kotlin lazy's default synchronized mode builds one repository per
         * process.
         */
        private val sessionLazy = lazy<AccountRepository> {
            val preferences =
                appContext.getSharedPreferences("AUTH_PREF", Context.MODE_PRIVATE)
                AuthRepositoryImpl(
                    cacheAuthDao = UserSessionState(),
                    prefAuthDao = AuthPreferencesSession(preferences),
                    config,
                    Dispatchers.IO
                )
        }

        /**
         * This is built on the first use of authManager, and it also builds sessionLazy and
         * logManagerLazy if they do not exist yet.
         */
        private val authRepositoryLazy = lazy<AuthManager> {
            AuthManager(
                sessionLazy.value,
                config,
                DefaultRxSchedulers(),
                logManager
            )
        }

        /**
         * Reading chatManager first builds authManager, and through it the session and the log
         * tracker.
         */
        private val chatManagerLazy = lazy<ChatManager> {
            ChatManager(
                authManager,
                logManager,
                DefaultRxSchedulers(),
                ServerUrls,
                ChatEventBus.instance
            )
        }

        /**
         * Wraps an analytics tracker built from appContext and the settings preferences.
         */
        private val logManagerLazy = lazy<LogManager> {
            LogManager(
                AnalyticsTracker(
                    appContext,
                    SettingsPrefs.getInstance()
                )
            )
        }

        /**
         * Set at the start of onCreate. Reading it earlier throws
         * UninitializedPropertyAccessException, and so does every lazy above that needs it.
         */
        lateinit var appContext: Context

        /**
         * These JVM names differ from the getters of the appContext, authManager and configLazy
         * properties, which would otherwise have the same signatures and clash.
         */
        @JvmName("appContextValue")
        fun getAppContext(): Context = appContext

        @JvmName("authManagerValue")
        fun getAuthManager(): AuthManager = authManager

        /**
         * Throws ClassCastException if the application context is not a SpoonApplication.
         */
        fun from(context: Context): SpoonApplication =
            context.applicationContext as SpoonApplication

        val authManager: AuthManager
            get() = authRepositoryLazy.value
        val repository: ServiceLocator
            get() = repositoryLazy.value
        val chatManager: ChatManager
            get() = chatManagerLazy.value
        val logManager: LogManager
            get() = logManagerLazy.value
        val config: ServerConfig
            get() = configHolder.value

        /**
         * The same ServerConfig2 as config, for callers that read it under this name.
         */
        val configLazy: ServerConfig2
            get() = configHolder.value

        @JvmName("configLazyValue")
        fun getConfigLazy(): ServerConfig2 = configHolder.value

        /**
         * The running application; valid from the start of onCreate.
         */
        fun requireApp(): SpoonApplication = appContext as SpoonApplication

        /**
         * The Hilt component that BaseApplication builds for this process.
         */
        val appComponent: SpoonAppComponent
            get() = requireApp().generatedComponent() as SpoonAppComponent

        /**
         * The hand-made component that initAppComponent builds.
         */
        val applicationComponent: ComponentInjector
            get() = requireApp().getApplicationComponent()

        /**
         * The signed-in session that authManager reads its tokens from.
         */
        val sessionComponent: AccountRepository
            get() = sessionLazy.value

        /**
         * This is null until the first activity starts. It is set on every start and cleared
         * when that activity is destroyed, so it can refer to an activity that has since stopped.
         */
        val currentActivity: Activity?
            get() = (appContext as SpoonApplication).privateActivity

        /**
         * Unwraps one level of cause. An exception whose cause is a DownloadJsonFailedException is
         * logged as a sticker download failure, while an exception with no cause is logged itself
         * as ERROR.
         */
        private fun handleRxError(throwable: Throwable) {
            val cause = throwable.cause ?: throwable
            if (cause is DownloadJsonFailedException) {
                logManager.logFailure(LogEvent.DOWNLOAD_STICKER, "crash", cause)
            } else {
                logManager.logFailure(LogEvent.ERROR, "rxErrorHandler", cause)
            }
        }
    }

    /**
     * The application context and app-log tracker for code that has no context of its own.
     */
    object AppContextProvider {
        fun getContext(): Context = appContext

        fun context(): Context = appContext

        fun getLogTracker(): LogManager = logManager
    }

    private var playService: SpoonPlayService? = null

    private lateinit var applicationComponent: ComponentInjector

    /**
     * Only LifecycleCallbacks writes this.
     */
    var privateActivity: Activity? = null
        private set

    fun getApplicationComponent(): ComponentInjector {
        return applicationComponent
    }

    /**
     * Must run before getApplicationComponent or applicationComponent is read, because the field
     * is lateinit.
     */
    private fun initAppComponent() {
        applicationComponent = AppComponents.builder()
            .appModule(AppModule())
            .build()
    }

    private fun setupRxErrorHandler() {
        // The handler is on unless the preference is saved as false. When it is off, neither
        // RxDogTag nor the global handler is installed, and RxJava keeps its default error
        // handling.
        if (SettingsPrefs.getInstance().getBoolean2("key_rx_error_handler_track", true)) {
            RxDogTag.install()
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler { handleRxError(it) }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        // Set before anything else, so the companion lazies and requireApp work from this point
        // on.
        appContext = applicationContext
        initKeyStore()

        initAppComponent()

        // Installed before the SDKs start, so Rx errors raised later during start-up already reach
        // handleRxError.
        setupRxErrorHandler()

        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)

        AnalyticsManager.initTrackers(this)

        registerActivityLifecycleCallbacks(LifecycleCallbacks())

        val activityKeepStates: Set<Class<*>> =
            hashSetOf<Class<*>>(
                LiveActivity::class.java,
                CastSingleActivity::class.java,
                CastActivity::class.java,
                TalkSingleActivity::class.java
            )
        registerActivityLifecycleCallbacks(KeepStateLifecycleCallbacks(activityKeepStates))
    }

    fun setPlayService(playService: SpoonPlayService?) {
        this.playService = playService
    }

    inner class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            privateActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Only the tracked instance clears the field. If a newer activity has started since,
            // destroying an older one leaves the newer reference in place.
            if (privateActivity === activity) {
                privateActivity = null
            }
        }
    }

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * A new Configuration is built on each read. workerFactory must already be injected, or this
     * lateinit read throws.
     */
    override val workManagerConfiguration: androidx.work.Configuration get() {
        return androidx.work.Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }
}
