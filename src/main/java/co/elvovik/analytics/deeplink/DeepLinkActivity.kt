/*
 * Receives deep-link intents, decides from whether it is the root of its task how to pass the link
 * URI on, and then finishes itself. When it is the task root, the URI is forwarded to a newly
 * started MainActivity and a preference flag records the deep-link launch. When it is not, the URI
 * goes straight to DeepLinkRouter. In both cases it ends by calling openMain on a lazily built
 * AppsFlyerTracker.
 */
package co.elvovik.analytics.deeplink

import app.navigation2.Navigator as AnalyticsTracker
import analytics2.AppsFlyerTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import co.elvovik.MainActivity
import co.elvovik.SpoonApplication
import co.elvovik.settings.SettingsPrefs
import com.appsflyer.AppsFlyerLib
import javax.inject.Inject

class DeepLinkActivity : DeepLinkActivityHiltBase() {

    /**
     * Injected during super.onCreate, so it is only read after that call.
     */
    @Inject lateinit var spoonSettings: SettingsPrefs

    private val tracker: AnalyticsTracker by lazy(AppsFlyerTrackerFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intentData: Uri?

        if (isTaskRoot) {
            val mainActivityIntent = Intent(this, MainActivity::class.java)
            mainActivityIntent.data = intent?.data
            startActivity(mainActivityIntent)

            spoonSettings.setBoolean("is_from_deeplink", true)
            intentData = intent?.data
            "[DeepLinkActivity] - DeepLinking before app launching : $intentData"
        } else {
            intentData = intent?.data
            "[DeepLinkActivity] - DeepLinking after app launching : $intentData"
            DeepLinkRouter.handleSchemeDeepLink(intent?.data)
        }

        // finish only schedules teardown, so the tracker call below still runs.
        finish()
        // The tracker is created here on first access, using the application context rather than
        // this activity.
        tracker.openMain(this)
    }

    /** Lambda function to create AppsFlyerTracker instance */
    private object AppsFlyerTrackerFactory : () -> AppsFlyerTracker {
        override fun invoke(): AppsFlyerTracker {
            return AppsFlyerTracker(SpoonApplication.appContext, AppsFlyerLib.getInstance())
        }
    }
}
