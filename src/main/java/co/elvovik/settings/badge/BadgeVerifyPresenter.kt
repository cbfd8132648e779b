/*
 * Contract for starting the badge check and releasing its subscriptions.
 */
package co.elvovik.settings.badge

interface BadgeVerifyPresenter {
    fun verifyBadge()
    fun unsubscribe()
}
