/*
 * Source-only annotation whose companion holds the int constants 0, 1 and 2.
 */
package co.elvovik.core.model.subscription

@Retention(AnnotationRetention.SOURCE)
annotation class SubscriptionType {
    companion object {
        const val SUBSCRIBE = 0
        const val SUBSCRIBED = 1
        const val PRESENT = 2
    }
}
