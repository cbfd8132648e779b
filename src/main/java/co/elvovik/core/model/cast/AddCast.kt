/*
 * Wraps one integer cast id, which Gson maps to the JSON key cast_id.
 */
package co.elvovik.core.model.cast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddCast(
    @field:SerializedName("cast_id")
    val castId: Int
)
