/*
 * Parcelable searched keyword whose is_tag JSON key maps to isTag; every field defaults to null.
 */
package co.elvovik.core.model.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RespSearchedWord(
    val keyword: String? = null,
    val type: String? = null,
    @SerializedName("is_tag")
    val isTag: Boolean? = null
) : Parcelable
