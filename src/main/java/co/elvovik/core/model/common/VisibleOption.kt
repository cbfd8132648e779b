/*
 * Source-only annotation holding the string constants ALL, ONLYFAN and ONLYME.
 */
package co.elvovik.core.model.common

@Retention(AnnotationRetention.SOURCE)
annotation class VisibleOption {
    companion object {
        const val ALL = "ALL"
        const val ONLY_FAN = "ONLYFAN"
        const val ONLY_ME = "ONLYME"
    }
}
