package co.elvovik.core.model.cast

import androidx.annotation.Keep
import mm.c_2

/**
 * Several ids travel as one String rather than a list; kept from shrinking.
 */
@Keep
data class DeleteCasts(
    @field:c_2("cast_ids")
    val castIds: String
)
