/*
 * Source-retained annotation grouping two lowercase service name strings as constants.
 */
package co.elvovik.data.sources.remote.api.models

@Retention(AnnotationRetention.SOURCE)
annotation class ServiceType {
    companion object {
        const val CASTS = "casts"
        const val LIVES = "lives"
    }
}
