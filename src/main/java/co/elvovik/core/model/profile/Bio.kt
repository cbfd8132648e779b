/*
 * Wraps the profile's self-introduction text, which is read from the JSON key self_introduction
 * into desc.
 */
package co.elvovik.core.model.profile

import com.google.gson.annotations.SerializedName

data class Bio(
    @SerializedName("self_introduction")
    val desc: String
)
