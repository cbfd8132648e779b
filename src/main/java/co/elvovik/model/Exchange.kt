package co.elvovik.model

import com.google.gson.annotations.SerializedName

/**
 * If due_date is absent from the response, it stays an empty string.
 */
data class Exchange(
    @SerializedName("due_date")
    val due_date: String = ""
)
