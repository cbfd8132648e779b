/*
 * Optional tracking context for a live: location, first keyword tag and recommendation detail,
 * each defaulting to null.
 */
package co.elvovik.domain.models

import co.elvovik.model.RecommendationDetail
import co.elvovik.v2.live.LiveLocation

data class LiveTrackingInfo(
        val liveLocation: LiveLocation?             = null,
        val firstKeywordTag: String?                = null,
        val recommendationDetail: RecommendationDetail? = null
)
