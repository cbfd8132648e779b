/*
 * Holds mutable live-list filter state; initialize resets keyword, index, sort and gender to their
 * defaults, but country keeps its value.
 */
package co.elvovik.domain.models

import co.elvovik.live.model.Keyword

data class LiveFilter(
    var keyword: Keyword = Keyword.RANKING,
    var mainIndex: Int = 0,
    var sort: Int = 0,
    var gender: Int = 0,
    var country: Int = 0
) {

    fun initialize() {
        keyword = Keyword.RANKING
        mainIndex = 0
        sort = 0
        gender = 0
    }
}
