/*
 * Source-only annotation whose companion holds the string constants FAN and DJ.
 */
package co.elvovik.core.model.common

@Retention(AnnotationRetention.SOURCE)
annotation class FeedType {
    companion object {
        const val FAN = "FAN"
        const val DJ = "DJ"
    }
}
