/*
 * Contract for settings menu presenters: logout, visible menu entries and releasing subscriptions.
 */
package app.settings

interface MenuPresenter {
    fun logout()
    fun getVisibleItems(): List<Int>
    fun unsubscribe()
}
