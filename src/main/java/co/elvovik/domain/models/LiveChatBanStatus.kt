/*
 * Source-retained marker annotation whose companion holds the enable and disable strings.
 */
package co.elvovik.domain.models

@Retention(AnnotationRetention.SOURCE)
annotation class LiveChatBanStatus {
    companion object {
        const val ENABLE = "enable"
        const val DISABLE = "disable"
    }
}
