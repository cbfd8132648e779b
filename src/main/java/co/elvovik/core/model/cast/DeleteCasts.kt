/*
 * Carries cast ids as one string under the JSON key cast_ids.
 */
package co.elvovik.core.model.cast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteCasts(
    @field:SerializedName("cast_ids")
    val castIds: String
)
