/*
 * Carries one flag, written and read as is_save by Gson, defaulting to false.
 */
package co.elvovik.server.model

import com.google.gson.annotations.SerializedName

data class CloseLive(
        @SerializedName("is_save") var isSave: Boolean = false
)
