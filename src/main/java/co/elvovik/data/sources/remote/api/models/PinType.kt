/*
 * Source-retained annotation grouping two lowercase string constants for pinning and unpinning.
 */
package co.elvovik.data.sources.remote.api.models

@Retention(AnnotationRetention.SOURCE)
annotation class PinType {
    companion object {
        const val PIN = "pin"
        const val UNPIN = "unpin"
    }
}
