/*
 * Parcelable request of chosen taste ids, serialized under taste_data_ids; the private list
 * defaults to null.
 */
package co.elvovik.core.model.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ReqSelectedTasteList(
    @SerializedName("taste_data_ids")
    private val tasteDataIds: List<Int>? = null
) : Parcelable
