/*
 * View contract for showing a title and handling back navigation.
 */
package live.player.view

interface MessageView {
    fun showTitle(title: String)
    fun onBack()
}
