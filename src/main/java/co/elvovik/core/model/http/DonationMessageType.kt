/*
 * Source-only annotation whose constants give donation message kinds as integer codes, TEXT 1 and
 * TTS 2.
 */
package co.elvovik.core.model.http

@Retention(AnnotationRetention.SOURCE)
annotation class DonationMessageType {
    companion object {
        const val TEXT = 1
        const val TTS = 2
    }
}
