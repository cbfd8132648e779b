/*
 * Callbacks a presenter uses to close the settings screen and show a toast from a string resource.
 */
package app.settings

interface SettingsView {
    fun close()
    fun showToast(info: Int)
}
