/*
 * Integer codes for live recommendation models, kept on a source-retained annotation class.
 */
package co.elvovik.domain.models

@Retention(AnnotationRetention.SOURCE)
annotation class LiveRecommendationModel {
    companion object {
        const val VOICE = 31
        const val LONG_TERM = 12
        const val SHORT_TERM = 11
        const val COLD_START = 15
    }
}
