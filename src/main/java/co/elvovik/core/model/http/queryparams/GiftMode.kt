/*
 * Source-retained annotation grouping the gift mode strings; note RECORD is sent as the string
 * cast.
 */
package co.elvovik.core.model.http.queryparams

@Retention(AnnotationRetention.SOURCE)
annotation class GiftMode {
    companion object {
        const val LIVE = "live"
        const val RECORD = "cast"
        const val FAN = "fan"
    }
}
