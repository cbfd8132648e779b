/*
 * Source-only int annotation that limits recommendation model ids to SHORT_TERM (101) or
 * COLD_START (105).
 */
package co.elvovik.domain.models

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(CastRecommendationModel.SHORT_TERM, CastRecommendationModel.COLD_START)
annotation class CastRecommendationModel {
    companion object {
        const val SHORT_TERM = 101
        const val COLD_START = 105
    }
}
