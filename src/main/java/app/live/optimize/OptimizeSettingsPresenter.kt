/*
 * Contract for loading, applying and logging live optimization settings.
 */
package app.live.optimize

import co.elvovik.core.model.live.LiveOptimizeSettings

interface OptimizeSettingsPresenter {

    val settings: LiveOptimizeSettings?

    fun loadSettings(settings: LiveOptimizeSettings?)

    /**
     * value is typed Any, so each implementation decides which types it handles.
     */
    fun applySetting(key: String, value: Any)

    fun logTooltip(key: String)

    fun unsubscribe()
}
