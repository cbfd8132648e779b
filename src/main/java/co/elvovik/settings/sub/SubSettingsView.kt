/*
 * Callback the presenter uses to pass the formatted version to the screen.
 */
package co.elvovik.settings.sub

interface SubSettingsView {
    fun showVersion(version: String)
}
