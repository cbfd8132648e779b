package co.elvovik.core.model.cast

import androidx.annotation.Keep
import mm.c_2

/**
 * Kept so code shrinking leaves the class and its field names intact.
 */
@Keep
data class AddCast(
    @field:c_2("cast_id")
    val castId: Int
)
