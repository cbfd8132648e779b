/*
 * Parcelable search keyword with a derived hashtag form.
 */
package co.elvovik.core.model.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedKeyword(
    val keyword: String? = "",
) : Parcelable {
    /**
     * Empty for a null or blank keyword; "cats" yields "#cats".
     */
    val relatedHashtag: String
        get() = if (keyword.isNullOrBlank()) "" else "#${keyword}"
}
