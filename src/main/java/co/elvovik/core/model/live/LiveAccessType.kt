/*
 * A source-only annotation whose companion holds the string access-type constants; it leaves
 * nothing in the compiled class.
 */
package co.elvovik.core.model.live

@Retention(AnnotationRetention.SOURCE)
annotation class LiveAccessType {
    companion object {
        const val DISCOVER = "discover"
        const val DEFAULT = "0"
    }
}
