/*
 * Source-retained annotation listing the three string values used as ChatBase identifiers.
 */
package co.elvovik.domain.models

@Retention(AnnotationRetention.SOURCE)
annotation class ChatBase {
    companion object {
        const val WALA = "wala"
        const val HEIMDALLR = "heimdallr"
        const val HYBRID = "hybrid"
    }
}
