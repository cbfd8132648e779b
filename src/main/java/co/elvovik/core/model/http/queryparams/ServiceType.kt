/*
 * Source-retained annotation holding the two service type strings, casts and lives.
 */
package co.elvovik.core.model.http.queryparams

@Retention(AnnotationRetention.SOURCE)
annotation class ServiceType {
    companion object {
        const val CASTS = "casts"
        const val LIVES = "lives"
    }
}
