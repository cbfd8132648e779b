/*
 * Source-retained annotation grouping three uppercase string constants; the two ONLY values have
 * no underscore.
 */
package co.elvovik.data.sources.remote.api.models

@Retention(AnnotationRetention.SOURCE)
annotation class VisibleOption {
    companion object {
        const val ALL = "ALL"
        const val ONLY_FAN = "ONLYFAN"
        const val ONLY_ME = "ONLYME"
    }
}
