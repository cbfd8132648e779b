/*
 * Mutable keyword and main index pair. initialize() puts it back to FEATURED and 0.
 */
package co.elvovik.domain.models

import co.elvovik.cast.model.CastKeyword

data class CastKeywordIndex(
    var keyword: CastKeyword = CastKeyword.FEATURED,
    var mainIndex: Int = 0
) {
    fun initialize() {
        keyword = CastKeyword.FEATURED
        mainIndex = 0
    }
}
