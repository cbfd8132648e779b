/*
 * Source-only annotation whose companion holds the integer codes for marketing consent options.
 */
package co.elvovik.core.model.account

@Retention(AnnotationRetention.SOURCE)
annotation class MarketingType {
    companion object {
        const val PUSH = 0
        const val NIGHT_PUSH = 1
        const val EMAIL = 2
        const val AGE_OVER_FOURTEEN = 3
    }
}
