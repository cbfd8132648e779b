/*
 * Receives the built setting rows and toast resource ids from the presenter.
 */
package app.live.optimize

import co.elvovik.core.model.live.OptimizeSetting

interface OptimizeSettingsView {
    fun showSettingList(settingList: List<OptimizeSetting>)
    fun showToast(resourceID: Int)
}
