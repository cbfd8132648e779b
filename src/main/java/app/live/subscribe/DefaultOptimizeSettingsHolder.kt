/*
 * Supplies a new LiveOptimizeSettings built with its no-argument constructor on every call.
 */
package app.live.subscribe

import co.elvovik.core.model.live.LiveOptimizeSettings

object DefaultOptimizeSettingsHolder : (() -> LiveOptimizeSettings) {
    override fun invoke(): LiveOptimizeSettings =
        LiveOptimizeSettings()
}
