/*
 * Source-retained annotation holding the integer recommendation model codes, which are not
 * consecutive (11, 12, 15, 31).
 */
package co.elvovik.core.model.http.queryparams

@Retention(AnnotationRetention.SOURCE)
annotation class RecommendModel {
    companion object {
        const val SHORT_TERM = 11
        const val LONG_TERM = 12
        const val COLD_START = 15
        const val VOICE = 31
    }
}
