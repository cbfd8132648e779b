/*
 * Fetches the server config in the presenter's coroutine scope, formats its versions as
 * "versionName (lastBuildNumber)", for example "2.1.0 (57)", or as an empty string when versions
 * is null, and passes the result to the view on the main thread.
 */
package co.elvovik.settings.sub

import core.coroutine.CoroutineScopeBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.ServerConfig2 as SpoonServerRepo

class SubSettingsPresenter(
    private val view: SubSettingsView,
    private val spoonServerRepo: SpoonServerRepo
) : CoroutineScopeBase(), SubSettingsContract {
    override fun getVersion() {
        launch {
            spoonServerRepo.getSettings().getServerConfig().versions
                ?.run { "$versionName ($lastBuildNumber)" }
                .orEmpty()
                .let {
                    withContext(Dispatchers.Main) {
                        view.showVersion(it)
                    }
                }
        }
    }

    override fun unsubscribe() {
        cancelJobs()
    }
}
