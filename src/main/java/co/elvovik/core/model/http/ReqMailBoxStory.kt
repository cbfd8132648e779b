/*
 * Carries a nullable message that defaults to empty, plus an anonymity flag that Gson maps to
 * is_anonymous; Parcelize lets it pass between Android components.
 */
package co.elvovik.core.model.http

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReqMailBoxStory(
    val message: String? = "",
    @SerializedName("is_anonymous")
    val isAnonymous: Boolean = false
) : Parcelable
